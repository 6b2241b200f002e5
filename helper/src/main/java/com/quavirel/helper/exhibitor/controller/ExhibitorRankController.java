/*
 * Endpoints under /exhibitor/rank report exhibitor invitation statistics. The list endpoint reads
 * local invite registrations and returns only each invite number and count. The count, total and
 * filtered-list endpoints delegate to a remote visit registration service. The total endpoint
 * converts that service's PageHelper PageInfo into a MyBatis-Plus Page. Only the first two
 * endpoints carry the login and security exclusion annotations.
 */
package com.quavirel.helper.exhibitor.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.exhibitor.vo.ExhibitorInviteVO;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.service.VisitRegistInfoService;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.hive.dubbo.visit.dto.VisitRegisterDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterDubboService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 展商排名
 */
@RestController
@RequestMapping("/exhibitor/rank")
public class ExhibitorRankController extends BaseController {

    @Resource
    private VisitRegistInfoService visitRegistInfoService;
    @Reference(check = false)
    private VisitRegisterDubboService visitRegisterDubboService;


    @GetMapping("/exhibitorInviteList")
    @ExculdeSecurity
    @ExculdeLogin
    public R<List<ExhibitorInviteVO>> exhibitorInviteList() {
        List<VisitRegistInfo> visitRegisterInfos = visitRegistInfoService.findExhibitorInviteList(HelperConstant.NUMBER, HelperConstant.EXHIBITOR_INVITE_SOURCE);
        // With no source data, the endpoint returns a success with no body instead of an empty
        // list.
        if (CollectionUtils.isEmpty(visitRegisterInfos)) {
            return R.ok();
        }
        // Rows without an invite number are skipped. The invite number is placed in the exhibitor
        // unique id field, so clients read it from there.
        List<ExhibitorInviteVO> list = visitRegisterInfos.stream().filter(visitRegistInfo -> !StringUtils.isEmpty(visitRegistInfo.getExhibitorInviteNo())).map(visitRegistInfo -> {
            ExhibitorInviteVO vo = new ExhibitorInviteVO();
            vo.setExhibitorUniqueId(visitRegistInfo.getExhibitorInviteNo());
            vo.setInviteCount(visitRegistInfo.getInviteCount());
            return vo;
        }).collect(Collectors.toList());
        return R.ok(list);
    }

    @PostMapping("/exhibitorInviteCount/{exhibitorInviteNo}")
    @ExculdeSecurity
    @ExculdeLogin
    public R<?> exhibitorInviteCount(@PathVariable("exhibitorInviteNo") String exhibitorInviteNo) {
        // Counting happens remotely, by invite source and invite number; the result is returned as
        // is.
        return R.ok(visitRegisterDubboService.countBySourceAndExhibitorInviteNo(HelperConstant.EXHIBITOR_INVITE_SOURCE, exhibitorInviteNo));
    }

    @PostMapping("/exhibitorInviteTotal")
    public R<Page<VisitRegisterDTO>> exhibitorInviteTotal(@RequestBody VisitRegistInfo visitRegistInfo) {
        PageInfo<VisitRegisterDTO> pageInfo = visitRegisterDubboService.findByPage(visitRegistInfo.getPageNum(), visitRegistInfo.getPageSize(), visitRegistInfo.getSource(), visitRegistInfo.getExhibitorInviteNo(), visitRegistInfo.getSearchKey());
        // A total of zero or less short-circuits to an empty page that keeps the requested page
        // number and size.
        if (pageInfo.getTotal() <= 0) {
            return R.ok(new Page<>(visitRegistInfo.getPageNum(), visitRegistInfo.getPageSize()));
        }
        // Page does not know the total, records or page count until they are copied from PageInfo.
        // Current page and size come from the request, not from PageInfo.
        Page<VisitRegisterDTO> page = new Page<>(visitRegistInfo.getPageNum(), visitRegistInfo.getPageSize(), pageInfo.getTotal());
        page.setRecords(pageInfo.getList());
        page.setPages(pageInfo.getPages());
        return R.ok(page);
    }

    @PostMapping("/exhibitorInviteList")
    public R<?> exhibitorInviteList(@RequestBody VisitRegistInfo visitRegistInfo) {
        // Without an invite number, nothing is queried and an empty success is returned.
        if (StringUtils.isEmpty(visitRegistInfo.getExhibitorInviteNo())) {
            return R.ok();
        }
        // Source, invite number and search key are passed through to the remote service, which
        // does the filtering.
        return R.ok(visitRegisterDubboService.findBySourceAndExhibitorInviteNo(visitRegistInfo.getSource(), visitRegistInfo.getExhibitorInviteNo(), visitRegistInfo.getSearchKey()));
    }
}
