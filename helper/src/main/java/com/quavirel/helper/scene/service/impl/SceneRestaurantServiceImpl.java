/*
 * Binds the restaurant service interface to MyBatis-Plus's generic ServiceImpl over
 * SceneRestaurantDao, registered as bean "sceneRestaurantService"; all CRUD and paging are
 * inherited.
 */
package com.quavirel.helper.scene.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.scene.dao.SceneRestaurantDao;
import com.quavirel.helper.scene.entity.SceneRestaurant;
import com.quavirel.helper.scene.service.SceneRestaurantService;

import org.springframework.stereotype.Service;

@Service("sceneRestaurantService")
public class SceneRestaurantServiceImpl extends ServiceImpl<SceneRestaurantDao, SceneRestaurant> implements SceneRestaurantService {
}
