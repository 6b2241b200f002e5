/*
 * Manages visitor pre-registration records. Most reads and writes go to the remote
 * VisitRegisterDubboService, and VisitRegisterInfoConvert translates between VisitRegisterDTO and
 * VisitRegistInfo. register checks the email, mobile uniqueness and ID-card identity, assigns a
 * card number, saves the record remotely, then sends SMS and email on a thread pool. addPartner
 * creates one record per new partner under an agent and texts each a short link. findMyVisitInfo
 * caches the caller's record in Redis only once isPreSuccess holds, and updateVisitRegisterInfo
 * clears that cache for both the old and the new mobile.
 */
package com.quavirel.helper.visit.service.impl;

import cn.hutool.extra.cglib.CglibUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.constant.SmsConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.enums.IdentityCardType;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.utils.EmailValidateUtil;
import com.quavirel.helper.common.utils.EntityDateUtil;
import com.quavirel.helper.email.manager.EmailManager;
import com.quavirel.helper.visit.convert.VisitRegisterInfoConvert;
import com.quavirel.helper.visit.dao.VisitRegistInfoDao;
import com.quavirel.helper.visit.dto.AddPartnerDTO;
import com.quavirel.helper.visit.dto.PartnerDTO;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.entity.VisitRegistInfoExtend;
import com.quavirel.helper.visit.entity.WebRedeemCode;
import com.quavirel.helper.visit.service.VisitRegistInfoService;
import com.quavirel.helper.visit.service.WebRedeemCodeService;
import com.quavirel.helper.visit.vo.InviteUserVO;
import com.quavirel.helper.visit.vo.VisitRegistInfoVO;
import com.melritra.hive.dubbo.visit.dto.VisitRegisterDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterDubboService;
import com.melritra.hive.dubbo.wechat.service.WeCustomerDubboService;
import com.melritra.sms.resp.SmsResponse;
import com.melritra.sms.service.SmsService;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.cache.RedisCacheService;
import org.example.common.enums.IdType;
import org.example.common.enums.ShortLinkChannelEnum;
import org.example.common.exception.ServiceException;
import org.example.common.id.IdGenerateService;
import org.example.common.thirty.IdentityCardService;
import org.example.common.thirty.ShortLinkService;
import org.example.common.thirty.factory.ShortLinkFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 预注册
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class VisitRegistInfoServiceImpl extends ServiceImpl<VisitRegistInfoDao, VisitRegistInfo> implements VisitRegistInfoService {
    /**
     * Local MyBatis DAO, used here only for the exhibitor ranking query; every other record access
     * goes through the Dubbo service or the inherited ServiceImpl methods.
     */
    private final VisitRegistInfoDao registerInfoDao;
    private final WebRedeemCodeService redeemCodeService;
    private final EmailManager emailManager;
    private final SmsService smsService;
    private final IdentityCardService identityCardService;
    private final IdGenerateService idGenerateService;
    private final ShortLinkFactory shortLinkFactory;
    private final RedisCacheService redisCacheService;
    /**
     * Dubbo references are field-injected, so the Lombok constructor, which covers only final
     * fields, does not set them. check=false lets the bean start when no provider is available,
     * and each call waits up to 50000 ms.
     */
    @Reference(timeout = 50000, check = false)
    private VisitRegisterDubboService visitRegisterDubboService;
    @Reference(timeout = 50000, check = false)
    private WeCustomerDubboService weCustomerDubboService;
    /**
     * Runs the asynchronous SMS and email work started by sendMailAndMessage; it is injected by
     * its bean name.
     */
    @Resource
    private ThreadPoolExecutor preRegisterTaskReportThreadPool;

    @Override
    public List<VisitRegistInfo> findExhibitorInvitePage(VisitRegistInfo visitRegistInfo) {
        // Delegates to the invite list; the page and size fields of the argument are not used.
        return findExhibitorInviteList(visitRegistInfo.getNumbers(), visitRegistInfo.getSource());
    }

    @Override
    public int findExhibitorInviteCount(Integer number, String source, String exhibitorInviteNo) {
        return visitRegisterDubboService.countBySourceAndExhibitorInviteNo(source, exhibitorInviteNo);
    }

    @Override
    public Page<VisitRegistInfo> findPage(VisitRegistInfo visitRegistInfo) {
        // Paging happens on the remote side; the returned PageInfo is rebuilt into a MyBatis-Plus
        // Page by the converter.
        PageInfo<VisitRegisterDTO> pageInfo = visitRegisterDubboService.findByPage(
                visitRegistInfo.getPageNum(),
                visitRegistInfo.getPageSize(),
                visitRegistInfo.getSource(),
                visitRegistInfo.getExhibitorInviteNo(),
                null
        );
        return VisitRegisterInfoConvert.convert(pageInfo);
    }

    @Override
    public List<VisitRegistInfo> findList(VisitRegistInfo visitRegistInfo) {
        List<VisitRegisterDTO> visitRegisterDTOList = visitRegisterDubboService.findBySourceAndExhibitorInviteNo(visitRegistInfo.getSource(), visitRegistInfo.getExhibitorInviteNo(), null);
        // A null or empty remote result becomes an empty list, so callers never receive null.
        if (CollectionUtils.isEmpty(visitRegisterDTOList)) {
            return Collections.emptyList();
        }
        return visitRegisterDTOList.stream()
                .map(VisitRegisterInfoConvert::convert)
                .collect(Collectors.toList());
    }

    @Override
    public List<VisitRegistInfo> findExhibitorRank(Integer number, String exhibitorInviteSource) {
        return registerInfoDao.findExhibitorRank(number, exhibitorInviteSource);
    }

    @Override
    public VisitRegistInfo findByUserId(Integer userId) {
        log.info("userId: {}", userId);
        return VisitRegisterInfoConvert.convert(visitRegisterDubboService.findByUserId(userId));
    }

    @Override
    public VisitRegistInfo findByMobile(String mobile) {
        return VisitRegisterInfoConvert.convert(visitRegisterDubboService.findByMobile(mobile));
    }

    /**
     * 发送短信和邮件
     */
    @Override
    public void sendMailAndMessage(VisitRegistInfo visitRegisterInfo) {
        // Runs on preRegisterTaskReportThreadPool and returns immediately. Any exception from SMS,
        // the status update or the email is only logged, so the caller never sees it.
        CompletableFuture.runAsync(() -> {
            try {
                // 发送短信
                String content = String.format(SmsConstant.PRE_REGISTER_SMS_CONTENT, visitRegisterInfo.getName(), SmsConstant.PRE_REGISTER_SMS_LINK);
                // The SMS text and status "NO" are set on the passed object before sending, so the
                // email step reads this object with smsStatus still "NO". The remote record
                // instead receives the OK or FAIL result.
                visitRegisterInfo.setSmsContent(content);
                visitRegisterInfo.setSmsStatus("NO");
                SmsResponse smsResponse = smsService.sendSmsMsg(visitRegisterInfo.getMobile(), content);
                String smsStatus = smsResponse.getSuccess() ? SmsConstant.PRE_REGISTER_SMS_OK : SmsConstant.PRE_REGISTER_SMS_FAIL;
                visitRegisterDubboService.updateSmsStatueById(smsStatus, visitRegisterInfo.getId());
                // The email is sent only after the SMS call and the status update both succeed; an
                // exception in either skips it.
                emailManager.sendVisitRegisterEmail(visitRegisterInfo);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }, preRegisterTaskReportThreadPool);
    }

    @Override
    public VisitRegistInfo findByOrderSn(String orderSn) {
        return VisitRegisterInfoConvert.convert(visitRegisterDubboService.findByOrderSn(orderSn));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void register(VisitRegistInfoExtend visitRegisterInfo) {
        // 校验邮箱
        EmailValidateUtil.checkEmail(visitRegisterInfo.getEmail());
        // 校验手机号重复性
        checkMobile(visitRegisterInfo);
        // 校验身份实名制
        checkIdentityCard(visitRegisterInfo);
        //校验代参与人
        if (Objects.nonNull(visitRegisterInfo.getAgentRegisterId())) {
            // The agent record is read through the inherited local getById, unlike addPartner,
            // which reads the agent through the Dubbo service.
            VisitRegistInfo agentVisitRegistInfo = this.getById(visitRegisterInfo.getAgentRegisterId());
            // Only an agent with a positive level passes one down. For example, agent level 2
            // gives this record level 3. A null or 0 agent level leaves the incoming level
            // unchanged.
            if (Objects.nonNull(agentVisitRegistInfo) && Objects.nonNull(agentVisitRegistInfo.getLevel())
                    && agentVisitRegistInfo.getLevel() > 0) {
                visitRegisterInfo.setLevel(agentVisitRegistInfo.getLevel() + 1);
            }
        }
        // 生成观众登记CardNo
        if (StringUtils.isBlank(visitRegisterInfo.getCardNo())) {
            String cardNo = idGenerateService.nextIdStr(IdType.AUDIENCE);
            log.info("获取访客登记编号：{}", cardNo);
            visitRegisterInfo.setCardNo(cardNo);
        }
        // 预登记
        VisitRegisterDTO visitRegisterDTO = VisitRegisterInfoConvert.convert(visitRegisterInfo);
        assert visitRegisterDTO != null;
        // The WeChat unionId comes from the request context, not from the submitted data.
        visitRegisterDTO.setUnionId(MyContext.unionId());
        Integer id = visitRegisterDubboService.saveRegisterInfo(visitRegisterDTO);
        // The id returned by the remote save is set before notification, because
        // sendMailAndMessage updates the SMS status by this id.
        visitRegisterInfo.setId(id);
        // 发送短信和邮件
        sendMailAndMessage(visitRegisterInfo);
    }

    private void checkIdentityCard(VisitRegistInfo visitRegistInfo) {
        // Real-name validation applies only to the ID_CARD type; every other document type returns
        // without a check.
        if (!visitRegistInfo.getIdentityCardType().equals(IdentityCardType.ID_CARD.getType())) {
            return;
        }
        // The card number and name are validated together as a pair; a mismatch aborts with a
        // ServiceException.
        if (!identityCardService.validateIdentityCard(visitRegistInfo.getIdentityCard(), visitRegistInfo.getName())) {
            throw new ServiceException("身份证实名认证不通过");
        }
    }

    private void checkMobile(VisitRegistInfoExtend visitRegisterInfo) {
        VisitRegisterDTO visitRegisterDTO = visitRegisterDubboService.findByMobile(visitRegisterInfo.getMobile());

        // An existing record on this mobile is allowed only when it is the same record. A new
        // registration has a null id, so any match throws; an update with id 15 passes when the
        // record found also has id 15.
        if (Objects.nonNull(visitRegisterDTO) &&
                !visitRegisterDTO.getId().equals(visitRegisterInfo.getId())
        ) {
            throw new ServiceException("该手机号已被注册");
        }
    }

    @Override
    public List<InviteUserVO> findByAgentRegisterId(Integer agentRegisterId) {
        List<VisitRegisterDTO> visitRegisterDTOList = visitRegisterDubboService.findByAgentRegisterId(agentRegisterId);
        if (CollectionUtils.isEmpty(visitRegisterDTOList)) {
            return Collections.emptyList();
        }
        return visitRegisterDTOList.stream().map(visitRegistInfo ->
                        CglibUtil.copy(visitRegistInfo, InviteUserVO.class))
                .collect(Collectors.toList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addPartner(AddPartnerDTO addPartnerDTO) {
        // This list is filtered in place by the next call, so partners whose mobile is already
        // registered are dropped from the caller's DTO as well.
        List<PartnerDTO> partnerList = addPartnerDTO.getPartnerList();
        // 排除已经注册的用户
        excludeRegisteredMobile(partnerList);
        // The check fires when every submitted mobile was already registered, or when the list
        // ends up empty for any other reason.
        if (CollectionUtils.isEmpty(partnerList)) {
            throw new ServiceException("该手机号已经登记过");
        }

        VisitRegisterDTO agentRegisterInfo = visitRegisterDubboService.findById(addPartnerDTO.getAgentRegisterId());
        if (Objects.isNull(agentRegisterInfo)) {
            throw new ServiceException("当前登记信息不存在");
        }
        // Each remaining partner gets its own record, card number and SMS. The SMS is sent
        // synchronously inside the loop, and a failed send is only logged, so earlier saves stand.
        for (PartnerDTO partnerDTO : partnerList) {
            VisitRegistInfo visitRegistInfo = new VisitRegistInfo();
            BeanUtils.copyProperties(partnerDTO, visitRegistInfo);
            visitRegistInfo.setNumbers(HelperConstant.NUMBER);
            // 生成观众登记CardNo
            visitRegistInfo.setCardNo(idGenerateService.nextIdStr(IdType.AUDIENCE));
            // Level inheritance matches register: a positive agent level n gives n+1; otherwise
            // the level is left as copied from the partner DTO.
            if (Objects.nonNull(agentRegisterInfo.getLevel()) && agentRegisterInfo.getLevel() > 0) {
                visitRegistInfo.setLevel(agentRegisterInfo.getLevel() + 1);
            }
            // Clears any id copied from the PartnerDTO so that the save creates a new record
            // instead of overwriting one.
            visitRegistInfo.setId(null);
            visitRegistInfo.setAgentRegisterId(addPartnerDTO.getAgentRegisterId());
            // Every partner record shares the same agent id and the same inviting user, the
            // current context user.
            visitRegistInfo.setInviteUserId(MyContext.userId());
            Integer id = visitRegisterDubboService.saveRegisterInfo(VisitRegisterInfoConvert.convert(visitRegistInfo));
            sendPartnerMsg(partnerDTO.getName(), id, partnerDTO.getMobile());
        }

    }

    private void sendPartnerMsg(String name, Integer id, String mobile) {
        try {
            // 短链接
            ShortLinkService shortLinkService = shortLinkFactory.getShortLinkService(ShortLinkChannelEnum.Baidu);

            // The new record id is appended as the final query value, so each partner's link is
            // unique to that partner's record.
            String shortUrl = shortLinkService.create("https://www.expo-helper.example/page/mobile/wxlink?path=pages%252Fvisitor%252Fregister%252Findex&s=0&btnText=%E7%82%B9%E5%87%BB%E6%8F%90%E5%8F%96%E5%85%A5%E5%9C%BA%E9%97%A8%E7%A5%A8&title=ITES%E6%B7%B1%E5%9C%B3%E5%B7%A5%E4%B8%9A%E5%B1%95&query=registerId%253D" + id);


            String content = String.format(SmsConstant.PARTNER_SMS_CONTENT, name, shortUrl);
            SmsResponse smsResponse = smsService.sendSmsMsg(mobile, content);
            // OK or FAIL is stored on the partner record by id, using the same constants as the
            // pre-registration SMS.
            String smsStatus = smsResponse.getSuccess() ? SmsConstant.PRE_REGISTER_SMS_OK : SmsConstant.PRE_REGISTER_SMS_FAIL;
            visitRegisterDubboService.updateSmsStatueById(smsStatus, id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }


    private void excludeRegisteredMobile(List<PartnerDTO> partnerList) {
        // All mobiles are looked up in one remote call rather than one call per partner.
        List<String> mobileList = partnerList.stream().map(PartnerDTO::getMobile).collect(Collectors.toList());
        List<VisitRegisterDTO> visitRegisterDTOList = visitRegisterDubboService.findByMobiles(mobileList);
        if (CollectionUtils.isEmpty(visitRegisterDTOList)) {
            return;
        }
        // The merge function keeps the first record when several stored records share a mobile;
        // only the key set is used afterward.
        Map<String, VisitRegisterDTO> visitRegistInfoMap = visitRegisterDTOList.stream().collect(Collectors.toMap(VisitRegisterDTO::getMobile, obj -> obj, (first, second) -> first));
        partnerList.removeIf(partnerDTO -> visitRegistInfoMap.containsKey(partnerDTO.getMobile()));
    }

    /**
     * 获取我的登记信息
     *
     * @return com.quavirel.helper.visit.entity.VisitRegistInfo
     */
    @Override
    public VisitRegistInfo findMyVisitInfo() {
        // 获取当前用户会话
        MySession session = MyContext.session();
        // Without a session the method returns null before touching the cache or the remote
        // service.
        if (ObjectUtils.isEmpty(session)) return null;
        // 缓存
        VisitRegistInfo visitRegistInfo = redisCacheService.getObject(HelperConstant.AUDIENCE_REGISTER_CACHE + session.getMobile(), VisitRegistInfo.class);
        if (Objects.nonNull(visitRegistInfo)) {
            return visitRegistInfo;
        }
        // The remote lookup uses both the session mobile and the session userId.
        VisitRegisterDTO visitRegisterDTO = visitRegisterDubboService.findUserRegisterInfo(session.getMobile(), session.getUserId());
        if (Objects.isNull(visitRegisterDTO)) {
            return null;
        }

        visitRegistInfo = VisitRegisterInfoConvert.convert(visitRegisterDTO);
        assert visitRegistInfo != null;
        visitRegistInfo.setIsPreSuccess(this.isPreSuccess(visitRegistInfo));
        // 登记信息缓存一周
        if (visitRegistInfo.getIsPreSuccess() && StringUtils.isNotBlank(visitRegistInfo.getMobile())) {
            redisCacheService.set(HelperConstant.AUDIENCE_REGISTER_CACHE + visitRegistInfo.getMobile(), visitRegistInfo, 7L, TimeUnit.DAYS);
        }
        return visitRegistInfo;
    }

    @Override
    public List<VisitRegistInfo> findExhibitorInviteList(Integer number, String exhibitorInviteSource) {
        // The number argument is not used; the remote service selects by source alone.
        List<VisitRegisterDTO> visitRegisterDTOList = visitRegisterDubboService.findInviteCountBySource(exhibitorInviteSource);
        if (CollectionUtils.isEmpty(visitRegisterDTOList)) {
            return Collections.emptyList();
        }
        return visitRegisterDTOList.stream().map(VisitRegisterInfoConvert::convert).collect(Collectors.toList());
    }

    @Override
    public boolean isPreSuccess(VisitRegistInfo visitRegistInfo) {
        // A null record counts as not successful.
        if (Objects.isNull(visitRegistInfo)) return false;
        // 3.28之前为预登记
        boolean isTimeout = visitRegistInfo.getCreateTime().isBefore(
                LocalDateTime.now()
                        .withYear(HelperConstant.YEAR)
                        .withMonth(3)
                        .withDayOfMonth(28)
                        .withHour(0).withMinute(0).withSecond(0));

        // The record needs a name plus any one of: a recorded SMS status, creation before the
        // cutoff, or a WX_PAID order. For example, a named record created April 2 with a blank SMS
        // status and an unpaid order returns false.
        return StringUtils.isNotBlank(visitRegistInfo.getName())
                && (StringUtils.isNotBlank(visitRegistInfo.getSmsStatus()) || isTimeout || HelperConstant.WX_PAID.equals(visitRegistInfo.getOrderStatus()));
    }

    @Override
    public VisitRegistInfoVO siteRegister(VisitRegistInfoExtend visitRegisterInfo) {
        // The user id comes from the current session rather than the request body.
        visitRegisterInfo.setUserId(MyContext.session().getUserId());
        visitRegisterInfo.setNumbers(HelperConstant.NUMBER);
        //生成观众登记CardNo
        if (StringUtils.isBlank(visitRegisterInfo.getCardNo())) {
            String cardNo = idGenerateService.nextIdStr(IdType.AUDIENCE);
            visitRegisterInfo.setCardNo(cardNo);
        }
        // The SMS status is set to OK without sending anything, so a named on-site registration
        // always passes isPreSuccess.
        visitRegisterInfo.setSmsStatus(SmsConstant.PRE_REGISTER_SMS_OK);
        EntityDateUtil.supplementInsert(visitRegisterInfo);
        VisitRegisterDTO visitRegisterDTO = VisitRegisterInfoConvert.convert(visitRegisterInfo);
        // The id returned by the save is not captured, so the returned VO copies the input as it
        // was before saving.
        visitRegisterDubboService.saveRegisterInfo(visitRegisterDTO);
        VisitRegistInfoVO vo = new VisitRegistInfoVO();
        BeanUtils.copyProperties(visitRegisterInfo, vo);
        vo.setIsPreSuccess(isPreSuccess(visitRegisterInfo));
        return vo;
    }

    @Override
    public VisitRegistInfo findByMobileAndNumber(String mobile, int number) {
        return VisitRegisterInfoConvert.convert(visitRegisterDubboService.findLastRegisterInfoByMobile(mobile));
    }


    /**
     * 验证券码
     *
     * @param id
     * @param redeemCode
     * @return com.quavirel.helper.visit.vo.VisitRegistInfoVO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public VisitRegistInfoVO validateRedeemCode(Integer id, String redeemCode) {
        VisitRegisterDTO visitRegistInfo = visitRegisterDubboService.findById(id);
        final String commonCode = "aaaa";
        // Looks up a stored WebRedeemCode row that matches the submitted code.
        WebRedeemCode webRedeemCode = redeemCodeService.getOne(Wrappers.<WebRedeemCode>lambdaQuery().eq(WebRedeemCode::getCode, redeemCode));
        // The code is accepted when it equals the local constant or when a stored row was found.
        boolean hasFreeRegisterCode = redeemCode.equals(commonCode) || null != webRedeemCode;
        if (hasFreeRegisterCode) {
            // An accepted code marks the order as WX_PAID, which on its own satisfies the payment
            // branch of isPreSuccess.
            visitRegistInfo.setOrderStatus(HelperConstant.WX_PAID);
            visitRegistInfo.setRedeemCode(redeemCode);
            visitRegisterDubboService.saveRegisterInfo(visitRegistInfo);
            // Deletes the stored rows for this code after use, so a stored code works once; the
            // constant code has no row and is not consumed.
            redeemCodeService.remove(
                    Wrappers.<WebRedeemCode>lambdaQuery()
                            .eq(WebRedeemCode::getCode, redeemCode)
            );
        }
        VisitRegistInfoVO vo = new VisitRegistInfoVO();
        BeanUtils.copyProperties(visitRegistInfo, vo);
        vo.setIsPreSuccess(isPreSuccess(VisitRegisterInfoConvert.convert(visitRegistInfo)));
        // isFree reports only whether this call accepted a code; a rejected code returns the
        // unchanged record with isFree false.
        vo.setIsFree(hasFreeRegisterCode);
        return vo;
    }

    /**
     * 更新预登记信息
     *
     * @param visitRegistInfo
     */
    @Override
    public VisitRegistInfoVO updateVisitRegisterInfo(VisitRegistInfo visitRegistInfo) {
        log.info("预登记id：{}", visitRegistInfo.getId());
        if (Objects.isNull(visitRegistInfo.getId())) throw new ServiceException("id不能为空");
        // 校验身份实名制
        checkIdentityCard(visitRegistInfo);
        VisitRegisterDTO visitRegisterInfoDb = visitRegisterDubboService.findById(visitRegistInfo.getId());
        // The source is always taken from the stored record, so a source sent by the caller is
        // overwritten.
        visitRegistInfo.setSource(visitRegisterInfoDb.getSource());
        // 标记为未同步
        visitRegistInfo.setSync(false);
        EntityDateUtil.supplementUpdate(visitRegistInfo);
        VisitRegisterDTO registerDTO = VisitRegisterInfoConvert.convert(visitRegistInfo);
        visitRegisterDubboService.saveRegisterInfo(registerDTO);
        VisitRegistInfoVO vo = CglibUtil.copy(visitRegistInfo, VisitRegistInfoVO.class);
        // isPreSuccess and isFree are computed from the stored record as it was before this
        // update, not from the submitted values.
        vo.setIsPreSuccess(isPreSuccess(VisitRegisterInfoConvert.convert(visitRegisterInfoDb)));
        vo.setIsFree(StringUtils.isNotBlank(visitRegisterInfoDb.getRedeemCode()));
        // 删除缓存信息
        redisCacheService.delete(HelperConstant.AUDIENCE_REGISTER_CACHE + visitRegistInfo.getMobile());
        redisCacheService.delete(HelperConstant.AUDIENCE_REGISTER_CACHE + visitRegisterInfoDb.getMobile());
        return vo;

    }
}
