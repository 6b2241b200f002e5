/*
 * Entity for one free-registration redeem code, stored only as its code string.
 */
package com.quavirel.helper.visit.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 免费登记兑换码，使用后删除
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WebRedeemCode extends BaseEntity {

    private String code;
}
