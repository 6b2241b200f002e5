package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.VisitQuestionnaire;

/**
 * <p>
 * 观众问卷表 服务类
 * </p>
 *
 */
public interface VisitQuestionnaireService extends IService<VisitQuestionnaire> {

}
