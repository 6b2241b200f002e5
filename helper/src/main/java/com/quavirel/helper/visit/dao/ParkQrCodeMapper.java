package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.ParkQrCode;

/**
 * @Description 园区码
 **/
public interface ParkQrCodeMapper extends BaseMapper<ParkQrCode> {

}
