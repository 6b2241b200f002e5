package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicCity;

/**
 *  地级市dao接口
 *
 */
public interface BasicCityDao extends BaseMapper<BasicCity> {

}
