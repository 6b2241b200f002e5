package com.quavirel.helper.scene.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.scene.entity.SceneRestaurant;

/**
 * 【场景馆】自助餐厅  DAO
 */
public interface SceneRestaurantDao extends BaseMapper<SceneRestaurant> {
}
