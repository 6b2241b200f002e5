package com.quavirel.helper.wx.dto;

import com.quavirel.helper.common.valid.interfaces.Insert;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 小程序登录、注册、绑定手机号参数
 */
@Data
public class WechatLogin {

    /**
     * 手机号获取凭证（getPhoneNumber 返回的 code）
     */
    private String code;

    /**
     * 加密数据
     */
    @NotBlank(message = "encryptedData不能为空", groups = Insert.class)
    private String encryptedData;

    /**
     * 加密算法的初始向量
     */
    @NotBlank(message = "iv不能为空", groups = Insert.class)
    private String iv;
}
