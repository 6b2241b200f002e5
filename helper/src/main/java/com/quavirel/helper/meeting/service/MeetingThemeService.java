/*
 * Adds theme lookup to MyBatis-Plus generic CRUD, returning online themes with a fixed phrase
 * removed from names.
 */
package com.quavirel.helper.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.meeting.entity.MeetingTheme;

import java.util.List;

/**
 * <p>
 * 会议主题表 服务类
 * </p>
 */
public interface MeetingThemeService extends IService<MeetingTheme> {

    List<MeetingTheme> getMeetingThemeList();
}
