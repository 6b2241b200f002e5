/*
 * Looks up one BasicTicketUser by its string verification code, using the list query that the
 * MyBatis-Plus ServiceImpl base provides over BasicTicketUserDao.
 */
package com.quavirel.helper.ticket.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.ticket.dao.BasicTicketUserDao;
import com.quavirel.helper.ticket.entity.BasicTicketUser;
import com.quavirel.helper.ticket.service.BasicTicketUserService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @description ServiceImpl层
 **/
@Service("basicTicketUserService")
public class BasicTicketUserServiceImpl extends ServiceImpl<BasicTicketUserDao, BasicTicketUser> implements BasicTicketUserService {

    /**
     * Fetches every row whose verificationCode equals the argument and returns the first, or null
     * for an empty result. No sort is applied, so with several matches the row picked depends on
     * the order the database returns them in.
     */
    @Override
    public BasicTicketUser findByCode(String verificationCode) {
        LambdaQueryWrapper<BasicTicketUser> lambda = new LambdaQueryWrapper<BasicTicketUser>()
                .eq(BasicTicketUser::getVerificationCode, verificationCode);

        List<BasicTicketUser> list = list(lambda);

        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }

        return null;
    }
}
