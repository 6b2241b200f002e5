package com.quavirel.helper.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicArea;

/**
 * 地区service接口
 *
 */
public interface BasicAreaService extends IService<BasicArea> {



}
