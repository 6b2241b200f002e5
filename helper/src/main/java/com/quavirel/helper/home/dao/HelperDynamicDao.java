package com.quavirel.helper.home.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.home.entity.HelperDynamic;

/**
 * 首页动态管理持久层
 *
 */
public interface HelperDynamicDao extends BaseMapper<HelperDynamic> {
	
}
