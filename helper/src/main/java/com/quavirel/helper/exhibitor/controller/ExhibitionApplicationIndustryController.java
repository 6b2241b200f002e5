/*
 * Exposes a public GET endpoint that lists exhibit application industries through a remote Dubbo
 * service. Request parameters bind into a filter object, which is forced to the enabled status and
 * given a default year when none is sent. The remote list is returned wrapped in R.
 */
package com.quavirel.helper.exhibitor.controller;

import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.enums.StatusEnum;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.bean.exhibits.SmebExhibitApplicationIndustry;
import com.melritra.exhibitor.export.ExhibitApplicationIndustryExport;
import com.melritra.exhibitor.vo.exhibits.ExhibitApplicationIndustryVO;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/exhibition/application/industry")
public class ExhibitionApplicationIndustryController {

    /**
     * With check = false, the application can start even when no provider of this remote service
     * is available yet.
     */
    @Reference(check = false)
    private ExhibitApplicationIndustryExport exhibitApplicationIndustryExport;

    @GetMapping("/list")
    @ApiOperation("列表查询")
    @ExculdeSecurity
    @ExculdeLogin
    public R<List<ExhibitApplicationIndustryVO>> list(SmebExhibitApplicationIndustry smebExhibitApplicationIndustry) {
        // Status is always overwritten, so callers cannot list entries with any other status
        // through this endpoint.
        smebExhibitApplicationIndustry.setStatus(StatusEnum.ENABLE.getStatus());
        // Only a null year is defaulted; any year the caller sends is passed through unchanged.
        if (Objects.isNull(smebExhibitApplicationIndustry.getYear())) {
            smebExhibitApplicationIndustry.setYear(HelperConstant.EXHIBITOR_QUERY_YEAR);
        }
        List<ExhibitApplicationIndustryVO> list = this.exhibitApplicationIndustryExport.list(smebExhibitApplicationIndustry);
        return R.ok(list);
    }
}
