/*
 * Entity for a pre-generated registration card number. The deleted field is a MyBatis-Plus
 * logical-delete flag with the three states noted on it.
 */
package com.quavirel.helper.visit.entity;

import com.baomidou.mybatisplus.annotation.TableLogic;
import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 观众登记证件号码表：预生成的号码，取用后标记删除
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitRegistNo extends BaseEntity {

    private String cardNo;

    private Integer numbers;

    /** 号码类型，见 HelperConstant.VISIT_TYPE_* */
    private Integer type;

    /** 0 可用，1 已取用，2 预留 */
    @TableLogic
    private Integer deleted;
}
