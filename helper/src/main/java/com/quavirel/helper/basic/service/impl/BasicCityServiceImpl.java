package com.quavirel.helper.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.basic.dao.BasicCityDao;
import com.quavirel.helper.basic.entity.BasicCity;
import com.quavirel.helper.basic.service.BasicCityService;

import org.springframework.stereotype.Service;

/**
 *  地级市service实现类
 *
 */
@Service("basicCityService")
public class BasicCityServiceImpl extends ServiceImpl<BasicCityDao, BasicCity> implements BasicCityService {


}
