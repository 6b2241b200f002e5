package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitQuestionnaire;

/**
 * @Description 调查问卷表
 **/
public interface VisitQuestionnaireDao extends BaseMapper<VisitQuestionnaire> {

}
