/*
 * Looks up company names that match a text fragment, first in the MongoDB collection behind
 * CompanyInfo and, when that page comes back empty, from TycService. Remote results are converted
 * to CompanyInfo documents and matched by companyId against stored ones. Matches are updated and
 * the rest are inserted. The same paged query then runs again, so names from the remote path are
 * read back from the collection. Any exception in the lookup is logged and the caller gets an
 * empty list.
 */
package com.quavirel.helper.visit.service.impl;

import com.alibaba.fastjson.JSON;
import com.anwen.mongo.conditions.interfaces.aggregate.pipeline.Projection;
import com.anwen.mongo.conditions.query.LambdaQueryChainWrapper;
import com.anwen.mongo.model.BaseModelID;
import com.anwen.mongo.model.PageResult;
import com.anwen.mongo.service.impl.ServiceImpl;
import com.anwen.mongo.support.SFunction;
import com.quavirel.helper.visit.entity.CompanyInfo;
import com.quavirel.helper.visit.service.CompanyInfoService;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.example.common.thirty.TycService;
import org.example.common.thirty.entity.Company;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class CompanyInfoServiceImpl extends ServiceImpl<CompanyInfo> implements CompanyInfoService {

    private final static Logger log = LoggerFactory.getLogger(CompanyInfoServiceImpl.class);

    /**
     * Used only when the local page has no rows; its results are written to the collection before
     * being returned.
     */
    @Resource
    private TycService tycService;

    @Override
    public List<String> getCompanyInfoList(String name, Integer pageNum, Integer pageSize) {

        try {
            PageResult<CompanyInfo> page = getCompanyInfoPageResult(name, pageNum, pageSize);
            // Any local hit ends the lookup without a remote call. A page past the stored matches
            // is empty and does go remote: with 3 stored matches and pageSize 10, pageNum 2 is
            // empty, so TycService is asked for page 2.
            if (!CollectionUtils.isEmpty(page.getContentData())) {
                return page.getContentData().stream().map(CompanyInfo::getName).collect(Collectors.toList());
            }
            // Only name and pageNum are passed, so the length of the remote page is decided by
            // TycService, not by pageSize.
            List<Company> companies = tycService.queryCompanyInfo(name, pageNum);
            log.info("响应数据：{}", companies);
            if (!CollectionUtils.isEmpty(companies)) {
                // The returned names come from a fresh local query after saving, not straight from
                // the remote list.
                return saveOrUpdateCompanyInfoByJsonArray(companies, name, pageNum, pageSize);
            }
        } catch (Exception e) {
            // Failures from the remote call, the JSON conversion, the id parse or the batch writes
            // all land here and fall through to the empty list.
            log.error("获取天眼查企业数据失败：{}", e.getMessage(), e);
        }

        return Collections.emptyList();
    }

    /**
     * Matches name with like and projects only the name field. Sorting by order descending puts
     * rows with order 1 before rows with order 0 within the page.
     */
    private PageResult<CompanyInfo> getCompanyInfoPageResult(String name, Integer pageNum, Integer pageSize) {
        return this.lambdaQuery()
                .like(CompanyInfo::getName, name)
                .project(Projection.chain(CompanyInfo::getName, 1))
                .orderByDesc(CompanyInfo::getOrder)
                .page(pageNum, pageSize);
    }

    /**
     * json存入mongodb
     */
    private List<String> saveOrUpdateCompanyInfoByJsonArray(List<Company> companies, String name, Integer pageNum, Integer pageSize) {

        if (CollectionUtils.isEmpty(companies)) {
            return Collections.emptyList();
        }
        List<CompanyInfo> companyInfos = companies.stream()
                .map(company -> {
                    String estiblishTime = company.getEstiblishTime();
                    // A time of exactly "-" is cleared to null, so that marker is not copied into
                    // the stored document.
                    if (StringUtils.hasText(estiblishTime) && estiblishTime.equals("-")) {
                        company.setEstiblishTime(null);
                    }
                    // Converts by writing Company to JSON and parsing it as CompanyInfo, so only
                    // properties whose JSON names match are carried over.
                    CompanyInfo companyInfo = JSON.parseObject(JSON.toJSONString(company), CompanyInfo.class);
                    // The remote id string becomes the numeric companyId. A non-numeric id throws
                    // NumberFormatException, which the caller's catch turns into an empty result.
                    if (StringUtils.hasText(companyInfo.getId())) {
                        companyInfo.setCompanyId(Long.valueOf(companyInfo.getId()));
                    }
                    return companyInfo;
                }).collect(Collectors.toList());

        if (CollectionUtils.isEmpty(companyInfos)) {
            return Collections.emptyList();
        }
        // Records without a companyId are left out; if none remain, getByCompanyIds returns empty
        // without querying.
        List<Object> companyIds = companyInfos.stream()
                .map(CompanyInfo::getCompanyId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // Where two stored rows share one companyId, the first one found is updated.
        Map<Long, String> companyInfoMap = getByCompanyIds(companyIds).stream()
                .collect(Collectors.toMap(CompanyInfo::getCompanyId, BaseModelID::getId, (first, second) -> first));

        companyInfos.forEach(companyInfo -> {

            // Overwrites the id copied from the remote record with the stored document's id for
            // the same companyId, or with null when there is none. This is what decides insert
            // versus update below.
            companyInfo.setId(companyInfoMap.get(companyInfo.getCompanyId()));
            // Sets order to 1 when base equals "广东", otherwise 0; getCompanyInfoPageResult sorts
            // on this value.
            companyInfo.setOrder("广东".equals(companyInfo.getBase()) ? 1 : 0);
        });


        // Records that received a stored id are updated in place; records left with a null id are
        // inserted as new documents.
        List<CompanyInfo> updateList = companyInfos.stream().filter(obj -> StringUtils.hasText(obj.getId())).collect(Collectors.toList());
        List<CompanyInfo> saveList = companyInfos.stream().filter(obj -> StringUtils.isEmpty(obj.getId())).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(saveList)) {
            saveBatch(saveList);
        }
        if (!CollectionUtils.isEmpty(updateList)) {
            updateBatchByIds(updateList);
        }
        // Reruns the original page query so the answer reflects what is now stored.
        return this.getCompanyInfoPageResult(name, pageNum, pageSize).getContentData().stream().map(CompanyInfo::getName).collect(Collectors.toList());
    }

    /**
     * Returns an empty list for null or empty input without querying; otherwise it fetches every
     * document whose companyId is in the list.
     */
    public List<CompanyInfo> getByCompanyIds(List<Object> companyIds) {
        if (CollectionUtils.isEmpty(companyIds)) {
            return Collections.emptyList();
        }
        return lambdaQuery().in(CompanyInfo::getCompanyId, companyIds).list();
    }
}
