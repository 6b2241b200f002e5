package com.quavirel.helper.home.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.home.entity.HomeAdvert;

/**
 * <p>
 * 辅助系统-首页广告 Mapper 接口
 * </p>
 */
public interface HomeAdvertMapper extends BaseMapper<HomeAdvert> {

}
