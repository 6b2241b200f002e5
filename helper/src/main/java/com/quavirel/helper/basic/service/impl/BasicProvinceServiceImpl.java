package com.quavirel.helper.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.basic.dao.BasicProvinceDao;
import com.quavirel.helper.basic.entity.BasicProvince;
import com.quavirel.helper.basic.service.BasicProvinceService;

import org.springframework.stereotype.Service;

/**
 * 省service实现类
 *
 */
@Service("basicProvinceService")
public class BasicProvinceServiceImpl extends ServiceImpl<BasicProvinceDao, BasicProvince> implements BasicProvinceService {



}
