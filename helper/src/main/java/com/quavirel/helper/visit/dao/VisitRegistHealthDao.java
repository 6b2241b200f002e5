package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitRegistHealth;

/**
 * @Description 体温检测
 **/
public interface VisitRegistHealthDao extends BaseMapper<VisitRegistHealth> {}
