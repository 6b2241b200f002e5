package com.quavirel.helper.common.configuration;

import com.joneying.web.handler.mapper.MyRequestMappingHandlerMapping;
import com.quavirel.helper.common.interceptor.MySecurityInterceptor;

import javax.annotation.Resource;

import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Registers a custom request-mapping handler in place of Spring MVC's default one, so every
 * controller mapping is resolved through it, and puts MySecurityInterceptor in front of every path.
 */
@Configuration
public class AppWebMvcConfiguration implements WebMvcRegistrations, WebMvcConfigurer {

    @Resource
    private MySecurityInterceptor mySecurityInterceptor;

    @Override
    public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
        return new MyRequestMappingHandlerMapping();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(mySecurityInterceptor).addPathPatterns("/**").excludePathPatterns("/error");
    }
}
