/*
 * Looks up one BasicTicketNo whose no field equals an integer code, using the list query that the
 * MyBatis-Plus ServiceImpl base provides over BasicTicketNoDao.
 */
package com.quavirel.helper.ticket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.ticket.dao.BasicTicketNoDao;
import com.quavirel.helper.ticket.entity.BasicTicketNo;
import com.quavirel.helper.ticket.service.BasicTicketNoService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @description ServiceImpl层
 **/
@Service("basicTicketNoService")
public class BasicTicketNoServiceImpl extends ServiceImpl<BasicTicketNoDao, BasicTicketNo> implements BasicTicketNoService {

    /**
     * Returns the first matching row, or null when nothing matches. The query has no ordering, so
     * when several rows share the same number, the database order decides which one comes back.
     */
    @Override
    public BasicTicketNo findByCode(Integer verificationCode) {
        LambdaQueryWrapper<BasicTicketNo> queryWrapper = new LambdaQueryWrapper<BasicTicketNo>()
                .eq(BasicTicketNo::getNo, verificationCode);

        List<BasicTicketNo> list = list(queryWrapper);

        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }

        return null;
    }
}
