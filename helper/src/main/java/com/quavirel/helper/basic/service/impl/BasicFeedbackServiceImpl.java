package com.quavirel.helper.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.basic.dao.BasicFeedbackDao;
import com.quavirel.helper.basic.entity.BasicFeedback;
import com.quavirel.helper.basic.service.BasicFeedbackService;

import org.springframework.stereotype.Service;

/**
 * 小程序意见反馈service实现类
 *
 */
@Service("basicFeedbackService")
public class BasicFeedbackServiceImpl extends ServiceImpl<BasicFeedbackDao, BasicFeedback> implements BasicFeedbackService {



}
