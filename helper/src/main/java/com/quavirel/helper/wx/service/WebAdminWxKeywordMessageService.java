package com.quavirel.helper.wx.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeywordMessage;

import java.util.List;

/**
 * 微信规则中消息service接口
 */
public interface WebAdminWxKeywordMessageService extends IService<WebAdminWeixinKeywordMessage> {

    /**
     * 规则下已上线的消息
     */
    List<WebAdminWeixinKeywordMessage> findList(Integer keywordId);
}
