package com.quavirel.helper.home.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.home.entity.ShortCut;

/**
 * <p>
 * 辅助系统-首页快捷位 服务类
 * </p>
 */
public interface ShortCutService extends IService<ShortCut> {

}
