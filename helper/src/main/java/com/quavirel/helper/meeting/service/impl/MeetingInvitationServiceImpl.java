/*
 * Finds which meetings have a draft or enabled invitation, returning meeting id to invitation id
 * so callers can test for existence by key.
 */
package com.quavirel.helper.meeting.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.quavirel.helper.common.enums.MeetingInvitationStatusEnum;
import com.quavirel.helper.meeting.dao.MeetingInvitationMapper;
import com.quavirel.helper.meeting.entity.MeetingInvitation;
import com.quavirel.helper.meeting.service.MeetingInvitationService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 邀请函设置表 服务实现类
 * </p>
 */
@Service
public class MeetingInvitationServiceImpl extends ServiceImpl<MeetingInvitationMapper, MeetingInvitation>
        implements MeetingInvitationService {

    @Override
    public Map<Integer, Integer> existsByMeetingIds(List<Integer> meetingIds) {

        // Rows with any other status are excluded, and only the two needed columns are selected.
        List<MeetingInvitation> meetingInvitations = baseMapper.selectList(Wrappers.<MeetingInvitation>lambdaQuery()
                .in(MeetingInvitation::getMeetingId, meetingIds)
                .in(MeetingInvitation::getStatus, Lists.newArrayList(MeetingInvitationStatusEnum.DRAFT.getCode(), MeetingInvitationStatusEnum.ENABLE.getCode()))
                .select(MeetingInvitation::getMeetingId, MeetingInvitation::getId));

        // Collectors.toMap throws IllegalStateException if two rows share a meeting id, so a
        // meeting with both a draft and an enabled invitation makes this call fail. No rows gives
        // an empty map.
        return meetingInvitations.stream().collect(Collectors.toMap(MeetingInvitation::getMeetingId, MeetingInvitation::getId));
    }
}
