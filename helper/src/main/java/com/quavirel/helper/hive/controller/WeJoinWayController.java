/*
 * Exposes a login-exempt GET endpoint that fetches a join-way record for a required source key
 * from a remote Dubbo service and returns it wrapped in R.
 */
package com.quavirel.helper.hive.controller;

import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.melritra.hive.dubbo.wechat.dto.WeJoinWayDTO;
import com.melritra.hive.dubbo.wechat.service.WeJoinWayDubboService;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/we/join/way")
public class WeJoinWayController {
    /**
     * check = false lets the application start before a provider of this service is available.
     */
    @Reference(check = false)
    private WeJoinWayDubboService weJoinWayDubboService;

    @ExculdeLogin
    @GetMapping("/findBySourceKey")
    public R<WeJoinWayDTO> findBySourceKey(@RequestParam String sourceKey) {
        // @RequestParam makes sourceKey required, so Spring rejects a request without it before
        // this line runs.
        WeJoinWayDTO weJoinWayDTO = weJoinWayDubboService.findBySourceKey(sourceKey);
        return R.ok(weJoinWayDTO);
    }
}
