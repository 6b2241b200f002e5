package com.quavirel.helper.ticket.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.ticket.entity.BasicTicketNo;

/**
 * @description Service层
 **/
public interface BasicTicketNoService extends IService<BasicTicketNo> {

    /**
     * 查询门票编号
     * @param verificationCode 核销码
     * @return
     */
    BasicTicketNo findByCode(Integer verificationCode);
}
