package com.quavirel.helper.ticket.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.ticket.entity.BasicTicketUser;

/**
 * @description Service层
 **/
public interface BasicTicketUserService extends IService<BasicTicketUser> {

    /**
     * 查询当前用户门票信息
     * @param verificationCode 核销码
     * @return
     */
    BasicTicketUser findByCode(String verificationCode);
}
