/*
 * Reads and writes group members as VisitGroupUser entities through the remote
 * VisitRegisterGroupDubboService rather than the local mapper. VisitRegisterGroupConvert maps
 * between VisitGroupUser and TeamBusinessStaffDTO. Saving allows one membership per mobile and
 * fills in card number, HelperConstant.NUMBER and a QR code before sending. Updates reuse the same
 * saveTeamBusinessMember call as inserts; here they only require the id to be set.
 */
package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.utils.QrcodeUtil;
import com.quavirel.helper.visit.convert.VisitRegisterGroupConvert;
import com.quavirel.helper.visit.dao.VisitGroupUserMapper;
import com.quavirel.helper.visit.entity.VisitGroupUser;
import com.quavirel.helper.visit.service.VisitGroupUserService;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessStaffDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterGroupDubboService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.enums.IdType;
import org.example.common.exception.ServiceException;
import org.example.common.id.IdGenerateService;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@RequiredArgsConstructor
public class VisitGroupUserServiceImpl extends ServiceImpl<VisitGroupUserMapper, VisitGroupUser> implements VisitGroupUserService {
    /**
     * No timeout is set here, unlike the group service's reference; check = false lets startup
     * proceed without a provider.
     */
    @Reference(check = false)
    private VisitRegisterGroupDubboService visitRegisterGroupDubboService;

    private final IdGenerateService idGenerateService;


    @Override
    public List<VisitGroupUser> getListByGroupId(Integer groupId) {
        // groupId is passed to the remote service unchecked; null or empty results become an empty
        // list.
        List<TeamBusinessStaffDTO> teamBusinessStaffDTOList = visitRegisterGroupDubboService.getByTeamBusinessId(groupId);
        if (CollectionUtils.isEmpty(teamBusinessStaffDTOList)) {
            return Collections.emptyList();
        }
        return teamBusinessStaffDTOList
                .stream()
                .map(VisitRegisterGroupConvert::convertVisitGroupUser)
                .collect(Collectors.toList());
    }

    @Override
    public VisitGroupUser getByMobile(String mobile) {
        TeamBusinessStaffDTO teamBusinessStaffDTO = visitRegisterGroupDubboService.getByMobile(mobile);
        return VisitRegisterGroupConvert.convertVisitGroupUser(teamBusinessStaffDTO);
    }

    @Override
    public void saveVisitGroupUser(VisitGroupUser visitGroupUser) {
        // A mobile that already belongs to any group is rejected before anything is generated or
        // sent.
        TeamBusinessStaffDTO teamBusinessStaffDTO = visitRegisterGroupDubboService.getByMobile(visitGroupUser.getMobile());
        if (Objects.nonNull(teamBusinessStaffDTO)) {
            throw new ServiceException("该手机号已加入参观团");
        }
        // The card number must be set before the QR code is created, because the code encodes it.
        visitGroupUser.setCardNo(idGenerateService.nextIdStr(IdType.TEAM));
        visitGroupUser.setNumber(HelperConstant.NUMBER);
        // Encodes the card number with 300, 300 passed to QrcodeUtil and stores the returned value
        // as the member's QR code URL.
        visitGroupUser.setQrCodeUrl(QrcodeUtil.createQrCode(visitGroupUser.getCardNo(), 300, 300));
        visitRegisterGroupDubboService.saveTeamBusinessMember(VisitRegisterGroupConvert.convert(visitGroupUser));
    }

    @Override
    public void updateVisitGroupUser(VisitGroupUser visitGroupUser) {
        // Updates need an existing id; without one a ServiceException is thrown and nothing is
        // sent.
        if (Objects.isNull(visitGroupUser.getId())) {
            throw new ServiceException("id为空");
        }
        // Only number is reset here; card number and QR code keep whatever the incoming entity
        // holds.
        visitGroupUser.setNumber(HelperConstant.NUMBER);
        visitRegisterGroupDubboService.saveTeamBusinessMember(VisitRegisterGroupConvert.convert(visitGroupUser));
    }
}
