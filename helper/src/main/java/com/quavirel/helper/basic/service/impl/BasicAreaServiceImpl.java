package com.quavirel.helper.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.basic.dao.BasicAreaDao;
import com.quavirel.helper.basic.entity.BasicArea;
import com.quavirel.helper.basic.service.BasicAreaService;

import org.springframework.stereotype.Service;

/**
 * 地区service实现类
 *
 */
@Service("basicAreaService")
public class BasicAreaServiceImpl extends ServiceImpl<BasicAreaDao, BasicArea> implements BasicAreaService {



}
