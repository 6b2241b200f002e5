package com.quavirel.helper.ticket.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 票券申请配置：登记在此的券码
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicTicketNo extends BaseEntity {

    /** 券码 */
    private Integer no;

}
