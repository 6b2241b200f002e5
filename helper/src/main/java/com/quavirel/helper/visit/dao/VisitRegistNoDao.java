/*
 * Reads and claims numbers from visit_regist_no, where the deleted column holds each row's state.
 * getNo reads rows at 0, getNoList and takeReservedNo read rows at 2, and a take sets the row to
 * 1.
 */
package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitRegistNo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * @Description 号码
 **/
public interface VisitRegistNoDao extends BaseMapper<VisitRegistNo> {

    /**
     * Returns one matching row, but with no ORDER BY which row comes back is not fixed. Returns
     * null when no row matches.
     */
    @Select("SELECT * FROM `visit_regist_no`  where type = #{type,jdbcType=INTEGER} and `deleted` =0 LIMIT 1")
    VisitRegistNo getNo(@Param("type") Integer type);

    @Select("select * from visit_regist_no where type = 1 and  `deleted` = 2 ")
    List<VisitRegistNo> getNoList();

    /**
     * Marks a reserved number (deleted = 2) of the type as taken; answers 0 when it was taken already.
     */
    @Update("update visit_regist_no set `deleted` = 1 where type = #{type,jdbcType=INTEGER} and card_no = #{cardNo} and `deleted` = 2")
    int takeReservedNo(@Param("type") Integer type, @Param("cardNo") String cardNo);
}
