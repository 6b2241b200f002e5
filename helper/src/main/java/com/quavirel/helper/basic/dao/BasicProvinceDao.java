package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicProvince;

/**
 * 省
 *
 */
public interface BasicProvinceDao extends BaseMapper<BasicProvince> {

}
