/*
 * Carries one meeting's display data for the web layer, with Swagger annotations describing each
 * field for the generated API docs. Lombok's @Data generates all getters, setters, equals,
 * hashCode and toString, so the class holds no logic of its own.
 */
package com.quavirel.helper.meeting.vo;

import com.quavirel.helper.common.vo.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * By Lombok's default, the generated equals and hashCode compare only the fields declared here,
 * not those inherited from BaseVO.
 */
@Data
@ApiModel("会议表")
public class WebMeetingVO extends BaseVO {

    private static final long serialVersionUID = 865233359072843158L;

    @ApiModelProperty("主键")
    private Integer id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("大标题")
    private String bigTitle;

    @ApiModelProperty("主题")
    private Integer themeId;

    @ApiModelProperty("亮点")
    private String bright;

    @ApiModelProperty("会议地址")
    private String address;

    @ApiModelProperty(value = "开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间")
    private LocalDateTime endTime;

    @ApiModelProperty("举办日期")
    private LocalDateTime holdDate;

    @ApiModelProperty("年份")
    private Integer year;

    @ApiModelProperty("类型(1:普通会议,2:展期会议)")
    private Integer type;

    @ApiModelProperty("缩略图路径")
    private String thumbnailUrl;

    @ApiModelProperty("举办公司logo")
    private String companyLogo;

    @ApiModelProperty("举办公司")
    private String company;

    @ApiModelProperty("关键词")
    private String keyword;

    /**
     * This flag is an Integer, unlike the Boolean flags below, so callers compare it against a
     * number rather than true or false.
     */
    @ApiModelProperty("是否在会议首页推荐")
    private Integer isRecommended;

    @ApiModelProperty("置顶（0：否，1：是）")
    private Boolean isTop;

    @ApiModelProperty("状态(0:下线,1:上线)")
    private Boolean isOnline;

    @ApiModelProperty("收费（0：否，1：是）")
    private Boolean isCharge;

    @ApiModelProperty("报名（0：否，1：是）")
    private Boolean isEnroll;

    @ApiModelProperty("打开次数")
    private Integer openCount;

    @ApiModelProperty("免费价格文本")
    private String freeAmountText;

    /**
     * This field and the two after it carry no ApiModelProperty, so the API docs list them without
     * a description.
     */
    private Integer amount;

    private Boolean isRegister;

    private Boolean hasInvitation;
}
