/*
 * Binds the wx.* settings: a shared API host, the list of mini-programs with appid and secret, and
 * the pay merchant settings.
 */
package com.quavirel.helper.wx.properties;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 微信小程序与微信支付配置（前缀 wx）
 */
@Data
@ConfigurationProperties(prefix = "wx")
public class WxProperties {

    /**
     * 微信接口地址，替换 https://api.weixin.qq.com（为空时用微信默认地址）
     */
    private String apiHostUrl;

    /**
     * 小程序配置，第一个为默认小程序
     */
    private List<Config> configs;

    /**
     * 微信支付配置
     */
    private Pay pay = new Pay();

    /**
     * WxConfiguration keys its service map by this appid, so when two entries share an appid only
     * the last one is kept.
     */
    @Data
    public static class Config {
        private String appid;
        private String secret;
    }

    @Data
    public static class Pay {
        private String mchId;
        private String mchKey;
        private String notifyUrl;
        /**
         * 微信支付接口地址（为空时用微信默认地址）
         */
        private String baseUrl;
    }
}
