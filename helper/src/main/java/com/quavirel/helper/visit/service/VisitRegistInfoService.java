/*
 * Visitor registration service on MyBatis-Plus, declaring lookups by user, mobile, order number
 * and exhibitor invite, filtered listings, and registration, partner, redeem code and notification
 * operations.
 */
package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.dto.AddPartnerDTO;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.entity.VisitRegistInfoExtend;
import com.quavirel.helper.visit.vo.InviteUserVO;
import com.quavirel.helper.visit.vo.VisitRegistInfoVO;

import java.util.List;

/**
 * <p>
 * 观众登记表 服务类
 * </p>
 *
 */
public interface VisitRegistInfoService extends IService<VisitRegistInfo> {

    /**
     * Despite the name, this returns a plain list filtered by the given record, not a Page.
     */
    List<VisitRegistInfo> findExhibitorInvitePage(VisitRegistInfo visitRegistInfo);

    /**
     * Counts the registrations from the given source that carry this exhibitor invite code.
     */
    int findExhibitorInviteCount(Integer number, String source, String exhibitorInviteNo);

    Page<VisitRegistInfo> findPage(VisitRegistInfo visit);

    List<VisitRegistInfo> findList(VisitRegistInfo visit);

    List<VisitRegistInfo> findExhibitorRank(Integer number, String exhibitorInviteSource);

    VisitRegistInfo findByUserId(Integer userId);

    VisitRegistInfo findByMobile(String mobile);

    void sendMailAndMessage(VisitRegistInfo visitRegistInfo);

    VisitRegistInfo findByOrderSn(String orderSn);

    void register(VisitRegistInfoExtend visitRegistInfoExtend);

    List<InviteUserVO> findByAgentRegisterId(Integer agentRegisterId);

    void addPartner(AddPartnerDTO addPartnerDTO);

    /**
     * Takes no argument, so the implementation has to work out the current visitor on its own.
     */
    VisitRegistInfo findMyVisitInfo();

    List<VisitRegistInfo> findExhibitorInviteList(Integer number, String exhibitorInviteSource);

    boolean isPreSuccess(VisitRegistInfo visitRegistInfo);

    /**
     * Unlike register, this returns a view object for the registration, so the caller gets the
     * result back.
     */
    VisitRegistInfoVO siteRegister(VisitRegistInfoExtend visitRegistInfoExtend);

    /**
     * Takes a primitive int number, so null cannot be passed here, unlike the Integer number of
     * the invite queries.
     */
    VisitRegistInfo findByMobileAndNumber(String mobile, int number);

    VisitRegistInfoVO validateRedeemCode(Integer id, String redeemCode);

    VisitRegistInfoVO updateVisitRegisterInfo(VisitRegistInfo visitRegister);

}
