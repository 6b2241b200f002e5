/*
 * Abstract base that gives subclass controllers a log4j logger, the current request and response,
 * and a RedisManager, all injected by Spring. The injected request and response are proxies that
 * resolve to the current thread's objects, so singleton controllers can use them.
 */
package com.quavirel.helper.common.controller;

import com.joneying.web.redis.RedisManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseController {
    /**
     * Set up in BaseController's constructor, so the caller-based name that log4j picks is
     * BaseController, not the subclass.
     */
    protected Logger logger= LogManager.getLogger();

    @Autowired
    protected HttpServletRequest request;

    @Autowired
    protected HttpServletResponse response;

    @Autowired
    protected RedisManager redisManager;

}
