/*
 * Refund operations for WeChat Pay: submitting a refund request and parsing the XML body of a
 * refund notification, with both reporting failures as WxPayException.
 */
package com.quavirel.helper.wx.service;

import com.github.binarywang.wxpay.bean.notify.WxPayRefundNotifyResult;
import com.github.binarywang.wxpay.bean.request.WxPayRefundRequest;
import com.github.binarywang.wxpay.bean.result.WxPayRefundResult;
import com.github.binarywang.wxpay.exception.WxPayException;

/**
 * 微信支付退款service接口
 */
public interface WxPayService {

    WxPayRefundResult refund(WxPayRefundRequest wxPayRefundRequest) throws WxPayException;

    WxPayRefundNotifyResult parseRefundNotifyResult(String xmlData) throws WxPayException;
}
