/*
 * Entity for a visitor team row, holding its name and the mobile number of the person who created
 * it.
 */
package com.quavirel.helper.visit.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 访客团队（以公司名为团队名）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitGroup extends BaseEntity {

    private String name;

    /** 创建人手机号 */
    private String createBy;
}
