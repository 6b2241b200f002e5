/*
 * Mongo-backed company service whose extra lookup returns one page of keyword matches as strings.
 */
package com.quavirel.helper.visit.service;

import com.anwen.mongo.service.IService;
import com.quavirel.helper.visit.entity.CompanyInfo;

import java.util.List;

public interface CompanyInfoService extends IService<CompanyInfo> {
    List<String> getCompanyInfoList(String keyword, Integer pageIndex, Integer pageSize);
}
