package com.quavirel.helper.home.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.home.entity.HelperDynamic;

/**
 * 首页模块服务接口
 *
 */
public interface HelperDynamicService extends IService<HelperDynamic> {

}
