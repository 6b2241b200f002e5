/*
 * Maps the /visit/group endpoints for visitor groups onto two services. VisitGroupService creates
 * a group together with its master, changes the master, and serves member lookups by mobile, by id
 * or by group id. VisitGroupUserService adds and edits single members. Each handler delegates in
 * one call and wraps the outcome in R.ok. The save and update handlers ignore any service result
 * and return R.ok() with no payload.
 */
package com.quavirel.helper.visit.controller;

import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.visit.dto.VisitGroupDTO;
import com.quavirel.helper.visit.entity.VisitGroupUser;
import com.quavirel.helper.visit.service.VisitGroupService;
import com.quavirel.helper.visit.service.VisitGroupUserService;
import com.quavirel.helper.visit.vo.VisitGroupUserVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;

import java.util.List;

import org.example.common.anno.Idempotent;
import org.example.common.domain.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 观众组队 Controller
 */
@RestController
@RequestMapping("/visit/group")
public class VisitGroupController{

    private final VisitGroupService visitGroupService;
    private final VisitGroupUserService visitGroupUserService;

    public VisitGroupController(final VisitGroupService visitGroupService, final VisitGroupUserService visitGroupUserService) {
        this.visitGroupService = visitGroupService;
        this.visitGroupUserService = visitGroupUserService;
    }

    @PostMapping("/save")
    @Idempotent(express = "#visitGroupDTO.mobile")
    public R<Boolean> save(@RequestBody @Validated VisitGroupDTO visitGroupDTO) {
        visitGroupService.saveGroupAndMaster(visitGroupDTO);
        return R.ok();
    }

    @GetMapping("/getVisitGroupUserListByMobile")
    @ExculdeSecurity
    public R<List<VisitGroupUserVO>> getVisitGroupUserListByMobile(@RequestParam String mobile) {
        return R.ok(visitGroupService.getVisitGroupUserListByMobile(mobile));
    }

    @PostMapping("/updateVisitGroupUser")
    public R<Boolean> updateVisitGroupUser(@RequestBody @Validated VisitGroupUser visitGroupUser) {
        // The member body is validated before the service applies the change. No idempotency key
        // is set here, unlike the two save endpoints.
        visitGroupUserService.updateVisitGroupUser(visitGroupUser);
        return R.ok();
    }

    @PostMapping("/saveVisitGroupUser")
    @Idempotent(express = "#visitGroupUser.mobile")
    public R<Boolean> saveVisitGroupUser(@RequestBody @Validated VisitGroupUser visitGroupUser) {
        visitGroupUserService.saveVisitGroupUser(visitGroupUser);
        return R.ok();
    }

    @GetMapping("/updateMaster")
    public R<Boolean> updateMaster(@RequestParam Integer visitGroupUserId, @RequestParam Integer groupId) {
        visitGroupService.updateMaster(visitGroupUserId, groupId);
        return R.ok();
    }

    @GetMapping("/getLoginUserVisitGroupInfo")
    public R<VisitGroupUserVO> getLoginUserVisitGroupInfo() {
        // Takes the mobile from the current session via MyContext rather than from the request, so
        // the caller gets their own group entry.
        return R.ok(visitGroupService.getVisitGroupUserByMobile(MyContext.session().getMobile()));
    }

    @GetMapping("/getVisitGroupUserById")
    public R<VisitGroupUserVO> getVisitGroupUserById(@RequestParam Integer id) {
        return R.ok(visitGroupService.getVisitGroupUserById(id));
    }

    @GetMapping("/getVisitGroupUserListByGroupId")
    @ExculdeSecurity
    public R<List<VisitGroupUserVO>> getVisitGroupUserListByGroupId(Integer groupId){
        return R.ok(visitGroupService.getVisitGroupUserListByGroupId(groupId));
    }

}
