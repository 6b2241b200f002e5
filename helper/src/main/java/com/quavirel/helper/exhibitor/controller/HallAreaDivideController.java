/*
 * Lists hall area divisions from a remote Dubbo service for callers who need not be logged in,
 * with the filter forced to enabled entries and a default year.
 */
package com.quavirel.helper.exhibitor.controller;

import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.enums.StatusEnum;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.melritra.exhibitor.bean.basic.HallAreaDivide;
import com.melritra.exhibitor.export.HallAreaDivideExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "展馆区域划分")
public class HallAreaDivideController {
    @Reference(check = false)
    private HallAreaDivideExport hallAreaDivideExport;

    @GetMapping
    @ApiOperation("列表查询")
    @ExculdeSecurity
    @ExculdeLogin
    public R<List<HallAreaDivide>> list(HallAreaDivide hallAreaDivide) {
        // Status is always overwritten with the enabled status, so a caller cannot list disabled
        // divisions through this endpoint.
        hallAreaDivide.setStatus(StatusEnum.ENABLE.getStatus());
        // Only a missing year is filled with EXHIBITOR_QUERY_YEAR, and a year the caller supplies
        // is kept.
        if (Objects.isNull(hallAreaDivide.getYear())) {
            hallAreaDivide.setYear(HelperConstant.EXHIBITOR_QUERY_YEAR);
        }
        List<HallAreaDivide> list = hallAreaDivideExport.list(hallAreaDivide);
        return R.ok(list);
    }
}
