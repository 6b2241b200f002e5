/*
 * Builds a news (article) reply, either from one article given as JSON text or from a ready-made
 * list of articles, addressed back to the sender of the incoming message.
 */
package com.quavirel.helper.wx.builder;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.bean.message.WxMpXmlMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutMessage;
import me.chanjar.weixin.mp.bean.message.WxMpXmlOutNewsMessage;

public class NewsBuilder extends AbstractBuilder {

    @Override
    public WxMpXmlOutMessage build(String content, WxMpXmlMessage msg, WxMpService service) {
        List<WxMpXmlOutNewsMessage.Item> list = new ArrayList<>();
        // The JSON is mapped onto a single Item, so this overload always replies with exactly one
        // article.
        WxMpXmlOutNewsMessage.Item item = JSONObject.parseObject(content, WxMpXmlOutNewsMessage.Item.class);
        list.add(item);

        return WxMpXmlOutMessage.NEWS().articles(list).fromUser(msg.getToUser()).toUser(msg.getFromUser()).build();
    }

    public WxMpXmlOutMessage build(List<WxMpXmlOutNewsMessage.Item> list, WxMpXmlMessage msg, WxMpService service) {
        return WxMpXmlOutMessage.NEWS().articles(list).fromUser(msg.getToUser()).toUser(msg.getFromUser()).build();
    }
}
