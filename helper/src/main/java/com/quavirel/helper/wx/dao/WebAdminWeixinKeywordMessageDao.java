package com.quavirel.helper.wx.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeywordMessage;

/**
 * 微信规则中消息dao接口
 *
 */
public interface WebAdminWeixinKeywordMessageDao extends BaseMapper<WebAdminWeixinKeywordMessage> {
}
