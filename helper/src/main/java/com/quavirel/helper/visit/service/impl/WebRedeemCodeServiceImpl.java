package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.visit.dao.WebRedeemCodeDao;
import com.quavirel.helper.visit.entity.WebRedeemCode;
import com.quavirel.helper.visit.service.WebRedeemCodeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class WebRedeemCodeServiceImpl extends ServiceImpl<WebRedeemCodeDao, WebRedeemCode> implements WebRedeemCodeService {

}
