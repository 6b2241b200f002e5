package com.quavirel.helper.wx.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微信关键字回复规则
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WebAdminWeixinKeyword extends BaseEntity {

    /**
     * 规则名称
     */
    private String name;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 点击次数
     */
    private Integer hit;

    /**
     * 是否上线
     */
    private Boolean isOnline;
}
