package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.WebRedeemCode;

/**
 * @Description 兑换码
 **/
public interface WebRedeemCodeDao extends BaseMapper<WebRedeemCode> {

}
