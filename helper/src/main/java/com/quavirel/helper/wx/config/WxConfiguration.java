/*
 * Builds one WeChat mini-program service per configured appid while the configuration is
 * constructed, and keeps them in a static map so any code can look one up by appid through
 * getMaService. The first entry of wx.configs supplies both the default mini-program bean and the
 * appid for the WeChat Pay service.
 */
package com.quavirel.helper.wx.config;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;

import com.github.binarywang.wxpay.config.WxPayConfig;
import com.github.binarywang.wxpay.service.WxPayService;
import com.github.binarywang.wxpay.service.impl.WxPayServiceImpl;
import com.quavirel.helper.wx.properties.WxProperties;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 每个 appid 建一个小程序服务（wx.configs 中第一个为默认），支付用第一个小程序的 appid
 */
@Configuration
@EnableConfigurationProperties(WxProperties.class)
public class WxConfiguration {

    /**
     * Static so getMaService can be called from static code; it is filled only in the constructor,
     * so a lookup made before then throws.
     */
    private static final Map<String, WxMaService> MA_SERVICES = new HashMap<>();

    private final WxProperties properties;

    public WxConfiguration(WxProperties properties) {
        this.properties = properties;
        // A null configs list throws here. An empty list builds no services, and the two bean
        // methods then fail at get(0).
        for (WxProperties.Config app : properties.getConfigs()) {
            WxMaDefaultConfigImpl config = new WxMaDefaultConfigImpl();
            config.setAppid(app.getAppid());
            config.setSecret(app.getSecret());
            // Every mini-program shares this one apiHostUrl.
            config.setApiHostUrl(properties.getApiHostUrl());
            WxMaService service = new WxMaServiceImpl();
            service.setWxMaConfig(config);
            MA_SERVICES.put(app.getAppid(), service);
        }
    }

    public static WxMaService getMaService(String appid) {
        WxMaService wxService = MA_SERVICES.get(appid);
        if (wxService == null) {
            // An appid not listed in wx.configs fails fast instead of returning null.
            throw new IllegalArgumentException("没有配置小程序 " + appid);
        }
        return wxService;
    }

    @Bean
    public WxMaService wxMaService() {
        return getMaService(properties.getConfigs().get(0).getAppid());
    }

    @Bean
    public WxPayService wxPayService() {
        WxProperties.Pay pay = properties.getPay();
        WxPayConfig payConfig = new WxPayConfig();
        // Payments use the first mini-program's appid, so reordering wx.configs changes which app
        // payments are made under.
        payConfig.setAppId(properties.getConfigs().get(0).getAppid());
        payConfig.setMchId(pay.getMchId());
        payConfig.setMchKey(pay.getMchKey());
        payConfig.setNotifyUrl(pay.getNotifyUrl());
        payConfig.setPayBaseUrl(pay.getBaseUrl());
        WxPayService wxPayService = new WxPayServiceImpl();
        wxPayService.setConfig(payConfig);
        return wxPayService;
    }
}
