package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.dto.VisitGroupDTO;
import com.quavirel.helper.visit.entity.VisitGroup;
import com.quavirel.helper.visit.vo.VisitGroupUserVO;

import java.util.List;

/**
 * <p>
 * 团体组 服务类
 * </p>
 *
 */
public interface VisitGroupService extends IService<VisitGroup> {

    /**
     * The group and its master member are both saved from the single DTO.
     */
    void saveGroupAndMaster(VisitGroupDTO visitGroupDTO);

    /**
     * Unlike the single-result lookup below, this mobile lookup returns a list.
     */
    List<VisitGroupUserVO> getVisitGroupUserListByMobile(String mobile);

    /**
     * Takes the member id first and the group id second, so the two Integer arguments are easy to
     * swap.
     */
    void updateMaster(Integer visitGroupUserId, Integer groupId);

    VisitGroupUserVO getVisitGroupUserByMobile(String mobile);

    VisitGroupUserVO getVisitGroupUserById(Integer id);

    List<VisitGroupUserVO> getVisitGroupUserListByGroupId(Integer id);

}
