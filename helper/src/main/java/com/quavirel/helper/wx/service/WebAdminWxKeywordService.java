package com.quavirel.helper.wx.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.wx.entity.WebAdminWeixinKeyword;

import java.util.List;

/**
 * 微信关键字service接口
 */
public interface WebAdminWxKeywordService extends IService<WebAdminWeixinKeyword> {

    /**
     * 上线且包含该关键字的规则
     */
    List<WebAdminWeixinKeyword> findListByKeyword(String keyword);

    /**
     * 点击次数加一
     */
    void addCount(Integer id);
}
