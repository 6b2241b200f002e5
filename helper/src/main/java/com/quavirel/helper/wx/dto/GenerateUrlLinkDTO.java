package com.quavirel.helper.wx.dto;

import lombok.Data;

/**
 * 生成跳转小程序链接参数
 */
@Data
public class GenerateUrlLinkDTO {

    /**
     * 小程序页面路径
     */
    private String path;

    /**
     * 页面参数
     */
    private String query;

    /**
     * 失效间隔天数，默认30
     */
    private Integer expireInterval;

    /**
     * 0或空：URL Link，1：URL Scheme
     */
    private Integer type;
}
