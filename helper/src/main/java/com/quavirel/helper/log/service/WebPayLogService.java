package com.quavirel.helper.log.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.log.entity.WebPayLog;

/**
 * 微信支付回调记录service接口
 */
public interface WebPayLogService extends IService<WebPayLog> {

}
