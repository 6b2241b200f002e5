/*
 * Manages visit groups and their members by calling the remote VisitRegisterGroupDubboService; the
 * shown methods do not query the local VisitGroupMapper. Members are TeamBusinessStaffDTO records
 * linked to a TeamBusinessDTO group through teamBusinessId. The caller's mobile and unionId are
 * taken from MyContext. Reads convert members to VisitGroupUserVO through
 * VisitRegisterGroupConvert. Null or blank inputs and missing members give an empty list or null
 * instead of an exception.
 */
package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.utils.EmailValidateUtil;
import com.quavirel.helper.visit.convert.VisitRegisterGroupConvert;
import com.quavirel.helper.visit.dao.VisitGroupMapper;
import com.quavirel.helper.visit.dto.VisitGroupDTO;
import com.quavirel.helper.visit.entity.VisitGroup;
import com.quavirel.helper.visit.service.VisitGroupService;
import com.quavirel.helper.visit.vo.VisitGroupUserVO;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessDTO;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessStaffDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterGroupDubboService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.enums.IdType;
import org.example.common.id.IdGenerateService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 参观团服务接口实现类
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class VisitGroupServiceImpl extends ServiceImpl<VisitGroupMapper, VisitGroup> implements VisitGroupService {
    /**
     * Generates the card number given to each new member.
     */
    private final IdGenerateService idGenerateService;

    /**
     * Remote calls wait up to 50000 ms. check = false lets the application start without a
     * provider being available.
     */
    @Reference(timeout = 50000, check = false)
    private VisitRegisterGroupDubboService visitRegisterGroupDubboService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void saveGroupAndMaster(VisitGroupDTO visitGroupDTO) {
        // The email is validated before any remote call, so an invalid address creates neither a
        // group nor a member.
        EmailValidateUtil.checkEmail(visitGroupDTO.getEmail());
        TeamBusinessStaffDTO teamBusinessStaffDTO = VisitRegisterGroupConvert.convertTeamBusinessStaffDTO(visitGroupDTO);
        Integer teamBusinessId;
        // Groups are matched by company name. An existing group is joined as a non-master member.
        // Otherwise a new group is created, with createBy set to the session mobile, and this
        // caller becomes its master.
        TeamBusinessDTO teamBusinessDTO = visitRegisterGroupDubboService.findByName(visitGroupDTO.getCompany());
        if (Objects.nonNull(teamBusinessDTO)) {
            teamBusinessId = teamBusinessDTO.getId();
            teamBusinessStaffDTO.setMaster(false);
        } else {
            visitGroupDTO.setCreateBy(MyContext.session().getMobile());
            teamBusinessId = visitRegisterGroupDubboService.saveTeamBusiness(VisitRegisterGroupConvert.convert(visitGroupDTO));
            teamBusinessStaffDTO.setMaster(true);
        }
        // The member always takes the session mobile and unionId, whatever the DTO held. The card
        // number is a fresh TEAM id and the member is linked to the found or new group.
        teamBusinessStaffDTO.setMobile(MyContext.session().getMobile());
        teamBusinessStaffDTO.setCardNo(idGenerateService.nextIdStr(IdType.TEAM));
        teamBusinessStaffDTO.setTeamBusinessId(teamBusinessId);
        teamBusinessStaffDTO.setUnionId(MyContext.unionId());

        visitRegisterGroupDubboService.saveTeamBusinessMember(teamBusinessStaffDTO);
    }

    @Override
    public List<VisitGroupUserVO> getVisitGroupUserListByMobile(String mobile) {
        // Blank mobile returns an empty list without a remote call.
        if (StringUtils.isBlank(mobile)) {
            return Collections.emptyList();
        }
        // The caller's own membership gives the group id; all members of that group are then
        // listed.
        TeamBusinessStaffDTO teamBusinessStaffDTO = visitRegisterGroupDubboService.getByMobile(mobile);
        if (Objects.isNull(teamBusinessStaffDTO)) {
            return Collections.emptyList();
        }
        Integer groupId = teamBusinessStaffDTO.getTeamBusinessId();
        return visitRegisterGroupDubboService.getByTeamBusinessId(groupId)
                .stream()
                .map(VisitRegisterGroupConvert::convertVisitGroupUserVO)
                .collect(Collectors.toList());

    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateMaster(Integer visitGroupUserId, Integer groupId) {

        // Delegates entirely to the remote service with the member id and group id.
        visitRegisterGroupDubboService.updateMaster(visitGroupUserId, groupId);
    }


    @Override
    public VisitGroupUserVO getVisitGroupUserByMobile(String mobile) {
        log.info("当前登录用户手机号：{}", mobile);
        // Blank mobile returns null without a remote call; an unknown mobile also returns null.
        if (StringUtils.isBlank(mobile)) {
            return null;
        }
        TeamBusinessStaffDTO teamBusinessStaffDTO = visitRegisterGroupDubboService.getByMobile(mobile);
        if (Objects.isNull(teamBusinessStaffDTO)) {
            return null;
        }
        Integer teamBusinessId = teamBusinessStaffDTO.getTeamBusinessId();
        VisitGroupUserVO visitGroupUserVO = VisitRegisterGroupConvert.convertVisitGroupUserVO(teamBusinessStaffDTO);
        // A second remote call loads the group so that its createBy can be copied onto the member
        // view.
        TeamBusinessDTO teamBusinessDTO = visitRegisterGroupDubboService.getTeamBusinessById(teamBusinessId);
        visitGroupUserVO.setCreateBy(teamBusinessDTO.getCreateBy());
        return visitGroupUserVO;
    }

    @Override
    public VisitGroupUserVO getVisitGroupUserById(Integer id) {
        // Null id returns null without a remote call.
        if (Objects.isNull(id)) {
            return null;
        }
        TeamBusinessStaffDTO teamBusinessStaffDTO = visitRegisterGroupDubboService.getById(id);
        if (Objects.isNull(teamBusinessStaffDTO)) {
            return null;
        }
        return VisitRegisterGroupConvert.convertVisitGroupUserVO(teamBusinessStaffDTO);
    }

    @Override
    public List<VisitGroupUserVO> getVisitGroupUserListByGroupId(Integer groupId) {
        if (Objects.isNull(groupId)) {
            return Collections.emptyList();
        }
        List<TeamBusinessStaffDTO> teamBusinessStaffDTOList = visitRegisterGroupDubboService.getByTeamBusinessId(groupId);
        // Null or empty remote results both become an empty list.
        if (CollectionUtils.isEmpty(teamBusinessStaffDTOList)) {
            return Collections.emptyList();
        }
        return teamBusinessStaffDTOList.stream()
                .map(VisitRegisterGroupConvert::convertVisitGroupUserVO)
                .collect(Collectors.toList());
    }
}
