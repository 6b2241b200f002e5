/*
 * MyBatis-Plus mapper for collect records that adds one grouped-count query to the inherited CRUD
 * methods.
 */
package com.quavirel.helper.exhibitor.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据收藏表 Mapper 接口
 * </p>
 *
 */
public interface ExhibitorCollectDao extends BaseMapper<ExhibitorCollect> {

    /**
     * Receives a null sourceIds from findTopGroupBySourceId and only a non-empty list from the
     * service method of the same name.
     */
    List<ExhibitorCollectGroupBy> findCollectCountBySourceIdsAndTypeOrderByTotal(@Param(value = "type") int type, @Param(value = "sourceIds") List<Integer> sourceIds);

}
