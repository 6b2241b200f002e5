/*
 * Registration-table queries that rank exhibitor invite codes, written as MyBatis script SQL. The
 * numbers and source filters are added only when that argument is non-null.
 */
package com.quavirel.helper.visit.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.visit.entity.VisitRegistInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface VisitRegistInfoDao extends BaseMapper<VisitRegistInfo> {

    /**
     * 按展商邀请码统计邀请数并排序
     */
    @Select({
        "<script> ",
        "SELECT *,COUNT(1) AS invite_count FROM visit_regist_info WHERE 1=1",
        "    <when test='numbers != null'>",
        "      and numbers = #{numbers,jdbcType=INTEGER}",
        "    </when>",
        "    <when test='source != null'>",
        "      and source = #{source,jdbcType=VARCHAR}",
        "    </when>",
        "    GROUP BY exhibitor_invite_no ORDER BY invite_count desc",
        "</script>"})
    List<VisitRegistInfo> selectExhibitorInviteCount(@Param("numbers") Integer numbers, @Param("source") String source);

    /**
     * 筛选展商邀请排名
     */
    @Select({
        "<script>" +
        "SELECT s.exhibitor_invite_no,(@cur_rank:=@cur_rank+1) rank,@pre_count := s._count AS inviteCount " +
            " FROM (SELECT v.exhibitor_invite_no, COUNT(1)  AS _count FROM visit_regist_info v "
            + "WHERE v.exhibitor_invite_no is not null "
            + "   <when test='numbers != null'>",
        "      and numbers = #{numbers,jdbcType=INTEGER}",
        "    </when>",
        "    <when test='source != null'>",
        "      and source = #{source,jdbcType=VARCHAR}",
        "    </when>",
        " GROUP BY v.exhibitor_invite_no ORDER BY _count DESC) s,(SELECT @cur_rank:= 0, @pre_count := NULL) t</script>"
    })
    List<VisitRegistInfo> findExhibitorRank(@Param("numbers") Integer numbers, @Param("source") String source);

}
