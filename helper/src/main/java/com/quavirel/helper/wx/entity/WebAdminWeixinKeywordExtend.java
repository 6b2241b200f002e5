package com.quavirel.helper.wx.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 微信关键字扩展实体
 *
 */
@Data
@ApiModel(value = "微信关键字")
@TableName(autoResultMap = true)
public class WebAdminWeixinKeywordExtend extends WebAdminWeixinKeyword {
    /**
     * 微信规则中消息
     */
    private List<WebAdminWeixinKeywordMessage> messageList;
}
