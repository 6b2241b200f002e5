package com.quavirel.helper.wx.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商品信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class WxGoods {
    /**
     * 商品编码
     */
    private String goods_id;
    /**
     * 微信支付定义的统一商品编号(没有可不传)
     */
    private String wxpay_goods_id;
    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 商品数量
     */
    private Integer quantity;
    /**
     * 商品价格:单位为分
     */
    private Integer price;
}
