/*
 * The meeting entity plus extra query inputs. findPage matches searchDate exactly against hold
 * date, and getMeetingPageList hands the whole object to its mapper query.
 */
package com.quavirel.helper.meeting.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Description: 日期查询
 *
 */
@Data
@ApiModel
public class WebMeetingExtend extends WebMeeting {

    @ApiModelProperty(value = "查询日期(yyyy-MM-dd HH:mm:ss)")
    private String searchDate;

    private Integer meetingThemeId;
    private String startDate;
    private String endDate;
    private Integer meetingStatus;
    private Integer meetingType;

    private String bigTitle;

    private Integer month;
}
