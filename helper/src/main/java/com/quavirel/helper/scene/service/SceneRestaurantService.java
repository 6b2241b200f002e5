package com.quavirel.helper.scene.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.scene.entity.SceneRestaurant;

/**
 * 【场景馆】自助餐厅  service
 */
public interface SceneRestaurantService extends IService<SceneRestaurant> {
}
