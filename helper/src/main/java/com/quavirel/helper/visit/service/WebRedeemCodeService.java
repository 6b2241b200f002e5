package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.WebRedeemCode;

/**
 * <p>
 * 兑换码 服务类
 * </p>
 *
 */
public interface WebRedeemCodeService extends IService<WebRedeemCode> {

}
