/*
 * Entity for one member of a visitor team, linked to the team by groupId, with contact details,
 * registration card number and edition.
 */
package com.quavirel.helper.visit.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 访客团队成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitGroupUser extends BaseEntity {

    /**
     * Id of the VisitGroup row this member belongs to.
     */
    private Integer groupId;

    private String name;

    private String mobile;

    private String email;

    private String company;

    /** 是否团长 */
    private Boolean master;

    private String cardNo;

    /** 届数 */
    private Integer number;

    /** 登记证号二维码（data URL） */
    private String qrCodeUrl;
}
