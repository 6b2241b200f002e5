/*
 * Declares one Spring bean: a bounded executor for report tasks, with 4 core threads and up to 10
 * in all, whose idle extra threads end after 600 seconds.
 */
package com.quavirel.helper.common.configuration;

import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ThreadPoolConfiguration {

    /**
     * 邮件任务上报专用线程池（队列满时由调用线程执行）
     */
    @Bean
    public ThreadPoolExecutor preRegisterTaskReportThreadPool() {
        // Threads beyond the 4 core ones start only once the 1024 * 64 = 65,536-slot queue is
        // full; past 10 threads, CallerRunsPolicy runs the task on the submitting thread, which
        // slows submitters instead of throwing a rejection.
        return new ThreadPoolExecutor(4, 10, 600L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(1024 * 64),
                new DefaultThreadFactory("email-task-report-pool"),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

}
