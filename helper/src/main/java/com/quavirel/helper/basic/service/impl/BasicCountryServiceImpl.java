package com.quavirel.helper.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.basic.dao.BasicCountryDao;
import com.quavirel.helper.basic.entity.BasicCountry;
import com.quavirel.helper.basic.service.BasicCountryService;

import org.springframework.stereotype.Service;

/**
 * 国家地区service实现类
 *
 */
@Service("basicCountryService")
public class BasicCountryServiceImpl extends ServiceImpl<BasicCountryDao, BasicCountry> implements BasicCountryService {




}
