package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicArea;

/**
 * 地区DAO接口
 *
 */
public interface BasicAreaDao extends BaseMapper<BasicArea> {

}
