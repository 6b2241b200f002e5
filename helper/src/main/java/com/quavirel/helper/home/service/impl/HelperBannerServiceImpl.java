/*
 * Reads home-page rows through the MyBatis-Plus mapper inherited from ServiceImpl, filtering on
 * the online flag and a type constant from HelperConstant. One query returns every online banner
 * sorted by its order field, while the other returns a single online live entry, or null when
 * there is none.
 */
package com.quavirel.helper.home.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.home.dao.HelperBannerDao;
import com.quavirel.helper.home.entity.HelperBanner;
import com.quavirel.helper.home.service.HelperBannerService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 轮播图服务实现类
 *
 */
@Service("helperBannerService")
public class HelperBannerServiceImpl extends ServiceImpl<HelperBannerDao, HelperBanner> implements HelperBannerService {

    /**
     * 查询轮播图列表
     *
     * @return 轮播图列表
     */
    @Override
    public List<HelperBanner> findHomeBanner() {
        // Both conditions are combined with AND, so offline rows and rows of any other type are
        // excluded.
        LambdaQueryWrapper<HelperBanner> queryWrapper = new LambdaQueryWrapper<HelperBanner>()
                .eq(HelperBanner::getIsOnline, Boolean.TRUE)
                .eq(HelperBanner::getType, HelperConstant.HOME_BANNER);
        // Ascending sort puts smaller order values first, e.g. a banner with order 1 shows before
        // one with order 3.
        queryWrapper.orderByAsc(HelperBanner::getOrderBy);
        return this.list(queryWrapper);
    }

    /**
     * 查询首页实时直播
     *
     * @return 首页实时直播
     */
    @Override
    public HelperBanner findHomeLive() {
        LambdaQueryWrapper<HelperBanner> queryWrapper = new LambdaQueryWrapper<HelperBanner>()
                .eq(HelperBanner::getIsOnline, Boolean.TRUE)
                .eq(HelperBanner::getType, HelperConstant.HOME_LIVE);
        // No sort is applied here, so when several online live rows exist, which one comes first
        // depends on the database's row order.
        List<HelperBanner> list = this.list(queryWrapper);
        // An empty result yields null, so callers must handle the case of no live entry.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            return list.get(0);
        }
    }

}
