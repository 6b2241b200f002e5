package com.quavirel.helper.ticket.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.ticket.entity.BasicTicket;

/**
 * @description Dao层
 **/
public interface BasicTicketDao extends BaseMapper<BasicTicket> {
}
