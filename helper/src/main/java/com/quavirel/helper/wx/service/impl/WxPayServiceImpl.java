/*
 * Adapts the WxJava payment SDK's WxPayService to the application's own WxPayService interface,
 * passing refund requests and refund notification XML straight through without changing arguments
 * or results.
 */
package com.quavirel.helper.wx.service.impl;

import com.github.binarywang.wxpay.bean.notify.WxPayRefundNotifyResult;
import com.github.binarywang.wxpay.bean.request.WxPayRefundRequest;
import com.github.binarywang.wxpay.bean.result.WxPayRefundResult;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.quavirel.helper.wx.service.WxPayService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxPayServiceImpl implements WxPayService {

    /**
     * Fully qualified because the implemented interface has the same simple name.
     */
    @Autowired
    private com.github.binarywang.wxpay.service.WxPayService wxService;

    @Override
    public WxPayRefundResult refund(WxPayRefundRequest wxPayRefundRequest) throws WxPayException {
        return wxService.refund(wxPayRefundRequest);
    }

    /**
     * Any WxPayException from the SDK reaches the caller unchanged.
     */
    @Override
    public WxPayRefundNotifyResult parseRefundNotifyResult(String xmlData) throws WxPayException {
        return wxService.parseRefundNotifyResult(xmlData);
    }
}
