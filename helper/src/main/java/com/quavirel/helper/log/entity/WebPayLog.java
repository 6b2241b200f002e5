package com.quavirel.helper.log.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微信支付回调记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WebPayLog extends BaseEntity {

    /** 微信支付订单号 */
    private String transactionId;

    /** 商户订单号 */
    private String orderSn;

    /** 回调返回码 */
    private String result;

    /** 回调报文 */
    private String data;

}
