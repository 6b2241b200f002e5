package com.quavirel.helper.home.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.home.dao.ShortCutMapper;
import com.quavirel.helper.home.entity.ShortCut;
import com.quavirel.helper.home.service.ShortCutService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 辅助系统-首页快捷位 服务实现类
 * </p>
 */
@Service
public class ShortCutServiceImpl extends ServiceImpl<ShortCutMapper, ShortCut> implements ShortCutService {

}
