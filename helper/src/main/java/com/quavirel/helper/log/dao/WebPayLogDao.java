package com.quavirel.helper.log.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.log.entity.WebPayLog;

/**
 * 微信支付回调记录dao
 */
public interface WebPayLogDao extends BaseMapper<WebPayLog> {

}
