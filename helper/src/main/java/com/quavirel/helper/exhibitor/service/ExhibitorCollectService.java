/*
 * Defines queries on collect records by source id, type and current user, plus grouped counts per
 * source, on top of the generic IService operations.
 */
package com.quavirel.helper.exhibitor.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;

import java.util.List;

/**
 * <p>
 * 数据收藏表 服务类
 * </p>
 *
 */
public interface ExhibitorCollectService extends IService<ExhibitorCollect> {

    ExhibitorCollect findCollectBySourceIdAndType(Integer sourceId, Integer type);

    Integer countBySourceIdAndType(Integer sourceId, int type);

    boolean isCollectBySourceIdAndType(Integer sourceId, int type);

    /**
     * No user id is passed in, because the implementation reads it from MyContext.
     */
    List<ExhibitorCollect> findListByUserIdAndType(int type);

    List<ExhibitorCollectGroupBy> findTopGroupBySourceId(int type);

    List<ExhibitorCollect> findBySourceIdsAndType(List<Integer> sourceId, int type);

    /**
     * The implementation returns an empty list without querying when sourceIds is null or empty.
     */
    List<ExhibitorCollectGroupBy> findCollectCountBySourceIdsAndTypeOrderByTotal(int type, List<Integer> sourceIds);
}
