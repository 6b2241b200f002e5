package com.quavirel.helper.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicCity;

/**
 *  地级市service接口
 *
 */
public interface BasicCityService extends IService<BasicCity> {



}
