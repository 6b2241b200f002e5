/*
 * Builds a video reply that uses the content string as media id, with fixed title and description
 * text, addressed from the receiving account back to the message's sender.
 */
package com.quavirel.helper.wx.builder;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;

public class VideoBuilder extends AbstractBuilder {

    @Override
    public WxMpXmlOutMessage build(String content, WxMpXmlMessage msg, WxMpService service) {
        return WxMpXmlOutMessage
                .VIDEO()
                .mediaId(content)
                .title("视频title")
                .description("视频描述")
                .fromUser(msg.getToUser())
                .toUser(msg.getFromUser())
                .build();
    }

}
