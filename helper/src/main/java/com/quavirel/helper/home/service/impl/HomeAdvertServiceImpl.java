package com.quavirel.helper.home.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.home.dao.HomeAdvertMapper;
import com.quavirel.helper.home.entity.HomeAdvert;
import com.quavirel.helper.home.service.HomeAdvertService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 辅助系统-首页广告 服务实现类
 * </p>
 */
@Service
public class HomeAdvertServiceImpl extends ServiceImpl<HomeAdvertMapper, HomeAdvert> implements HomeAdvertService {

}
