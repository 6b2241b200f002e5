package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitGroup;

/**
 * @Description 访客团队集团表
 **/
public interface VisitGroupMapper extends BaseMapper<VisitGroup> {
}
