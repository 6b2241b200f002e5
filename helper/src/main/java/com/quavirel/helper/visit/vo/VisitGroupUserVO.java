/*
 * View of a team member for clients. It mirrors VisitGroupUser without the edition number and adds
 * the team creator's mobile.
 */
package com.quavirel.helper.visit.vo;

import com.quavirel.helper.common.vo.BaseVO;

import lombok.Data;

/**
 * 访客团队成员
 */
@Data
public class VisitGroupUserVO extends BaseVO {

    private Integer id;

    private Integer groupId;

    private String name;

    private String mobile;

    private String email;

    private String company;

    private Boolean master;

    private String cardNo;

    private String qrCodeUrl;

    /** 团队创建人手机号 */
    private String createBy;
}
