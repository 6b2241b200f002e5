/*
 * Serves meeting lists for the web side: a filtered, specially ordered page of online meetings,
 * the pinned meetings of a fixed year, and a mapper-built page turned into view objects. Each view
 * object carries the lowest charge amount, an enrolled flag for the current user and an invitation
 * flag. Charges and invitations are fetched in one batch for the page's ids.
 */
package com.quavirel.helper.meeting.service.impl;

import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.extra.cglib.CglibUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.meeting.dao.MeetingEnrollMapper;
import com.quavirel.helper.meeting.dao.WebMeetingDao;
import com.quavirel.helper.meeting.entity.MeetingEnroll;
import com.quavirel.helper.meeting.entity.WebMeeting;
import com.quavirel.helper.meeting.entity.WebMeetingExtend;
import com.quavirel.helper.meeting.service.MeetingChargeModeService;
import com.quavirel.helper.meeting.service.MeetingInvitationService;
import com.quavirel.helper.meeting.service.WebMeetingService;
import com.quavirel.helper.meeting.vo.WebMeetingVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Description: 会议
 *
 */
@Service
public class WebMeetingServiceImpl extends ServiceImpl<WebMeetingDao, WebMeeting> implements WebMeetingService {

    @Resource
    private MeetingInvitationService meetingInvitationService;

    @Resource
    private MeetingEnrollMapper meetingEnrollMapper;

    @Resource
    private MeetingChargeModeService meetingChargeModeService;

    @Override
    public Page<WebMeeting> findPage(WebMeetingExtend webMeeting) {
        // Only online meetings are read. Every other condition is added only when its input is
        // set, so a blank title or a null type, theme, year or recommended flag leaves that filter
        // out. Title uses a like match.
        LambdaQueryWrapper<WebMeeting> queryWrapper = new LambdaQueryWrapper<WebMeeting>()
                .eq(WebMeeting::getIsOnline, true)
                .like(StringUtils.isNotBlank(webMeeting.getTitle()), WebMeeting::getTitle, webMeeting.getTitle())
                .eq(ObjectUtils.isNotEmpty(webMeeting.getType()), WebMeeting::getType, webMeeting.getType())
                .eq(ObjectUtils.isNotEmpty(webMeeting.getThemeId()), WebMeeting::getThemeId, webMeeting.getThemeId())
                .eq(ObjectUtils.isNotEmpty(webMeeting.getYear()), WebMeeting::getYear, webMeeting.getYear())
                .eq(ObjectUtils.isNotEmpty(webMeeting.getIsRecommended()), WebMeeting::getIsRecommended, webMeeting.getIsRecommended())
                .eq(ObjectUtils.isNotEmpty(webMeeting.getSearchDate()), WebMeeting::getHoldDate, webMeeting.getSearchDate());

        // Raw MySQL appended after the where clause puts pinned meetings first, then unfinished
        // meetings before ended ones. Unfinished meetings are sorted by soonest end. Ended ones
        // share key 0 and fall to end_time desc. Example order: ends tomorrow, ends next week,
        // ended yesterday, ended last month.
        queryWrapper.last("order by is_top desc,end_time<now(),if(end_time<now(),0,end_time),end_time desc");
        return this.page(new Page<>(webMeeting.getPageNum(), webMeeting.getPageSize()), queryWrapper);
    }

    @Override
    public List<WebMeeting> findHomeMeeting() {
        // Reads pinned online meetings of the constant year. Since every row has is_top true, the
        // ordering reduces to newest creation time first.
        LambdaQueryWrapper<WebMeeting> queryWrapper = Wrappers.<WebMeeting>lambdaQuery()
                .eq(WebMeeting::getIsOnline, true).eq(WebMeeting::getYear, HelperConstant.YEAR)
                .eq(WebMeeting::getIsTop, true)
                .orderByDesc(WebMeeting::getIsTop, WebMeeting::getCreateTime);

        return this.list(queryWrapper);
    }


    @Override
    public Page<WebMeetingVO> getMeetingPageList(WebMeetingExtend webMeeting) {
        // Paging and filtering are done by the mapper's own query, which receives the whole extend
        // object.
        Page<WebMeeting> page = baseMapper.selectMeetingPage(new Page<>(webMeeting.getPageNum(), webMeeting.getPageSize()), webMeeting);
        // An empty result returns a fresh page with the requested number and size and skips all
        // three lookups.
        if (page.getTotal() <= 0) {
            return new Page<>(webMeeting.getPageNum(), webMeeting.getPageSize());
        }
        List<WebMeeting> records = page.getRecords();
        List<WebMeetingVO> meetingVOList = wrapperMeetingListVo(records);
        // Total and page count are copied from the entity page so the paging metadata survives the
        // conversion to view objects.
        Page<WebMeetingVO> pageVO = new Page<>(webMeeting.getPageNum(), webMeeting.getPageSize(), page.getTotal());
        pageVO.setPages(page.getPages());
        pageVO.setRecords(meetingVOList);
        return pageVO;
    }

    /**
     * 将会议列表添加加会议报名信息、会议收费方式、邀请函信息
     *
     * @param meetings 会议列表
     * @return List
     */
    private List<WebMeetingVO> wrapperMeetingListVo(List<WebMeeting> meetings) {
        List<Integer> meetingIds = CollStreamUtil.toList(meetings, WebMeeting::getId);
        Map<Integer, Integer> amountMap = meetingChargeModeService.getMinAmountByMeetingIds(meetingIds);

        Map<Integer, Integer> meetingEnrollMap;
        // Anonymous users get an empty map, so every isRegister is false. For a logged-in user,
        // enrollments are fetched across all meetings, not just this page, and toMap throws if the
        // user has two enrollments for one meeting.
        if (MyContext.isLogin()) {
            meetingEnrollMap = meetingEnrollMapper.selectList(Wrappers.<MeetingEnroll>lambdaQuery()
                            .eq(MeetingEnroll::getUserId, MyContext.userId())
                            .select(MeetingEnroll::getId, MeetingEnroll::getMeetingId))
                    .stream().collect(Collectors.toMap(MeetingEnroll::getMeetingId, MeetingEnroll::getId));
        } else {
            meetingEnrollMap = Collections.emptyMap();
        }

        Map<Integer, Integer> meetingInvitationMap = meetingInvitationService.existsByMeetingIds(meetingIds);

        return meetings.stream().map(meeting -> {
            // CglibUtil.copy fills a new view object from matching properties. Amount is null for
            // a meeting that has no charge mode.
            WebMeetingVO meetingVO = CglibUtil.copy(meeting, WebMeetingVO.class);
            meetingVO.setAmount(amountMap.get(meeting.getId()));
            meetingVO.setIsRegister(meetingEnrollMap.containsKey(meeting.getId()));
            meetingVO.setHasInvitation(meetingInvitationMap.containsKey(meeting.getId()));
            return meetingVO;
        }).collect(Collectors.toList());

    }
}
