package com.quavirel.helper.meeting.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.meeting.dao.MeetingEnrollMapper;
import com.quavirel.helper.meeting.entity.MeetingEnroll;
import com.quavirel.helper.meeting.service.MeetingEnrollService;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 会议报名表 服务实现类
 * </p>
 */
@Service
@Slf4j
public class MeetingEnrollServiceImpl extends ServiceImpl<MeetingEnrollMapper, MeetingEnroll>
        implements MeetingEnrollService {

}
