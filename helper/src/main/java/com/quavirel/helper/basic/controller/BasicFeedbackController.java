/*
 * Stores user feedback. The client sends the feedback body, which is checked against the Insert
 * validation group, and the user id and mobile of the current session are stamped onto it before
 * the service saves it.
 */
package com.quavirel.helper.basic.controller;

import com.quavirel.helper.basic.entity.BasicFeedback;
import com.quavirel.helper.basic.service.BasicFeedbackService;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.valid.interfaces.Insert;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 反馈意见收集 前端控制器
 * </p>
 */
@RestController
@Api(tags = "反馈意见收集 API")
public class BasicFeedbackController extends BaseController {

    @Resource
    private BasicFeedbackService basicFeedbackService;

    @PostMapping
    @ApiOperation(value = "添加意见反馈", httpMethod = "POST")
    public R<Object> submit(@RequestBody @Validated(Insert.class) BasicFeedback feedback) {
        // The session supplies who is submitting, so the client does not have to send it.
        MySession session = MyContext.session();
        // These are set after the body is bound, so any userId or mobile the client sent is
        // replaced by the session values.
        feedback.setUserId(session.getUserId());
        feedback.setMobile(session.getMobile());
        basicFeedbackService.save(feedback);
        return R.ok();
    }

}
