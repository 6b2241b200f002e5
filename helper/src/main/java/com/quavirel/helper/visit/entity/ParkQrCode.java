package com.quavirel.helper.visit.entity;

import com.quavirel.helper.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 停车二维码：预先导入，按手机号分配一次
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ParkQrCode extends BaseEntity {

    /** 二维码地址 */
    private String url;

    /** 领取人手机号 */
    private String mobile;

    /** 见 ParkQrCodeStatusEnum */
    private Integer status;
}
