package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.visit.dao.VisitQuestionnaireDao;
import com.quavirel.helper.visit.entity.VisitQuestionnaire;
import com.quavirel.helper.visit.service.VisitQuestionnaireService;

import org.springframework.stereotype.Service;

/**
 * 预登记问卷服务接口实现类
 */
@Service("visitQuestionnaireService")
public class VisitQuestionnaireServiceImpl extends ServiceImpl<VisitQuestionnaireDao, VisitQuestionnaire> implements VisitQuestionnaireService {

}
