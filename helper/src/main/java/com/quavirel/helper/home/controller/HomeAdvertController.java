/*
 * Lists home-page adverts that are enabled and flagged for the helper, querying through
 * MyBatis-Plus and returning the list in R without requiring login.
 */
package com.quavirel.helper.home.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.quavirel.helper.common.enums.StatusEnum;
import com.quavirel.helper.home.entity.HomeAdvert;
import com.quavirel.helper.home.service.HomeAdvertService;
import com.joneying.web.authentication.annotation.ExculdeLogin;

import java.util.List;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/home/advert")
public class HomeAdvertController {
    @Resource
    private HomeAdvertService homeAdvertService;

    @GetMapping("/list")
    @ExculdeLogin
    public R<List<HomeAdvert>> list() {
        // Both conditions are combined with AND: an advert needs status equal to the enabled code
        // and isHelperEnable set to true. No ordering is given, so the database decides the row
        // order.
        return  R.ok(homeAdvertService.list(Wrappers.<HomeAdvert>lambdaQuery()
                .eq(HomeAdvert::getStatus, StatusEnum.ENABLE.getStatus())
                .eq(HomeAdvert::getIsHelperEnable, true)));
    }


}
