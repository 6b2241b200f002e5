/*
 * Lists online meeting themes in display order, removing a fixed phrase from each name before
 * returning them.
 */
package com.quavirel.helper.meeting.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.enums.StatusEnum;
import com.quavirel.helper.meeting.dao.MeetingThemeMapper;
import com.quavirel.helper.meeting.entity.MeetingTheme;
import com.quavirel.helper.meeting.service.MeetingThemeService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 会议主题表 服务实现类
 * </p>
 */
@Service
public class MeetingThemeServiceImpl extends ServiceImpl<MeetingThemeMapper, MeetingTheme>
        implements MeetingThemeService {

    @Override
    public List<MeetingTheme> getMeetingThemeList() {
        // Reads only themes whose online flag equals the enabled status, sorted by their order
        // value ascending.
        List<MeetingTheme> meetingThemes = baseMapper.selectList(Wrappers.<MeetingTheme>lambdaQuery()
                .eq(MeetingTheme::getIsOnline, StatusEnum.ENABLE.getStatus())
                .orderByAsc(MeetingTheme::getOrderBy));
        // String.replace removes every occurrence, so "Annual 系列活动" becomes "Annual ". The edit is
        // made on the fetched objects and is not written back here.
        meetingThemes.forEach(meetingTheme -> meetingTheme.setName(meetingTheme.getName().replace("系列活动", "")));
        return meetingThemes;
    }
}
