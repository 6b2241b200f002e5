package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicUser;

/**
 * 用户表dao
 *
 */
public interface BasicUserDao extends BaseMapper<BasicUser> {

}
