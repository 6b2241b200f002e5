package com.quavirel.helper.log.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.log.dao.WebPayLogDao;
import com.quavirel.helper.log.entity.WebPayLog;
import com.quavirel.helper.log.service.WebPayLogService;

import org.springframework.stereotype.Service;

/**
 * 微信支付回调记录service实现类
 */
@Service("webPayLogService")
public class WebPayLogServiceImpl extends ServiceImpl<WebPayLogDao, WebPayLog> implements WebPayLogService {

}
