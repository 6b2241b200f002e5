/*
 * Adds a special-link flag to the visitor registration record, which stays false unless it is set.
 */
package com.quavirel.helper.visit.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * 观众登记表
 * </p>
 *
 */
@Data
@ApiModel(value = "观众登记表")
public class VisitRegistInfoExtend extends VisitRegistInfo {

    private static final long serialVersionUID = 193711495718624239L;

    @ApiModelProperty(value = "是否特殊链接")
    private Boolean special = false;
}
