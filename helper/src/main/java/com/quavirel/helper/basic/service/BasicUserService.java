/*
 * Declares user lookups by mini-program openId, unionId or mobile, plus login from a WeChat
 * code-to-session result and session refresh, on top of the generic CRUD inherited from IService.
 */
package com.quavirel.helper.basic.service;

import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.basic.entity.BasicUser;
import com.quavirel.helper.common.session.MySession;

/**
 * 用户表service接口
 *
 */
public interface BasicUserService extends IService<BasicUser> {

    BasicUser findByHelperOpenId(String openId);

    BasicUser findByUnionId(String unionId);

    /**
     * Tries openId first and uses unionId only as a fallback.
     */
    BasicUser findByHelperOpenIdAndUnionId(String openId, String unionId);

    BasicUser findByMobile(String mobile);

    BasicUser login(WxMaJscode2SessionResult wxSession);

    void refreshSession(MySession session);

}
