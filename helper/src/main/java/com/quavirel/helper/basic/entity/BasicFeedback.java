package com.quavirel.helper.basic.entity;

import com.quavirel.helper.common.entity.BaseEntity;
import com.quavirel.helper.common.valid.interfaces.Insert;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小程序意见反馈
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicFeedback extends BaseEntity {

    /** 提交人，取自会话 */
    private Integer userId;

    /** 提交人手机号，取自会话 */
    private String mobile;

    /** 反馈内容 */
    @NotBlank(message = "反馈内容不能为空", groups = Insert.class)
    private String content;

}
