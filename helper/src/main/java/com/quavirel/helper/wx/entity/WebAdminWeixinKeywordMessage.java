package com.quavirel.helper.wx.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 微信关键字规则中的回复消息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WebAdminWeixinKeywordMessage extends BaseEntity {

    /**
     * 关键字规则id
     */
    private Integer keywordId;

    /**
     * 消息类型：text、image、video、news
     */
    private String type;

    /**
     * 消息内容（图片/视频为mediaId，图文为JSON）
     */
    private String content;

    /**
     * 是否上线
     */
    private Boolean isOnline;
}
