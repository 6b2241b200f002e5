/*
 * Exposes a login-exempt GET endpoint that looks up a contact-way record by its source key through
 * a remote Dubbo service and returns it wrapped in the common R response.
 */
package com.quavirel.helper.hive.controller;

import com.quavirel.helper.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.melritra.hive.dubbo.wechat.dto.WeContactWayDTO;
import com.melritra.hive.dubbo.wechat.service.WeContactWayDubboService;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/smdm/we/contact/way")
public class SmdmWeContactWayController extends BaseController {
    /**
     * With check = false, startup does not require a provider of this service to be available, so
     * a missing provider shows up only when a call is made.
     */
    @Reference(check = false)
    private WeContactWayDubboService weContactWayDubboService;

    @ExculdeLogin
    @GetMapping("/findContactWay")
    public R<WeContactWayDTO> findContactWay(@RequestParam String sourceKey) {
        // The remote result is returned as-is, with no validation here.
        WeContactWayDTO weContactWayDTO = weContactWayDubboService.findBySourceKey(sourceKey);
        return R.ok(weContactWayDTO);
    }
}
