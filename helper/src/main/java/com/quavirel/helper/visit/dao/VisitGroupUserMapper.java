package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitGroupUser;

/**
 * @Description 访客团队集团成员表
 **/
public interface VisitGroupUserMapper extends BaseMapper<VisitGroupUser> {
}
