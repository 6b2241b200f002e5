/*
 * View of one questionnaire submission, with its raw answer text and creation time.
 */
package com.quavirel.helper.visit.vo;

import com.quavirel.helper.common.vo.BaseVO;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VisitQuestionnaireVO extends BaseVO {

    private Integer id;

    private String name;

    private String mobile;

    private String question;

    private LocalDateTime createTime;
}
