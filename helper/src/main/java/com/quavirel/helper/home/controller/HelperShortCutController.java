/*
 * Returns enabled shortcut entries, sorted by their sort field in ascending order, to callers
 * exempt from security checks, using the MyBatis-Plus chained lambda query.
 */
package com.quavirel.helper.home.controller;

import com.quavirel.helper.common.enums.StatusEnum;
import com.quavirel.helper.home.entity.ShortCut;
import com.quavirel.helper.home.service.ShortCutService;
import com.joneying.web.authentication.annotation.ExculdeSecurity;

import java.util.List;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/helper/shortCut")
public class HelperShortCutController {

    @Resource
    private ShortCutService shortCutService;

    @GetMapping("/list")
    @ExculdeSecurity
    public R<List<ShortCut>> list() {
        // Only rows whose status equals the enabled code are kept. No paging is applied, so the
        // whole matching set is loaded.
        return R.ok(shortCutService.lambdaQuery()
                .eq(ShortCut::getStatus, StatusEnum.ENABLE.getStatus())
                .orderByAsc(ShortCut::getSort)
                .list());
    }
}
