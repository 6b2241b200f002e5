/*
 * Maps team pre-registration data between the local visit DTO, entity and VO classes and the
 * team-business DTOs. Each method copies same-named properties with Hutool's CglibUtil, then sets
 * by hand the fields whose names differ on the two sides. The team's identity is groupId on the
 * local side and teamBusinessId on the remote side.
 */
package com.quavirel.helper.visit.convert;

import cn.hutool.extra.cglib.CglibUtil;

import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.visit.dto.VisitGroupDTO;
import com.quavirel.helper.visit.entity.VisitGroupUser;
import com.quavirel.helper.visit.vo.VisitGroupUserVO;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessDTO;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessStaffDTO;

import java.util.Objects;

/**
 * @Description 团队预登记转换类
 **/
public class VisitRegisterGroupConvert {

    /**
     * Returns a new TeamBusinessDTO whose name comes from the company field, because the copy only
     * matches properties by name. There is no null check, so a null argument fails instead of
     * giving null.
     */
    public static TeamBusinessDTO convert(VisitGroupDTO visitGroupDTO) {
        TeamBusinessDTO teamBusinessDTO = CglibUtil.copy(visitGroupDTO, TeamBusinessDTO.class);
        teamBusinessDTO.setName(visitGroupDTO.getCompany());
        return teamBusinessDTO;
    }

    public static TeamBusinessStaffDTO convertTeamBusinessStaffDTO(VisitGroupDTO visitGroupDTO) {
        TeamBusinessStaffDTO teamBusinessStaffDTO = CglibUtil.copy(visitGroupDTO, TeamBusinessStaffDTO.class);
        // The local province, city, area and country become the *Name fields of the staff DTO.
        teamBusinessStaffDTO.setProvinceName(visitGroupDTO.getProvince());
        teamBusinessStaffDTO.setCityName(visitGroupDTO.getCity());
        teamBusinessStaffDTO.setAreaName(visitGroupDTO.getArea());
        teamBusinessStaffDTO.setCountryName(visitGroupDTO.getCountry());
        return teamBusinessStaffDTO;
    }

    public static VisitGroupUserVO convertVisitGroupUserVO(TeamBusinessStaffDTO teamBusinessStaffDTO) {
        VisitGroupUserVO visitGroupUserVO = CglibUtil.copy(teamBusinessStaffDTO, VisitGroupUserVO.class);
        visitGroupUserVO.setGroupId(teamBusinessStaffDTO.getTeamBusinessId());
        return visitGroupUserVO;
    }

    /**
     * Null in gives null out. Besides mapping groupId to teamBusinessId, this overwrites unionId
     * with MyContext.unionId(), so any unionId copied from the entity is replaced.
     */
    public static TeamBusinessStaffDTO convert(VisitGroupUser visitGroupUser) {
        if (visitGroupUser != null) {
            TeamBusinessStaffDTO teamBusinessStaffDTO = CglibUtil.copy(visitGroupUser, TeamBusinessStaffDTO.class);
            teamBusinessStaffDTO.setTeamBusinessId(visitGroupUser.getGroupId());
            teamBusinessStaffDTO.setUnionId(MyContext.unionId());
            return teamBusinessStaffDTO;
        }
        return null;
    }

    public static VisitGroupUser convertVisitGroupUser(TeamBusinessStaffDTO teamBusinessStaffDTO) {
        if (Objects.isNull(teamBusinessStaffDTO)) {
            return null;
        }
        VisitGroupUser visitGroupUser = CglibUtil.copy(teamBusinessStaffDTO, VisitGroupUser.class);
        visitGroupUser.setGroupId(teamBusinessStaffDTO.getTeamBusinessId());
        return visitGroupUser;
    }
}
