/*
 * MyBatis-Plus service for group members, adding lookup of all members of a group or one member by
 * mobile, plus its own save and update.
 */
package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.VisitGroupUser;

import java.util.List;

/**
 * <p>
 * 团体组用户 服务类
 * </p>
 *
 */
public interface VisitGroupUserService extends IService<VisitGroupUser> {


    List<VisitGroupUser> getListByGroupId(Integer id);

    VisitGroupUser getByMobile(String mobile);

    void saveVisitGroupUser(VisitGroupUser visitGroupUser);

    void updateVisitGroupUser(VisitGroupUser visitGroupUser);
}
