/*
 * Entity for a visitor's questionnaire answers, keyed by mobile. Validation groups make mobile
 * required on insert and the id required on update.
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
 * 观众修复数据问卷
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitQuestionnaire extends BaseEntity {

    private String name;

    @NotBlank(message = "手机号不能为空", groups = Insert.class)
    private String mobile;

    /** 问卷答案（JSON） */
    private String question;

    /** 修改时必须带主键 */
    @NotNull(message = "id不能为空", groups = Update.class)
    @Override
    public Integer getId() {
        // Overridden only to attach the Update-group NotNull rule to the inherited id; the value
        // still comes from BaseEntity.
        return super.getId();
    }
}
