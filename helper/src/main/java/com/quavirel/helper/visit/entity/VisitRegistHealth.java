/*
 * Entity for a visitor's daily health check: temperature, whether they left Shenzhen, and the
 * report date kept as a text string.
 */
package com.quavirel.helper.visit.entity;

import com.quavirel.helper.common.entity.BaseEntity;
import com.quavirel.helper.common.valid.interfaces.Insert;
import com.quavirel.helper.common.valid.interfaces.Update;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 观众健康核验（体温检测），每人每天一条
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitRegistHealth extends BaseEntity {

    private String name;

    /**
     * Checked only in the Insert group, so an update validated with the Update group may leave
     * mobile out.
     */
    @NotBlank(message = "手机号不能为空", groups = Insert.class)
    private String mobile;

    /** 体温 */
    private String temperature;

    /** 是否离开过深圳 */
    private Boolean leaveShenzhen;

    /** 上报日期 yyyy-MM-dd */
    private String uploadDate;

    /** 修改时必须带主键 */
    @NotNull(message = "id不能为空", groups = Update.class)
    @Override
    public Integer getId() {
        return super.getId();
    }
}
