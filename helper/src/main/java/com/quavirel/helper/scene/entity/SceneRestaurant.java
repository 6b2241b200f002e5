package com.quavirel.helper.scene.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 【场景馆】自助餐厅；分页查询时非空字段即为查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SceneRestaurant extends BaseEntity {

    /** 餐厅名称 */
    private String name;

    /** 图片 */
    private String image;

    /** 所在位置（展馆） */
    private String location;

    /** 营业时间 */
    private String businessHours;

    /** 简介 */
    private String description;

    /** 状态（0：禁用，1：启用） */
    private Integer status;

}
