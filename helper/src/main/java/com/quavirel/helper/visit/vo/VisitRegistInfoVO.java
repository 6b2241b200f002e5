/*
 * View of a visitor registration for clients. It copies a subset of the VisitRegistInfo columns,
 * leaving out fields such as ip, sync, smsContent and inviteUserId. It adds the creation time and
 * three flags: pre-registration success, free entry and team registration.
 */
package com.quavirel.helper.visit.vo;

import com.quavirel.helper.common.vo.BaseVO;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 观众登记信息
 */
@Data
public class VisitRegistInfoVO extends BaseVO {

    private Integer id;

    private Integer userId;

    private String name;

    private String mobile;

    private String email;

    private String company;

    private Integer identityCardType;

    private String identityCard;

    private String province;

    private String city;

    private String area;

    private String country;

    private String cardNo;

    private Integer numbers;

    private String source;

    private String exhibitorInviteNo;

    private Integer agentRegisterId;

    private Integer level;

    private String question;

    private String smsStatus;

    private String orderSn;

    private Integer orderStatus;

    private String redeemCode;

    private LocalDateTime createTime;

    /** 是否预登记成功 */
    private Boolean isPreSuccess;

    /** 是否免费（有兑换码） */
    private Boolean isFree;

    /** 是否团队登记 */
    private Boolean isGroupRegister;
}
