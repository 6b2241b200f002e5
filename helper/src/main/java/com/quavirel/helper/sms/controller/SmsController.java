/*
 * Exposes two GET endpoints, both marked @ExculdeSecurity, that delegate to SmsService. One sends
 * a verification code to a mobile number and the other checks a submitted code.
 */
package com.quavirel.helper.sms.controller;

import com.quavirel.helper.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.sms.resp.SmsResponse;
import com.melritra.sms.service.SmsService;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 短信Controller
 */
@RestController
@RequestMapping("/sms")
public class SmsController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(SmsController.class);
    @Resource
    private SmsService smsService;

    @GetMapping("/sendCode/{mobile}")
    @ExculdeSecurity
    public R<Boolean> sendCode(@PathVariable("mobile") String mobile) {
        SmsResponse smsResponse = smsService.sendSmsCode(mobile);
        // A failed send is logged with the provider's reason and answered with a bare R.fail(), so
        // the reason stays in the log and is not returned to the caller.
        if (!smsResponse.getSuccess()) {
            log.error("发送短信失败，，错误信息：{}", smsResponse.getReason());
            return R.fail();
        }
        return R.ok();
    }


    /**
     * 校验短信验证码（短信服务校验）
     */
    @GetMapping("/validation/{mobile}/{code}")
    @ExculdeSecurity
    public R<Boolean> validation(@PathVariable("mobile") String mobile, @PathVariable("code") String code) {
        // This returns R.ok even when the code does not match. The Boolean from validateSmsCode
        // carries the outcome, so clients must read the payload rather than treat ok as a match.
        return R.ok(smsService.validateSmsCode(mobile, code));
    }

}
