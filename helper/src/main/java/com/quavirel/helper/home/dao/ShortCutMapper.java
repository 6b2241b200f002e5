package com.quavirel.helper.home.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.home.entity.ShortCut;

/**
 * <p>
 * 辅助系统-首页快捷位 Mapper 接口
 * </p>
 */
public interface ShortCutMapper extends BaseMapper<ShortCut> {

}
