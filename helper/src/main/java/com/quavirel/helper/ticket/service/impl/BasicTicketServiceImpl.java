package com.quavirel.helper.ticket.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.ticket.dao.BasicTicketDao;
import com.quavirel.helper.ticket.entity.BasicTicket;
import com.quavirel.helper.ticket.service.BasicTicketService;

import org.springframework.stereotype.Service;

/**
 * @description ServiceImpl层
 **/
@Service("basicTicketService")
public class BasicTicketServiceImpl extends ServiceImpl<BasicTicketDao, BasicTicket> implements BasicTicketService {

}
