/*
 * Serves exhibitor invitation and favourite data by joining local visitor registrations and
 * favourite records with exhibitor details from a remote service. The ranking endpoint takes
 * exhibitor ids from the remote list and asks the local favourite service for grouped counts. It
 * then decorates each group with exhibitor fields and, for a logged-in user, whether they
 * favourited it. The invite count and rank endpoints read registrations scoped by a fixed number
 * and the exhibitor-invite source. The paging endpoint passes the request body straight to the
 * registration service.
 */
package com.quavirel.helper.exhibitor.controller;

import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.extra.cglib.CglibUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.enums.StatusEnum;
import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;
import com.quavirel.helper.exhibitor.service.ExhibitorCollectService;
import com.quavirel.helper.exhibitor.vo.ExhibitorInviteVO;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.service.VisitRegistInfoService;
import com.quavirel.helper.visit.vo.VisitRegistInfoVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.melritra.exhibitor.bean.basic.SmebExhibitorInfo;
import com.melritra.exhibitor.export.SmebExhibitorInfoServiceExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "展商扩邀接口")
public class ExhibitorInviteController extends BaseController {

    @Resource
    private VisitRegistInfoService registInfoService;
    @Reference(check = false)
    private SmebExhibitorInfoServiceExport infoServiceExport;
    @Resource
    private ExhibitorCollectService exhibitorCollectService;

    /**
     * 展商扩邀排行
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "展商扩邀排行", notes = "展商扩邀排行")
    public R<List<ExhibitorInviteVO>> findRank() {
        SmebExhibitorInfo smebExhibitorInfo = new SmebExhibitorInfo();
        smebExhibitorInfo.setNumber(HelperConstant.EXHIBITOR_QUERY_NUMBER);
        smebExhibitorInfo.setApproveStatus(StatusEnum.ENABLE.getStatus());

        // Approved exhibitors for the configured number; their ids scope the favourite counts
        // fetched next.
        List<SmebExhibitorInfo> exhibitorInfoList = infoServiceExport.findExhibitorInfoList(smebExhibitorInfo);
        // The output keeps this list's order, so the ranking depends entirely on how this query
        // orders its grouped rows.
        List<ExhibitorCollectGroupBy> exhibitorCollectGroupByList = exhibitorCollectService.findCollectCountBySourceIdsAndTypeOrderByTotal(HelperConstant.EXHIBITOR,
                CollStreamUtil.toList(exhibitorInfoList, SmebExhibitorInfo::getId));

        // With no grouped rows, the ranking is empty even when exhibitors exist. Only exhibitors
        // that have a grouped row can appear in the result.
        if (CollectionUtils.isEmpty(exhibitorCollectGroupByList)) {
            return R.ok(Collections.emptyList());
        }

        List<Integer> userCollectExhibitorIds;

        // Favourites are looked up only for a logged-in user; the empty list otherwise keeps later
        // membership checks harmless.
        if (MyContext.isLogin()) {
            userCollectExhibitorIds = exhibitorCollectService.findListByUserIdAndType(HelperConstant.EXHIBITOR)
                    .stream().map(ExhibitorCollect::getSourceId).collect(Collectors.toList());
        } else {
            userCollectExhibitorIds = Collections.emptyList();
        }
        // Indexing by id lets each grouped row find its exhibitor without scanning the list.
        Map<Integer, SmebExhibitorInfo> exhibitorInfoMap = CollStreamUtil.toMap(exhibitorInfoList, SmebExhibitorInfo::getId, obj -> obj);
        // Rows whose source id is not among the fetched exhibitors are dropped instead of
        // producing a null lookup.
        List<ExhibitorInviteVO> exhibitorInviteVOList = exhibitorCollectGroupByList.stream().filter(obj -> exhibitorInfoMap.containsKey(obj.getSourceId())).map(obj -> {
            SmebExhibitorInfo exhibitorInfo = exhibitorInfoMap.get(obj.getSourceId());
            // Matching properties are copied first, then name, unique id and favourite count are
            // set explicitly from the exhibitor and group.
            ExhibitorInviteVO exhibitorInviteVO = CglibUtil.copy(exhibitorInfo, ExhibitorInviteVO.class);
            exhibitorInviteVO.setExhibitorName(exhibitorInfo.getBusinessName());
            exhibitorInviteVO.setExhibitorUniqueId(exhibitorInfo.getUniqueId());
            exhibitorInviteVO.setCollectCount(obj.getTotal());
            // For anonymous callers, collect is not set here.
            if (MyContext.isLogin()) {
                exhibitorInviteVO.setCollect(userCollectExhibitorIds.contains(obj.getSourceId()));
            }
            return exhibitorInviteVO;
        }).collect(Collectors.toList());
        return R.ok(exhibitorInviteVOList);
    }


    /**
     * 展商邀请数量
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "展商邀请数量", notes = "展商邀请数量")
    public R<Integer> exhibitorInviteCount(@PathVariable("exhibitorInviteNo") String exhibitorInviteNo) {
        // Counting is delegated to the registration service, scoped by the fixed number, the
        // exhibitor-invite source and the invite number from the path.
        int count = registInfoService.findExhibitorInviteCount(HelperConstant.NUMBER, HelperConstant.EXHIBITOR_INVITE_SOURCE, exhibitorInviteNo);
        return R.ok(count);
    }

    /**
     * 获取展商排名
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "展商排名", notes = "展商排名")
    public R<ExhibitorInviteVO> findExhibitorRank(@PathVariable("exhibitorInviteNo") String exhibitorInviteNo) {
        // The list position is the rank. The loop below finds the caller's entry and compares it
        // with the entry after it.
        List<VisitRegistInfo> list = registInfoService.findExhibitorInviteList(HelperConstant.NUMBER, HelperConstant.EXHIBITOR_INVITE_SOURCE);
        if (CollectionUtils.isEmpty(list)) {
            return R.ok();
        }
        VisitRegistInfo currentVisitRegistInfo = null;
        int index = 0;
        // The linear scan stops at the first match, so if invite numbers repeat, the earliest
        // entry wins.
        for (int i = 0; i < list.size(); i++) {
            VisitRegistInfo visitRegistInfo = list.get(i);
            if (StringUtils.equals(exhibitorInviteNo, visitRegistInfo.getExhibitorInviteNo())) {
                currentVisitRegistInfo = visitRegistInfo;
                index = i;
                break;
            }
        }
        // An unknown invite number yields an empty success rather than an error.
        if (Objects.isNull(currentVisitRegistInfo)) {
            return R.ok();
        }

        ExhibitorInviteVO exhibitorInviteVO = CglibUtil.copy(currentVisitRegistInfo, ExhibitorInviteVO.class);
        // For the last entry there is no following neighbour, and difference stays unset.
        if (index + 1 < list.size()) {
            VisitRegistInfo pre = list.get(index + 1);
            // For example, if the caller at index 0 has 12 invites and the entry at index 1 has
            // 15, difference is 15 - 12 = 3.
            exhibitorInviteVO.setDifference(pre.getInviteCount() - exhibitorInviteVO.getInviteCount());
        }
        return R.ok(exhibitorInviteVO);
    }

    @PostMapping
    @ApiOperation(value = "展商邀请观众-分页", notes = "展商邀请观众-分页")
    @ExculdeSecurity
    public R<Page<VisitRegistInfoVO>> findVisitPage(@RequestBody VisitRegistInfo visitRegistInfo) {
        // Filtering and paging happen in the service; the resulting page is then converted to view
        // objects.
        Page<VisitRegistInfo> page = registInfoService.findPage(visitRegistInfo);
        Page<VisitRegistInfoVO> pageVos = BaseVO.conversion(page, VisitRegistInfoVO.class);
        return R.ok(pageVos);
    }

}
