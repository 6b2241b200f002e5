/*
 * Finds online keywords by partial text match and hands usage counting to the keyword DAO,
 * building on the MyBatis-Plus ServiceImpl for basic CRUD.
 */
package com.quavirel.helper.wx.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.wx.dao.WebAdminWeixinKeywordDao;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeyword;
import com.quavirel.helper.wx.service.WebAdminWxKeywordService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("webAdminWxKeywordService")
public class WebAdminWxKeywordServiceImpl  extends ServiceImpl<WebAdminWeixinKeywordDao, WebAdminWeixinKeyword> implements WebAdminWxKeywordService {

    /**
     * Used only by addCount; findListByKeyword queries through getBaseMapper() instead.
     */
    @Resource
    private WebAdminWeixinKeywordDao webAdminWeixinKeywordDao;


    @Override
    public List<WebAdminWeixinKeyword> findListByKeyword(String keyword) {
        LambdaQueryWrapper<WebAdminWeixinKeyword> queryWrapper = new LambdaQueryWrapper<>();

        queryWrapper.eq(WebAdminWeixinKeyword::getIsOnline, true);
        // MyBatis-Plus like wraps the value in %, so the stored keyword must contain the input:
        // searching "pay" matches "payment" and "prepay". This condition is ANDed with the online
        // check.
        queryWrapper.like(WebAdminWeixinKeyword::getKeyword, keyword);

        return getBaseMapper().selectList(queryWrapper);
    }

    @Override
    public void addCount(Integer id) {
        webAdminWeixinKeywordDao.addCount(id);
    }

}
