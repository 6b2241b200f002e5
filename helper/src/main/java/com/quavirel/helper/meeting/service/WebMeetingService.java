package com.quavirel.helper.meeting.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.meeting.entity.WebMeeting;
import com.quavirel.helper.meeting.entity.WebMeetingExtend;
import com.quavirel.helper.meeting.vo.WebMeetingVO;

import java.util.List;

/**
 * Description: 会议
 *
 */
public interface WebMeetingService extends IService<WebMeeting> {

    /**
     * Description: 会议分页
     *
     * @param webMeeting 查询参数
     * @return Page<WebMeeting>
     **/
    Page<WebMeeting> findPage(WebMeetingExtend webMeeting);

    /**
     * Description: 首页会议
     *
     * @return 会议列表
     **/
    List<WebMeeting> findHomeMeeting();

    /**
     * 会议列表
     *
     * @param webMeeting WebMeetingExtend
     * @return Page
     */
    Page<WebMeetingVO> getMeetingPageList(WebMeetingExtend webMeeting);


}
