package com.quavirel.helper.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicFeedback;

/**
 * 小程序意见反馈service接口
 *
 */
public interface BasicFeedbackService extends IService<BasicFeedback> {



}
