/*
 * Base for building a reply to an incoming WeChat official-account message from a content string.
 * The builders shown here address the reply back by swapping the incoming sender and recipient.
 */
package com.quavirel.helper.wx.builder;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 微信服务号
 */
public abstract class AbstractBuilder {

    protected Logger logger = LogManager.getLogger(getClass());

    /**
     * 发送给用户的消息
     *
     * @param content
     * @param msg
     * @return WxMpXmlOutMessage
     */
    public abstract WxMpXmlOutMessage build(String content, WxMpXmlMessage msg, WxMpService service);
}
