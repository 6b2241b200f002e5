/*
 * Holds the validated request fields for generating a WeChat QR code: the target page path, the
 * width, the colour mode and a transparent background.
 */
package com.quavirel.helper.wx.dto;

import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Path must be non-blank and width, autoColor and isHyaline non-null, while lineColor may be
 * omitted.
 */
@Data
public class WxQrCodeDTO {

    /**
     * 扫码后跳转页面路径
     */
    @NotBlank(message = "path不能为空")
    private String path;

    /**
     * 二维码宽度
     */
    @NotNull(message = "width不能为空")
    private Integer width;

    /**
     * 自动配置线条颜色，如果颜色依然是黑色，则说明不建议配置主色调
     */
    @NotNull(message = "autoColor不能为空")
    private Boolean autoColor;

    /**
     * 自定义配置线条颜色，非autoColor时生效
     */
    private Map<String, String> lineColor;

    /**
     * 是否需要透明底色
     */
    @NotNull(message = "isHyaline不能为空")
    private Boolean isHyaline;
}
