package com.quavirel.helper.home.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.home.entity.HelperBanner;

/**
 * 首页管理持久层
 *
 */
public interface HelperBannerDao extends BaseMapper<HelperBanner> {

}
