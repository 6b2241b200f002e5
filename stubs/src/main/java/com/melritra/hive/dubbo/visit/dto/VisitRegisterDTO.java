// Stand-in for the hive service's visitor registration bean (one row of visit_regist_info).
package com.melritra.hive.dubbo.visit.dto;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

@Data
public class VisitRegisterDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer userId;

    private String unionId;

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

    private Integer inviteUserId;

    private Integer level;

    /** 问卷答案（JSON 数组） */
    private List<Object> question;

    private String ip;

    private String smsStatus;

    private String smsContent;

    private String orderSn;

    private Integer orderStatus;

    private String redeemCode;

    private Boolean sync;

    /** 按展商邀请码统计时的邀请数，不是列 */
    private Integer inviteCount;

    /** 按邀请数从多到少的名次（1 起），不是列 */
    private Integer rank;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
