package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.visit.dao.VisitRegistHealthDao;
import com.quavirel.helper.visit.entity.VisitRegistHealth;
import com.quavirel.helper.visit.service.VisitRegistHealthService;

import org.springframework.stereotype.Service;

/**
 * 健康登记服务接口实现类
 */
@Service("visitRegistHealthService")
public class VisitRegistHealthServiceImpl extends ServiceImpl<VisitRegistHealthDao, VisitRegistHealth> implements VisitRegistHealthService {

}
