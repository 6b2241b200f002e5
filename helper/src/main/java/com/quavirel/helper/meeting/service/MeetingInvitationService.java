package com.quavirel.helper.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.meeting.entity.MeetingInvitation;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 邀请函设置表 服务类
 * </p>
 */
public interface MeetingInvitationService extends IService<MeetingInvitation> {

    /**
     * 获取邀请函信息
     *
     * @param meetingIds meetingIds
     * @return Map
     */
    Map<Integer, Integer> existsByMeetingIds(List<Integer> meetingIds);
}
