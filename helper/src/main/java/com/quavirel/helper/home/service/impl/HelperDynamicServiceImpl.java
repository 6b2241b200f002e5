package com.quavirel.helper.home.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.home.dao.HelperDynamicDao;
import com.quavirel.helper.home.entity.HelperDynamic;
import com.quavirel.helper.home.service.HelperDynamicService;

import org.springframework.stereotype.Service;

/**
 * 首页模块服务实现类
 *
 */
@Service("helperDynamicService")
public class HelperDynamicServiceImpl extends ServiceImpl<HelperDynamicDao, HelperDynamic> implements HelperDynamicService {

}
