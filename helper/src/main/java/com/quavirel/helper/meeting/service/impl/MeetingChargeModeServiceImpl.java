/*
 * Reads meeting charge modes through the MyBatis-Plus base mapper. It returns either the lowest
 * amount per meeting for a batch of meetings, or the full price-ordered list for one meeting.
 */
package com.quavirel.helper.meeting.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.meeting.dao.MeetingChargeModeMapper;
import com.quavirel.helper.meeting.entity.MeetingChargeMode;
import com.quavirel.helper.meeting.service.MeetingChargeModeService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 会议收费方式表 服务实现类
 * </p>
 */
@Service
public class MeetingChargeModeServiceImpl extends ServiceImpl<MeetingChargeModeMapper, MeetingChargeMode> implements MeetingChargeModeService {

    @Override
    public Map<Integer, Integer> getMinAmountByMeetingIds(List<Integer> meetingIds) {
        // Only amount and meeting id are fetched, because the result needs nothing else.
        List<MeetingChargeMode> meetingChargeModes = baseMapper.selectList(Wrappers.<MeetingChargeMode>lambdaQuery()
                .in(MeetingChargeMode::getMeetingId, meetingIds)
                .select(MeetingChargeMode::getAmount, MeetingChargeMode::getMeetingId));
        // With no matching rows an immutable empty map is returned, so callers get null from get
        // for every id.
        if (CollectionUtils.isEmpty(meetingChargeModes)) {
            return Collections.emptyMap();
        }

        // Groups rows by meeting id, keeps the cheapest row in each group, then maps each id to
        // that amount. For meeting 7 with amounts 300, 100 and 200, the entry is 7→100. Meetings
        // with no rows get no entry.
        return meetingChargeModes.stream().collect(Collectors.groupingBy(MeetingChargeMode::getMeetingId, Collectors.minBy(Comparator.comparingInt(MeetingChargeMode::getAmount))))
                .entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getKey, obj -> {
                    MeetingChargeMode meetingChargeMode = obj.getValue().orElse(null);
                    if (Objects.nonNull(meetingChargeMode)) {
                        return meetingChargeMode.getAmount();
                    }
                    return 0;
                }));
    }

    @Override
    public List<MeetingChargeMode> getChargeModeByMeetingId(Integer meetingId) {
        // Returns all modes of one meeting, cheapest first.
        return baseMapper.selectList(Wrappers.<MeetingChargeMode>lambdaQuery()
                .eq(MeetingChargeMode::getMeetingId, meetingId)
                .orderByAsc(MeetingChargeMode::getAmount));
    }
}
