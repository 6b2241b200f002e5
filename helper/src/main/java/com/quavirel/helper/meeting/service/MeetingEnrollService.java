package com.quavirel.helper.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.meeting.entity.MeetingEnroll;

/**
 * <p>
 * 会议报名表 服务类
 * </p>
 */
public interface MeetingEnrollService extends IService<MeetingEnroll> {

}
