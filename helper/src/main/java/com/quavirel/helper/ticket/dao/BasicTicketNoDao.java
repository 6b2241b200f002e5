package com.quavirel.helper.ticket.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.ticket.entity.BasicTicketNo;

/**
 * @description Dao层
 **/
public interface BasicTicketNoDao extends BaseMapper<BasicTicketNo> {
}
