/*
 * Implements the collect queries with MyBatis-Plus lambda wrappers. The lookup, the existence
 * check and the list read the current user from MyContext.userId(), while the count and the
 * source-id list span all users. Grouped counts go to the custom DAO query, either unrestricted or
 * limited to given source ids.
 */
package com.quavirel.helper.exhibitor.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.exhibitor.dao.ExhibitorCollectDao;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;
import com.quavirel.helper.exhibitor.service.ExhibitorCollectService;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 数据收藏表 服务实现类
 * </p>
 *
 */
@Service("exhibitorCollectService")
public class ExhibitorCollectServiceImpl extends ServiceImpl<ExhibitorCollectDao, ExhibitorCollect> implements ExhibitorCollectService {

    @Override
    public ExhibitorCollect findCollectBySourceIdAndType(Integer sourceId, Integer type) {
        LambdaQueryWrapper<ExhibitorCollect> queryWrapper = new LambdaQueryWrapper<ExhibitorCollect>()
                .eq(ExhibitorCollect::getUserId, MyContext.userId())
                .eq(ExhibitorCollect::getSourceId, sourceId)
                .eq(ExhibitorCollect::getType, type);
        // getOne returns null when nothing matches and throws if more than one row matches these
        // three filters.
        return this.getOne(queryWrapper);
    }

    @Override
    public Integer countBySourceIdAndType(Integer sourceId, int type) {
        // There is no user filter here, so the count covers every user's collects of this source
        // and type.
        LambdaQueryWrapper<ExhibitorCollect> queryWrapper = new LambdaQueryWrapper<ExhibitorCollect>()
                .eq(ExhibitorCollect::getSourceId, sourceId)
                .eq(ExhibitorCollect::getType, type);
        return this.count(queryWrapper);
    }

    @Override
    public boolean isCollectBySourceIdAndType(Integer sourceId, int type) {
        LambdaQueryWrapper<ExhibitorCollect> queryWrapper = new LambdaQueryWrapper<ExhibitorCollect>()
                .eq(ExhibitorCollect::getUserId, MyContext.userId())
                .eq(ExhibitorCollect::getSourceId, sourceId)
                .eq(ExhibitorCollect::getType, type);
        // Uses the same filters as findCollectBySourceIdAndType but counts, so duplicate rows
        // yield true instead of an error.
        return this.count(queryWrapper) > 0;
    }

    @Override
    public List<ExhibitorCollect> findListByUserIdAndType(int type) {
        LambdaQueryWrapper<ExhibitorCollect> queryWrapper = new LambdaQueryWrapper<ExhibitorCollect>()
                .eq(ExhibitorCollect::getUserId, MyContext.userId())
                .eq(ExhibitorCollect::getType, type);
        return this.list(queryWrapper);
    }

    @Override
    public List<ExhibitorCollectGroupBy> findTopGroupBySourceId(int type) {
        // Passing null for sourceIds means the empty-list guard in the other grouped method does
        // not apply here.
        return this.getBaseMapper().findCollectCountBySourceIdsAndTypeOrderByTotal(type, null);
    }

    @Override
    public List<ExhibitorCollect> findBySourceIdsAndType(List<Integer> sourceIds, int type) {
        // Matches rows of the given type whose source id is any of the supplied ids, across all
        // users.
        return lambdaQuery().eq(ExhibitorCollect::getType, type).in(ExhibitorCollect::getSourceId, sourceIds).list();
    }

    @Override
    public List<ExhibitorCollectGroupBy> findCollectCountBySourceIdsAndTypeOrderByTotal(int type, List<Integer> sourceIds) {
        // CollectionUtils.isEmpty is true for null as well as for an empty list, so for example []
        // returns an empty list without a database call.
        if (CollectionUtils.isEmpty(sourceIds)) {
            return Collections.emptyList();
        }
        // baseMapper is the same ExhibitorCollectDao instance that getBaseMapper() returns.
        return baseMapper.findCollectCountBySourceIdsAndTypeOrderByTotal(type, sourceIds);
    }
}
