package com.quavirel.helper.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.meeting.entity.MeetingChargeMode;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 会议收费方式 服务类
 * </p>
 */
public interface MeetingChargeModeService extends IService<MeetingChargeMode> {

    /**
     * 获取最低收费方式金额
     *
     * @param meetingIds meetingIds
     * @return Map
     */
    Map<Integer, Integer> getMinAmountByMeetingIds(List<Integer> meetingIds);

    /**
     * 获取会议收费方式
     *
     * @param meetingId meetingId
     * @return List
     */
    List<MeetingChargeMode> getChargeModeByMeetingId(Integer meetingId);
}
