/*
 * Serves the exhibit side of the helper: paged lists of exhibits, single-exhibit lookups, a
 * ranking of the most-collected exhibits, and a toggle that lets the current user collect or
 * uncollect an exhibit. Exhibit data comes from the remote SmebExhibitsServiceExport, and
 * exhibitor details come from SmebExhibitorInfoServiceExport. Collect records live locally behind
 * ExhibitorCollectService, always under the type HelperConstant.EXHIBITS. Each read copies remote
 * beans into ExhibitorInfoExhibitVO by property name, then adds collect counts and, for logged-in
 * callers, a collected flag. Paged results are rebuilt from PageHelper's PageInfo into a
 * MyBatis-Plus Page.
 */
package com.quavirel.helper.exhibitor.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.utils.EntityDateUtil;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;
import com.quavirel.helper.exhibitor.service.ExhibitorCollectService;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoExhibitVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.joneying.web.logger.annotation.CommonController;
import com.melritra.exhibitor.bean.basic.SmebExhibitorInfo;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorInfoExhibit;
import com.melritra.exhibitor.export.SmebExhibitorInfoServiceExport;
import com.melritra.exhibitor.export.SmebExhibitsServiceExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 展品管理
 */
@RestController
@Api(tags = "展品接口")
public class ExhibitsController extends BaseController {

    /**
     * check = false lets the application start even when no provider of this Dubbo service is
     * available, so the failure shows up at the first call instead.
     */
    @Reference(check = false)
    private SmebExhibitorInfoServiceExport smebExhibitorInfoServiceExport;

    @Reference(check = false)
    private SmebExhibitsServiceExport smebExhibitsServiceExport;

    @Resource
    private ExhibitorCollectService exhibitorCollectService;

    /**
     * 收藏展品 || 取消收藏
     *
     * @param sourceId 展品id
     */
    @GetMapping
    @CommonController(description = "收藏展品 || 取消收藏")
    @ApiOperation(value = "收藏展品 || 取消收藏", httpMethod = "GET")
    public R<Boolean> collect(@PathVariable("sourceId") Integer sourceId) {
        // The session is read up front because a newly created record takes its owner from
        // session.getUserId().
        MySession session = MyContext.session();
        // The lookup passes only the exhibit id and the exhibit type, and whether a record comes
        // back decides which way the toggle goes.
        ExhibitorCollect collect = exhibitorCollectService.findCollectBySourceIdAndType(sourceId, HelperConstant.EXHIBITS);
        // No record means the exhibit is not yet collected, so one is created. An existing record
        // is deleted by id, so two calls in a row return to the starting state.
        if (ObjectUtils.isEmpty(collect)) {
            collect = new ExhibitorCollect();
            collect.setUserId(session.getUserId());
            collect.setSourceId(sourceId);
            collect.setType(HelperConstant.EXHIBITS);
            // Must run before save, because save persists the entity as it stands at that moment.
            EntityDateUtil.supplementInsert(collect);
            exhibitorCollectService.save(collect);
        } else {
            exhibitorCollectService.removeById(collect.getId());
        }
        // The response carries no data in either branch, so the client cannot tell from it whether
        // the exhibit ended up collected.
        return R.ok();
    }

    /**
     * 我收藏的展品
     *
     * @return 展品分页
     */
    @PostMapping
    @CommonController(description = "我收藏的展品")
    @ApiOperation(value = "我收藏的展品", httpMethod = "GET")
    public R<Page<ExhibitorInfoExhibitVO>> findExhibitPageByCollect(@RequestBody ExhibitorCollect exhibitorCollect) {
        // The request body supplies only pageNum and pageSize, and the collect list is looked up
        // from the exhibit type alone.
        List<ExhibitorCollect> exhibitorCollects = exhibitorCollectService.findListByUserIdAndType(HelperConstant.EXHIBITS);
        // With no collect records the response is an empty R with no page rather than an empty
        // page, so callers must handle a null payload.
        if (CollectionUtils.isEmpty(exhibitorCollects)) {
            return R.ok();
        }
        // Paging happens remotely over this id list: with 25 collected ids, pageNum 2 and pageSize
        // 10, the remote page holds at most 10 of them.
        List<Integer> collect = exhibitorCollects.stream().map(ExhibitorCollect::getSourceId).collect(Collectors.toList());
        SmebExhibitorInfoExhibit smebExhibitorInfoExhibit = new SmebExhibitorInfoExhibit();
        smebExhibitorInfoExhibit.setPageNum(exhibitorCollect.getPageNum());
        smebExhibitorInfoExhibit.setPageSize(exhibitorCollect.getPageSize());
        // Number is fixed from HelperConstant.NUMBER, not taken from the request.
        smebExhibitorInfoExhibit.setNumber(HelperConstant.NUMBER);
        smebExhibitorInfoExhibit.setIds(collect);
        PageInfo<SmebExhibitorInfoExhibit> page = smebExhibitsServiceExport.collectExhibitPage(smebExhibitorInfoExhibit);
        List<ExhibitorInfoExhibitVO> vos = new ArrayList<>();
        for (SmebExhibitorInfoExhibit info : page.getList()) {
            ExhibitorInfoExhibitVO vo = new ExhibitorInfoExhibitVO();
            // copyProperties copies properties whose names and types match. Fields only the VO
            // has, such as collectCount and collect, stay unset here, unlike in findPage.
            BeanUtils.copyProperties(info, vo);
            vos.add(vo);
        }
        // PageHelper's number, size and total carry over unchanged: 2, 10 and 25 become a Page
        // with current 2, size 10, total 25, plus the copied records.
        Page<ExhibitorInfoExhibitVO> pageVos = new Page<>(page.getPageNum(), page.getPageSize(), page.getTotal());
        pageVos.setRecords(vos);
        return R.ok(pageVos);
    }

    /**
     * 展品分页查询
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "展品分页查询", httpMethod = "POST")
    public R<Page<ExhibitorInfoExhibitVO>> findPage(@RequestBody SmebExhibitorInfoExhibit smebExhibitorInfoExhibit) {
        // Conversion must run before the remote query, so the query receives the full industry
        // name in place of a short code sent by the client.
        this.conversion(smebExhibitorInfoExhibit);
        // Any Number the client sent is overwritten with EXHIBITOR_QUERY_NUMBER.
        smebExhibitorInfoExhibit.setNumber(HelperConstant.EXHIBITOR_QUERY_NUMBER);
        PageInfo<SmebExhibitorInfoExhibit> page = smebExhibitsServiceExport.findPageByItem(smebExhibitorInfoExhibit);
        List<ExhibitorInfoExhibitVO> vos = new ArrayList<>();
        for (SmebExhibitorInfoExhibit info : page.getList()) {
            ExhibitorInfoExhibitVO vo = new ExhibitorInfoExhibitVO();
            BeanUtils.copyProperties(info, vo);
            // Counts are queried one exhibit at a time, so a page of 10 rows costs 10 count calls,
            // plus 10 collect checks when the caller is logged in.
            Integer count = exhibitorCollectService.countBySourceIdAndType(info.getId(), HelperConstant.EXHIBITS);
            vo.setCollectCount(count);
            // Anonymous callers get no collected flag, and the VO keeps its default value for
            // collect.
            if (MyContext.isLogin()) {
                boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITS);
                vo.setCollect(isCollect);
            }
            vos.add(vo);
        }
        Page<ExhibitorInfoExhibitVO> pageVos = new Page<>(page.getPageNum(), page.getPageSize(), page.getTotal());
        pageVos.setRecords(vos);
        return R.ok(pageVos);
    }

    /**
     * 展品详情
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "展品详情", httpMethod = "GET")
    public R<ExhibitorInfoExhibitVO> findById(@PathVariable("id") Integer id) {
        SmebExhibitorInfoExhibit exhibit = smebExhibitsServiceExport.findById(id);
        // A missing exhibit yields an empty successful response rather than an error.
        if (ObjectUtils.isEmpty(exhibit)) {
            return R.ok();
        }
        ExhibitorInfoExhibitVO vo = new ExhibitorInfoExhibitVO();
        BeanUtils.copyProperties(exhibit, vo);
        Integer collectCount = exhibitorCollectService.countBySourceIdAndType(id, HelperConstant.EXHIBITS);
        vo.setCollectCount(collectCount);
        if (MyContext.isLogin()) {
            boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(id, HelperConstant.EXHIBITS);
            vo.setCollect(isCollect);
        }
        // The exhibitor is fetched by the exhibit's exhibitorInfoId to fill booth number, business
        // name and logo URL, which belong to the exhibitor rather than the exhibit.
        SmebExhibitorInfo exhibitorInfo = smebExhibitorInfoServiceExport.findById(exhibit.getExhibitorInfoId());
        vo.setExhibitorBoothNo(exhibitorInfo.getBoothNo());
        vo.setExhibitorName(exhibitorInfo.getBusinessName());
        vo.setExhibitorLogUrl(exhibitorInfo.getLogoUrl());
        return R.ok(vo);
    }


    /**
     * 热门展品
     *
     * @return List
     */
    @GetMapping
    @ExculdeSecurity
    @CommonController(description = "热门展品")
    @ApiOperation(value = "热门展品", httpMethod = "POST")
    public R<List<ExhibitorInfoExhibitVO>> hotExhibits() {
        // Returns grouped collect totals per exhibit id. An empty result gives an empty R with no
        // list.
        List<ExhibitorCollectGroupBy> exhibitorCollects = exhibitorCollectService.findTopGroupBySourceId(HelperConstant.EXHIBITS);
        if (CollectionUtils.isEmpty(exhibitorCollects)) {
            return R.ok();
        }
        List<Integer> ids = exhibitorCollects.stream().map(ExhibitorCollectGroupBy::getSourceId).collect(Collectors.toList());
        // The order of the returned list is not relied on: counts are matched back by id below,
        // and the list is sorted afterwards.
        List<SmebExhibitorInfoExhibit> exhibitorInfoExhibits = smebExhibitsServiceExport.listByIds(ids);
        List<ExhibitorInfoExhibitVO> vos = new ArrayList<>();
        for (SmebExhibitorInfoExhibit info : exhibitorInfoExhibits) {
            ExhibitorInfoExhibitVO vo = new ExhibitorInfoExhibitVO();
            BeanUtils.copyProperties(info, vo);
            // Copies the grouped total for the matching source id into collectCount. If several
            // groups share an id the last one wins, and an exhibit with no matching group keeps
            // collectCount unset.
            exhibitorCollects.stream().filter(v -> v.getSourceId().equals(info.getId())).forEach(v -> vo.setCollectCount(v.getTotal()));
            if (MyContext.isLogin()) {
                boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITS);
                vo.setCollect(isCollect);
            }
            vos.add(vo);
        }
        // Sorts by collectCount in descending order: totals of 12 for exhibit 7 and 30 for exhibit
        // 3 put exhibit 3 first, then 7.
        vos = vos.stream().sorted((v1, v2) -> v2.getCollectCount().compareTo(v1.getCollectCount())).collect(Collectors.toList());
        return R.ok(vos);
    }

    /**
     * 应用行业
     */
    private void conversion(SmebExhibitorInfoExhibit exhibit) {
        // A null industry name skips the mapping, and any code not listed falls to the empty
        // default, which leaves the value unchanged.
        if (null != exhibit.getApplicationIndustryName()) {
            // Codes are matched case-sensitively on the exact string, so "3C" matches but "3c"
            // does not.
            switch (exhibit.getApplicationIndustryName()) {
                case "jjg":
                    exhibit.setApplicationIndustryName("机加工/精密零件制造");
                    break;
                case "jc":
                    exhibit.setApplicationIndustryName("机床及相关行业");
                    break;
                case "fb":
                    exhibit.setApplicationIndustryName("非标设备及自动化集成");
                    break;
                case "mj":
                    exhibit.setApplicationIndustryName("模具及配件");
                    break;
                case "qc":
                    exhibit.setApplicationIndustryName("汽车、摩托车整车及零部件");
                    break;
                case "xny":
                    exhibit.setApplicationIndustryName("新能源技术");
                    break;
                case "3C":
                    exhibit.setApplicationIndustryName("3C及电子制造");
                    break;
                case "jd":
                    exhibit.setApplicationIndustryName("家电及厨卫");
                    break;
                case "yl":
                    exhibit.setApplicationIndustryName("医疗器械、生物科技");
                    break;
                case "gtx":
                    exhibit.setApplicationIndustryName("光通信、半导体、照明及应用");
                    break;
                case "zb":
                    exhibit.setApplicationIndustryName("钟表、珠宝、眼镜等制品");
                    break;
                case "jxzz":
                    exhibit.setApplicationIndustryName("机械及机械配件制造");
                    break;
                case "wl":
                    exhibit.setApplicationIndustryName("物流运输、包装印刷");
                    break;
                case "hkht":
                    exhibit.setApplicationIndustryName("航空航天、铁路及轨道交通");
                    break;
                case "gyhl":
                    exhibit.setApplicationIndustryName("工业互联网、物联网");
                    break;
                default:
            }
        }
    }
}
