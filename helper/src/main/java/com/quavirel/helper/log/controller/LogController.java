/*
 * Exposes two endpoints. One changes the logback root logger level at runtime. The other writes a
 * posted tracking record to a Log4j logger whose name comes from the logging.page property.
 */
package com.quavirel.helper.log.controller;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.log.entity.TrackLogDetail;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.example.common.domain.R;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "首页 API")
public class LogController extends BaseController {

    /**
     * Named by the logging.page property and assigned once in the constructor.
     */
    private Logger log;

    public LogController(@Value("${logging.page}") final String track){
        this.log = LogManager.getLogger(track);
    }

    @GetMapping
    @ApiOperation(value = "变更日志打印级别",httpMethod = "GET",notes = "变更日志打印级别")
    public R<String> changeLevel(@PathVariable("level") String level){
        // The cast holds only when SLF4J is bound to logback; otherwise it throws
        // ClassCastException.
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        ch.qos.logback.classic.Logger logger = loggerContext.getLogger("root");
        // Level.toLevel falls back to DEBUG for a null or unrecognised name, so "verbose" sets the
        // root level to DEBUG.
        logger.setLevel(Level.toLevel(level));
        return R.ok();
    }

    @PostMapping
    @ApiOperation(value = "前端日志埋点API",httpMethod = "POST",notes = "前端日志埋点API")
    public R<String> track(@RequestBody TrackLogDetail log){
        // Written at TRACE, so the record reaches output only when this logger's configuration
        // enables TRACE. The parameter shadows the field, hence this.log.
        this.log.trace(log.toString());
        return R.ok();
    }

}
