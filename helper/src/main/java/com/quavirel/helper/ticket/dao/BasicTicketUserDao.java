package com.quavirel.helper.ticket.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.helper.ticket.entity.BasicTicketUser;

/**
 * @description Dao层
 **/
public interface BasicTicketUserDao extends BaseMapper<BasicTicketUser> {
}
