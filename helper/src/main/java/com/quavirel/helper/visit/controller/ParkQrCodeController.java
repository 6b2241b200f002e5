/*
 * Serves GET /parkQrCode/findByMobile. It asks the constructor-injected ParkQrCodeService for the
 * parking QR code string of a mobile number and returns that string in R.ok.
 */
package com.quavirel.helper.visit.controller;

import com.quavirel.helper.visit.service.ParkQrCodeService;
import com.joneying.web.authentication.annotation.ExculdeSecurity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 停车 二维码 Controller
 */
@RestController
@Api(tags = "停车二维码")
@RequestMapping("/parkQrCode")
public class ParkQrCodeController {

    private final ParkQrCodeService parkQrCodeService;

    @GetMapping("/findByMobile")
    @ApiOperation("根据手机号查询停车二维码")
    @ExculdeSecurity
    public R<?> findByMobile(@RequestParam String mobile) throws InterruptedException {
        String url = parkQrCodeService.findQrCodeByMobile(mobile);
        return R.ok(url);
    }

    public ParkQrCodeController(final ParkQrCodeService parkQrCodeService) {
        this.parkQrCodeService = parkQrCodeService;
    }
}
