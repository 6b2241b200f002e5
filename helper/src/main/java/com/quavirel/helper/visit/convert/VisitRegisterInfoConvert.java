/*
 * Converts visit registration records between the stored entity, the remote VisitRegisterDTO,
 * PageHelper pages and the VO built from team members. Each conversion is a CglibUtil property
 * copy followed by fixes for the fields that differ in name or type. Every single-object method
 * returns null for null input.
 */
package com.quavirel.helper.visit.convert;

import cn.hutool.extra.cglib.CglibUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.vo.VisitRegistInfoVO;
import com.melritra.hive.dubbo.visit.dto.TeamBusinessStaffDTO;
import com.melritra.hive.dubbo.visit.dto.VisitRegisterDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class VisitRegisterInfoConvert {

    /** any object TO toClass */
    public static <S, T> T convert(Object registInfo, Class<T> toClass) {
        if (Objects.isNull(registInfo)) {
            return null;
        }
        return CglibUtil.copy(registInfo, toClass);
    }

    public static VisitRegisterDTO convert(VisitRegistInfo registInfo) {
        if (Objects.isNull(registInfo)) {
            return null;
        }
        VisitRegisterDTO visitRegister = CglibUtil.copy(registInfo, VisitRegisterDTO.class);
        // The entity keeps question as JSON text. Here it is parsed into a list for the DTO, and
        // the reverse method serializes it back with JSON.toJSONString.
        visitRegister.setQuestion(JSON.parseArray(registInfo.getQuestion(), Object.class));
        return visitRegister;
    }

    /** register TO registInfo */
    public static VisitRegistInfo convert(VisitRegisterDTO register) {
        if (Objects.isNull(register)) {
            return null;
        }
        VisitRegistInfo visitRegister = CglibUtil.copy(register, VisitRegistInfo.class);
        visitRegister.setQuestion(JSON.toJSONString(register.getQuestion()));
        return visitRegister;
    }

    /** PageInfo<register> TO Page<registInfo> */
    public static Page<VisitRegistInfo> convert(PageInfo<VisitRegisterDTO> registPage) {
        // Each DTO goes through convert(VisitRegisterDTO), so a null element becomes a null
        // record. Page number, size and total carry over unchanged: pageNum 2, pageSize 10, total
        // 35 gives a Page at current 2, size 10, total 35, and an empty list still keeps its
        // total.
        List<VisitRegistInfo> newList = registPage.getList().stream().map(VisitRegisterInfoConvert::convert)
            .collect(Collectors.toList());
        Page<VisitRegistInfo> newPage = new Page<>(registPage.getPageNum(), registPage.getPageSize(),
            registPage.getTotal());
        newPage.setRecords(newList);
        return newPage;
    }

    public static VisitRegistInfoVO convert(TeamBusinessStaffDTO teamBusinessStaffDTO) {
        if(Objects.isNull(teamBusinessStaffDTO)) {
            return null;
        }
        VisitRegistInfoVO visitRegistInfo = CglibUtil.copy(teamBusinessStaffDTO, VisitRegistInfoVO.class);
        visitRegistInfo.setProvince(teamBusinessStaffDTO.getProvinceName());
        visitRegistInfo.setCity(teamBusinessStaffDTO.getCityName());
        visitRegistInfo.setArea(teamBusinessStaffDTO.getAreaName());
        visitRegistInfo.setCountry(teamBusinessStaffDTO.getCountryName());
        // Every record built from a team member is flagged as a group registration with a
        // successful pre-registration.
        visitRegistInfo.setIsGroupRegister(true);
        visitRegistInfo.setIsPreSuccess(true);
        return visitRegistInfo;
    }
}
