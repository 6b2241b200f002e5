package com.quavirel.helper.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicProvince;

/**
 * 省service接口
 *
 */
public interface BasicProvinceService extends IService<BasicProvince> {



}
