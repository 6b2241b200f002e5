/*
 * Park QR code service; the mobile lookup declares InterruptedException, so callers must handle
 * interruption.
 */
package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.ParkQrCode;

/**
 * <p>
 * 园区二维码 服务类
 * </p>
 *
 */
public interface ParkQrCodeService extends IService<ParkQrCode> {

    String findQrCodeByMobile(String mobile) throws InterruptedException;
}
