package com.quavirel.helper.home.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.home.entity.HelperBanner;

import java.util.List;

/**
 * 轮播图banner服务接口
 *
 */
public interface HelperBannerService extends IService<HelperBanner> {

    /**
     * 查询轮播图列表
     *
     * @return 轮播图列表
     */
    List<HelperBanner> findHomeBanner();

    /**
     * 查询首页实时直播
     *
     * @return 首页实时直播
     */
    HelperBanner findHomeLive();
}
