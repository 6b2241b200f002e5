package com.quavirel.helper.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.basic.entity.BasicFeedback;

/**
 * 小程序意见反馈dao接口
 *
 */
public interface BasicFeedbackDao extends BaseMapper<BasicFeedback> {

}
