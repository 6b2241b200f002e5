package com.quavirel.helper.wx.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeyword;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

/**
 * 微信关键字dao接口
 *
 */
public interface WebAdminWeixinKeywordDao extends BaseMapper<WebAdminWeixinKeyword> {
    /**
     * 增加点击次数
     *
     * @param id
     */
    @Update("update web_admin_weixin_keyword set hit = hit+1 where id = #{id,jdbcType=INTEGER}")
    void addCount(@Param("id") Integer id);
}
