/*
 * Forwards team-activity requests to a remote Dubbo service. The list and page calls take a query
 * object bound from request parameters, the detail call takes the team id from the path, and the
 * draw call asks the service for a random draw. The first three are marked security-exempt; draw
 * carries no such marker.
 */
package com.quavirel.helper.hive.controller;

import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.hive.dubbo.team.dto.TeamBusinessDTO;
import com.melritra.hive.dubbo.team.dto.TeamBusinessPageDTO;
import com.melritra.hive.dubbo.team.service.TeamBusinessDubboService;

import java.util.List;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/team")
public class TeamController {

    /**
     * check = false means the application starts even when no provider is reachable yet.
     */
    @Reference(check = false)
    private TeamBusinessDubboService teamBusinessDubboService;

    /**
     * 活动列表
     */
    @GetMapping("/list")
    @ExculdeSecurity
    public R<List<TeamBusinessDTO>> teamList(TeamBusinessDTO teamBusinessDTO) {
        // Without @RequestBody, Spring binds the DTO from query-string parameters, so each filter
        // field is sent as a request parameter.
        List<TeamBusinessDTO> list = teamBusinessDubboService.list(teamBusinessDTO);
        return R.ok(list);
    }

    /**
     * 活动列表
     */
    @GetMapping("/page")
    @ExculdeSecurity
    public R<TeamBusinessPageDTO> page(TeamBusinessDTO teamBusinessDTO) {
        // Takes the same bound DTO as the list call, but the service returns a page object instead
        // of a plain list.
        TeamBusinessPageDTO page = teamBusinessDubboService.page(teamBusinessDTO);
        return R.ok(page);
    }

    /**
     * 通过活动详情列表
     */
    @GetMapping("/bus/{teamId}")
    @ExculdeSecurity
    public R<TeamBusinessDTO> getBusList(@PathVariable("teamId")Integer teamId) {
        // The path id is passed to the service as the team business id for the detail lookup.
        TeamBusinessDTO teamBusinessDTO = teamBusinessDubboService.getBusDetailListByTeamBusinessId(teamId);
        return R.ok(teamBusinessDTO);
    }

    /**
     * 随机中奖
     */
    @GetMapping("/draw")
    public R<Boolean> draw(@RequestParam Integer teamId, @RequestParam Integer num) {
        // Both parameters are required; the draw result is not returned, since R.ok() is called
        // without a value.
        teamBusinessDubboService.draw(teamId, num);
        return R.ok();
    }


}
