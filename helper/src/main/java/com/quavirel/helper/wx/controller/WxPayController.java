/*
 * Creates WeChat Pay JSAPI orders for visit registrations and handles the payment notices that
 * WeChat posts back. pay stamps a fresh order number and unpaid status on the registration. It
 * then asks WxPayService for a prepay order for the session user and returns the parameters the
 * client needs to start payment. The notice handler parses the XML and checks its signature. It
 * then finds the registration by the returned out trade number and, on a success return code,
 * moves it from unpaid to paid, sends mail and message, and saves a payment log holding the raw
 * XML. The order number links the two calls, so pay must run before a notice can match a
 * registration.
 */
package com.quavirel.helper.wx.controller;

import com.github.binarywang.wxpay.bean.notify.WxPayNotifyResponse;
import com.github.binarywang.wxpay.bean.notify.WxPayOrderNotifyResult;
import com.github.binarywang.wxpay.bean.order.WxPayMpOrderResult;
import com.github.binarywang.wxpay.bean.request.WxPayUnifiedOrderRequest;
import com.github.binarywang.wxpay.exception.WxPayException;
import com.github.binarywang.wxpay.service.WxPayService;
import com.github.binarywang.wxpay.util.SignUtils;
import com.quavirel.helper.basic.entity.BasicUser;
import com.quavirel.helper.basic.service.BasicUserService;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.utils.EntityDateUtil;
import com.quavirel.helper.common.utils.IPUtil;
import com.quavirel.helper.common.utils.SnUtil;

import com.quavirel.helper.log.entity.WebPayLog;
import com.quavirel.helper.log.service.WebPayLogService;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.service.VisitRegistInfoService;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.example.common.domain.R;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "微信支付接口")
public class WxPayController extends BaseController {

    @Resource
    private VisitRegistInfoService visitRegistInfoService;
    @Resource
    private WebPayLogService webPayLogService;
    @Resource
    private WxPayService wxPayService;
    @Resource
    BasicUserService basicUserService;

    /**
     * Returns the signed JSAPI payment parameters on success, or a failed result when WeChat Pay
     * rejects the order.
     */
    @PostMapping
    @ApiOperation(value = "下单", httpMethod = "POST")
    public R<WxPayMpOrderResult> pay(@PathVariable(value = "id") Integer id) {
        // Each call makes a new order number and overwrites the stored one, so a second call for
        // the same registration replaces the first number.
        String orderSn = SnUtil.generate();
        VisitRegistInfo visitRegistInfo = visitRegistInfoService.getById(id);
        visitRegistInfo.setOrderSn(orderSn);
        visitRegistInfo.setOrderStatus(HelperConstant.WX_UNPAID);
        visitRegistInfoService.updateById(visitRegistInfo);
        logger.info("helper 微信支付下单：{}, {}", id, orderSn);
        WxPayUnifiedOrderRequest wxPayUnifiedOrderRequest = new WxPayUnifiedOrderRequest();
        // The session openid is resolved to a BasicUser, and that user's helper openid is sent,
        // since JSAPI orders require the payer's openid.
        BasicUser basicUser = basicUserService.findByHelperOpenId(MyContext.session().getOpenid());
        wxPayUnifiedOrderRequest.setOpenid(basicUser.getHelperOpenId());
        wxPayUnifiedOrderRequest.setBody("深圳工业展门票");
        wxPayUnifiedOrderRequest.setOutTradeNo(orderSn);
        wxPayUnifiedOrderRequest.setProductId(visitRegistInfo.getId().toString());
        // WeChat Pay amounts are in fen, so 5000 charges 50.00 yuan.
        wxPayUnifiedOrderRequest.setTotalFee(5000);
        // The payer's IP is taken from the current HTTP request.
        wxPayUnifiedOrderRequest.setSpbillCreateIp(IPUtil.getIP(request));
        wxPayUnifiedOrderRequest.setNotifyUrl(wxPayService.getConfig().getNotifyUrl());
        wxPayUnifiedOrderRequest.setTradeType("JSAPI");
        try {
            // createOrder's return type depends on the trade type, and for JSAPI it is
            // WxPayMpOrderResult.
            WxPayMpOrderResult payResult = (WxPayMpOrderResult)wxPayService.createOrder(wxPayUnifiedOrderRequest);
            return R.ok(payResult);
        } catch (WxPayException e) {
            // Marks the current transaction rollback-only, so its pending writes, such as the
            // order update above, are not committed.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            logger.error(e.getMessage(), e);
            return R.fail();
        }
    }

    /**
     * 支付回调处理
     *
     * @param xmlData 回调报文
     * @return 成功应答，非成功通知时为 null
     */
    @ExculdeSecurity
    @ApiOperation(value = "支付回调通知处理", httpMethod = "POST")
    @PostMapping
    public String parseOrderNotifyResult(@RequestBody String xmlData) throws WxPayException {
        WxPayOrderNotifyResult notifyResult = wxPayService.parseOrderNotifyResult(xmlData);
        // Recomputes the signature over all notice fields with the merchant key; a mismatch throws
        // out of the handler.
        if (!SignUtils.checkSign(notifyResult.toMap(), notifyResult.getSignType(), wxPayService.getConfig().getMchKey())) {
            throw new WxPayException("回调报文签名校验失败");
        }
        logger.info("helper 微信支付回调：{}", notifyResult.toString());
        if (!ObjectUtils.isEmpty(notifyResult)) {
            // The return code is compared case-insensitively, so "SUCCESS" also matches.
            if (StringUtils.equals("success", (notifyResult.getReturnCode().toLowerCase()))) {
                // 保存操作、记录操作，并设置订单状态
                VisitRegistInfo visitRegistInfo = visitRegistInfoService.findByOrderSn(notifyResult.getOutTradeNo());
                // Only an unpaid order is processed, so a repeated notice for an order already
                // marked paid sends no second mail and writes no second log, yet still gets the
                // success reply.
                if (ObjectUtils.nullSafeEquals(visitRegistInfo.getOrderStatus(), HelperConstant.WX_UNPAID)) {
                    visitRegistInfoService.sendMailAndMessage(visitRegistInfo);
                    EntityDateUtil.supplementUpdate(visitRegistInfo);
                    visitRegistInfo.setOrderStatus(HelperConstant.WX_PAID);
                    visitRegistInfoService.updateById(visitRegistInfo);
                    WebPayLog log = new WebPayLog();
                    log.setTransactionId(notifyResult.getTransactionId());
                    log.setOrderSn(notifyResult.getOutTradeNo());
                    log.setResult(notifyResult.getReturnCode());
                    log.setData(xmlData);
                    EntityDateUtil.supplementInsert(log);
                    webPayLogService.save(log);
                }
                // WeChat keeps resending a notice until it receives this success reply.
                return WxPayNotifyResponse.success("成功");
            } else {
                // A non-success return code gets a null body and leaves the order unchanged.
                return null;
            }
        }
        return null;
    }

}
