package com.quavirel.helper.ticket.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.ticket.entity.BasicTicket;

/**
 * @description Service层
 **/
public interface BasicTicketService extends IService<BasicTicket> {
}
