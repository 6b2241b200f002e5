/*
 * Builds an image reply whose media id is the content string, sent from the account that received
 * the message back to the user who sent it.
 */
package com.quavirel.helper.wx.builder;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import me.chanjar.weixin.mp.builder.outxml.ImageBuilder;

/**
 * 发送给用户的消息-图片
 */
public class ImgBuilder extends AbstractBuilder {

    @Override
    public WxMpXmlOutMessage build(String content, WxMpXmlMessage msg, WxMpService service) {
        return WxMpXmlOutMessage.IMAGE().mediaId(content)
            .fromUser(msg.getToUser()).toUser(msg.getFromUser())
            .build();
    }
}
