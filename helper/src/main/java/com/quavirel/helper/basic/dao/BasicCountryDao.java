package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicCountry;

/**
 * 国家地区dao接口
 *
 */
public interface BasicCountryDao extends BaseMapper<BasicCountry> {

}
