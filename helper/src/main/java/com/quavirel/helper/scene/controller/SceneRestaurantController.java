/*
 * Exposes two read-only endpoints for restaurant records, both marked @ExculdeSecurity: a paged
 * query filtered to enabled rows and a lookup by primary key. Both read through
 * SceneRestaurantService, a MyBatis-Plus IService. Both convert entities to SceneRestaurantVO with
 * BaseVO.conversion before wrapping them in R.
 */
package com.quavirel.helper.scene.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.enums.StatusEnum;
import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.scene.entity.SceneRestaurant;
import com.quavirel.helper.scene.service.SceneRestaurantService;
import com.quavirel.helper.scene.vo.SceneRestaurantVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 【场景馆】自助餐厅  接口
 */
@RestController
@RequestMapping("/scene/restaurant")
public class SceneRestaurantController extends BaseController {
    @Resource
    private SceneRestaurantService sceneRestaurantService;

    /**
     * 分页查询所有启用的数据
     *
     * @param sceneRestaurant 查询实体
     * @return 分页数据
     */
    @PostMapping("/findPage")
    @ExculdeSecurity
    public R<Page<SceneRestaurantVO>> findPage(@RequestBody SceneRestaurant sceneRestaurant) {
        // This overwrites any status the client sent, so posting a different status cannot page
        // through disabled rows.
        sceneRestaurant.setStatus(StatusEnum.ENABLE.getStatus());
        // Wrappers.lambdaQuery(entity) turns the entity's non-null fields into equality
        // conditions. Every field the client filled in therefore narrows the result along with the
        // forced status. The page number and size are read from the same request body.
        Page<SceneRestaurant> page = sceneRestaurantService.page(new Page<>(sceneRestaurant.getPageNum(), sceneRestaurant.getPageSize()), Wrappers.lambdaQuery(sceneRestaurant));
        Page<SceneRestaurantVO> pageVOs = BaseVO.conversion(page, SceneRestaurantVO.class);
        return R.ok(pageVOs);
    }

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 单条数据
     */
    @GetMapping("/findById/{id}")
    @ExculdeSecurity
    public R<SceneRestaurantVO> findById(@PathVariable("id") Integer id) {
        // getById returns null when no row has this id, and that value goes to conversion as it
        // is.
        SceneRestaurant sceneRestaurant = sceneRestaurantService.getById(id);
        SceneRestaurantVO vo = BaseVO.conversion(sceneRestaurant, SceneRestaurantVO.class);
        return R.ok(vo);
    }
}
