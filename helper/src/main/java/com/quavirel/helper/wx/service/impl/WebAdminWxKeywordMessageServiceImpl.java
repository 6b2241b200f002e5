/*
 * Looks up the online reply messages attached to one keyword, using the MyBatis-Plus generic
 * service over the keyword-message DAO and entity, with no state of its own beyond what
 * ServiceImpl provides.
 */
package com.quavirel.helper.wx.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.wx.dao.WebAdminWeixinKeywordMessageDao;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeywordMessage;
import com.quavirel.helper.wx.service.WebAdminWxKeywordMessageService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("webAdminWxKeywordMessageService")
public class WebAdminWxKeywordMessageServiceImpl  extends ServiceImpl<WebAdminWeixinKeywordMessageDao, WebAdminWeixinKeywordMessage> implements WebAdminWxKeywordMessageService {


    @Override
    public List<WebAdminWeixinKeywordMessage> findList(Integer keywordId) {
        LambdaQueryWrapper<WebAdminWeixinKeywordMessage> queryWrapper = new LambdaQueryWrapper<>();
        // The two eq conditions are joined with AND, so a message must belong to the given keyword
        // and also be online.
        queryWrapper.eq(WebAdminWeixinKeywordMessage::getKeywordId, keywordId);
        queryWrapper.eq(WebAdminWeixinKeywordMessage::getIsOnline, true);
        return list(queryWrapper);
    }
}
