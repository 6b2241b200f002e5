/*
 * Exposes GET /companyInfo/search. It passes a name, a page number and a page size straight to
 * CompanyInfoService and returns the resulting list of strings wrapped in R.ok.
 */
package com.quavirel.helper.visit.controller;

import com.quavirel.helper.visit.service.CompanyInfoService;
import com.joneying.web.authentication.annotation.ExculdeSecurity;

import java.util.List;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 企业信息 Controller
 */
@RestController
@RequestMapping("/companyInfo")
public class CompanyInfoController{
    @Resource
    private CompanyInfoService companyInfoService;

    /**
     * All three query parameters are required, so Spring rejects a request missing any of them
     * before the service runs. No range checks are made here on pageNum or pageSize.
     */
    @GetMapping("/search")
    @ExculdeSecurity
    public R<List<String>> search(@RequestParam String name, @RequestParam Integer pageNum, @RequestParam Integer pageSize) {
        List<String> companyInfoList = companyInfoService.getCompanyInfoList(name, pageNum, pageSize);
        return R.ok(companyInfoList);
    }
}
