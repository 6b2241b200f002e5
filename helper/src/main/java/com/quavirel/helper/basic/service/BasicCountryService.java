package com.quavirel.helper.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicCountry;

/**
 * 国家地区service接口
 *
 */
public interface BasicCountryService extends IService<BasicCountry> {



}
