package com.quavirel.helper.home.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.home.entity.HomeAdvert;

/**
 * <p>
 * 辅助系统-首页广告 服务类
 * </p>
 */
public interface HomeAdvertService extends IService<HomeAdvert> {

}
