/*
 * Accepts form-encoded tracking records under /log/form and stamps each one with the caller's IP,
 * taken from the request field it inherits. It then writes the record's string form at TRACE to a
 * Log4j logger named by logging.page.
 */
package com.quavirel.helper.log.controller;

import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.log.entity.TrackLogDetail;
import com.quavirel.helper.common.utils.IPUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.example.common.domain.R;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/log/form")
@Api(tags = "首页 API")
public class LogFormController extends BaseController {

    private Logger log;

    public LogFormController(@Value("${logging.page}") final String track){
        this.log = LogManager.getLogger(track);
    }

    @ResponseBody
    @PostMapping("/track")
    @ApiOperation(value = "前端日志埋点API",httpMethod = "POST",notes = "前端日志埋点API")
    public R<String> track(@ModelAttribute TrackLogDetail log){
        // The IP is set on the server before logging, replacing any ip value the form bound.
        log.setIp(IPUtil.getIP(request));
        // Here this.log is the logger and the bare log is the bound record.
        this.log.trace(log.toString());
        return R.ok();
    }

    @ResponseBody
    @PostMapping("/test")
    @ApiOperation(value = "前端日志埋点API",httpMethod = "POST",notes = "前端日志埋点API")
    public R<String> test(){
        // Logs a fixed message at TRACE, which shows whether this logger's TRACE output is enabled
        // without needing a record.
        this.log.trace("test");
        return R.ok();
    }
}
