/*
 * Handles visitor pre-registration under /visit/regist/info, combining a local
 * VisitRegistInfoService with a remote Dubbo registration service and Redis. Registration,
 * partner, site registration and mobile lookups go through the local service. Lookup by id,
 * questionnaire submission and deletion read and write through the Dubbo service and convert its
 * DTOs back to local types. MyContext supplies the caller's user id on save, and its session is
 * used for the ownership check on delete and for the WeCom check. Two boolean switches and the
 * login tokens are kept directly in Redis through the shared template.
 */
package com.quavirel.helper.visit.controller;

import com.alibaba.fastjson.JSON;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.utils.IPUtil;
import com.quavirel.helper.common.valid.interfaces.Insert;
import com.quavirel.helper.common.valid.interfaces.Update;
import com.quavirel.helper.visit.convert.VisitRegisterInfoConvert;
import com.quavirel.helper.visit.dto.AddPartnerDTO;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.helper.visit.entity.VisitRegistInfoExtend;
import com.quavirel.helper.visit.service.VisitRegistInfoService;
import com.quavirel.helper.visit.vo.InviteUserVO;
import com.quavirel.helper.visit.vo.VisitRegistInfoVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.hive.dubbo.visit.dto.VisitRegisterDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterDubboService;
import com.melritra.hive.dubbo.wechat.service.WeCustomerDubboService;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.anno.Idempotent;
import org.example.common.domain.R;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 预登记管理
 *
 */

@RestController
@RequestMapping("/visit/regist/info")
public class VisitRegistInfoController extends BaseController {

    @Resource
    private VisitRegistInfoService visitRegistInfoService;

    /**
     * Holds the two feature switches and the login-token keys; this class writes and reads the
     * values without any conversion of its own.
     */
    @Resource
    private RedisTemplate<Object, Object> redisTemplate;

    /**
     * Remote calls wait up to 50000 ms, and check = false lets the application start even when no
     * provider is available.
     */
    @Reference(timeout = 50000, check = false)
    private VisitRegisterDubboService visitRegisterDubboService;

    @Reference(timeout = 50000, check = false)
    private WeCustomerDubboService weCustomerDubboService;

    @GetMapping("/findVisit")
    @ApiOperation(value = "查询我的预登记", httpMethod = "GET")
    public R<VisitRegistInfo> findVisit() {
        VisitRegistInfo visitRegistInfo = visitRegistInfoService.findMyVisitInfo();
        return R.ok(visitRegistInfo);
    }

    /**
     * Idempotent is keyed on the submitted mobile, so repeated saves for the same mobile share a
     * key.
     */
    @PostMapping("/save")
    @ApiOperation(value = "保存登记信息")
    @Idempotent(express = "#visitRegistInfo.mobile")
    public R<?> save(@RequestBody @Validated VisitRegistInfoExtend visitRegistInfo) {
        // Server-side values override the body: numbers is always HelperConstant.NUMBER, the IP
        // comes from the incoming request and the user id comes from the current context.
        visitRegistInfo.setNumbers(HelperConstant.NUMBER);
        visitRegistInfo.setIp(IPUtil.getIP(request));
        visitRegistInfo.setUserId(MyContext.userId());
        visitRegistInfoService.register(visitRegistInfo);
        // Returns whatever id the entity holds once register has run.
        return R.ok(visitRegistInfo.getId());
    }

    @GetMapping("/findById")
    @ApiOperation(value = "根据id查询登记信息")
    public R<VisitRegistInfo> findById(@RequestParam Integer id) {
        // Reads from the Dubbo service rather than the local one, then converts the DTO into a
        // local entity.
        return R.ok(VisitRegisterInfoConvert.convert(visitRegisterDubboService.findById(id)));
    }

    @GetMapping("/findByPhone")
    @ApiOperation(value = "根据手机号查询登记信息")
    public R<VisitRegistInfo> findByPhone(@RequestParam String mobile) {
        // Unlike findById, this lookup goes through the local service.
        return R.ok(visitRegistInfoService.findByMobile(mobile));
    }

    @GetMapping("/findByAgentRegisterId")
    @ApiOperation(value = "查询我的邀请记录列表")
    public R<List<InviteUserVO>> findByAgentRegisterId(@RequestParam Integer agentRegisterId) {
        return R.ok(visitRegistInfoService.findByAgentRegisterId(agentRegisterId));
    }

    @PostMapping("/addPartner")
    @ApiOperation(value = "添加同行人")
    @Idempotent(express = "#addPartnerDTO.partnerList[0].mobile")
    public R<?> addPartner(@RequestBody @Validated AddPartnerDTO addPartnerDTO) {
        visitRegistInfoService.addPartner(addPartnerDTO);
        return R.ok();
    }

    @PostMapping("/insert")
    @ApiOperation(value = "现场登记")
    public R<VisitRegistInfoVO> insert(@RequestBody @Validated(Insert.class) VisitRegistInfoExtend visitRegisterInfo) {
        return R.ok(visitRegistInfoService.siteRegister(visitRegisterInfo));
    }

    @GetMapping("/findLastNumberRegisterInfo")
    @ApiOperation(value = "查询上届登记信息")
    public R<VisitRegistInfo> findLastNumberRegisterInfo(@RequestParam String mobile) {
        // Looks up the record saved under the previous number; with NUMBER 5 it reads the record
        // stored with 4.
        VisitRegistInfo visitRegistInfo = visitRegistInfoService.findByMobileAndNumber(mobile, HelperConstant.NUMBER - 1);
        if (Objects.nonNull(visitRegistInfo)) {
            // The id and identity card are cleared so the result can serve as prefill data without
            // carrying the old key or ID number. When no previous record exists, null is returned
            // as is.
            visitRegistInfo.setId(null);
            visitRegistInfo.setIdentityCard(null);
        }

        return R.ok(visitRegistInfo);
    }

    @PostMapping("/validateCode")
    @ApiOperation(value = "校验免费预登记验证码", httpMethod = "POST")
    public R<?> validateCode(@RequestBody VisitRegistInfo visitRegist) {
        String freeRegisterCode = visitRegist.getFreeRegistCode();
        // isEmpty rejects both null and "" before the service is called, but a string of spaces
        // still passes.
        if (StringUtils.isEmpty(freeRegisterCode)) {
            return R.fail("code 不能为空");
        }
        VisitRegistInfoVO visitRegisterInfo = visitRegistInfoService.validateRedeemCode(visitRegist.getId(),
                visitRegist.getFreeRegistCode());
        return R.ok(visitRegisterInfo);
    }

    @PostMapping("/submitQuestion")
    @ApiOperation(value = "提交问卷信息", httpMethod = "POST")
    @Transactional(rollbackFor = Exception.class)
    public R<VisitRegistInfoVO> submitQuestion(@RequestBody @Validated(Update.class) VisitRegistInfo visitRegist) {
        VisitRegisterDTO visitRegisterDb = visitRegisterDubboService.findById(visitRegist.getId());
        // Loads the current record remotely and replaces its question list with the submitted JSON
        // array text, so "[1,2]" becomes two elements. The whole DTO is then saved back.
        visitRegisterDb.setQuestion(JSON.parseArray(visitRegist.getQuestion(), Object.class));
        visitRegisterDubboService.saveRegisterInfo(visitRegisterDb);
        // The response converts the DTO that was just saved, not a fresh read.
        return R.ok(VisitRegisterInfoConvert.convert(visitRegisterDb, VisitRegistInfoVO.class));
    }

    @PutMapping("/update")
    public R<VisitRegistInfoVO> update(@RequestBody @Validated(Update.class) VisitRegistInfo visitRegistInfo) {
        return R.ok(visitRegistInfoService.updateVisitRegisterInfo(visitRegistInfo)) ;
    }

    @GetMapping("/setWecom/{flag}")
    public R<?> setWeCom(@PathVariable("flag") boolean flag) {
        // The flag is stored under a fixed key with no expiry; weCom returns it, or null if it was
        // never set.
        redisTemplate.opsForValue().set(HelperConstant.ADD_WECHAT_FLAG, flag);
        return R.ok();
    }

    @GetMapping("/weCom")
    @ExculdeSecurity
    public R<Object> weCom() {
        return R.ok(redisTemplate.opsForValue().get(HelperConstant.ADD_WECHAT_FLAG));
    }


    @GetMapping("/setItesPre/{flag}")
    public R<Boolean> setItesPre(@PathVariable("flag") boolean flag) {
        // Same pattern as setWeCom, for PRE_REGISTER_FLAG, which itesPre reads back.
        redisTemplate.opsForValue().set(HelperConstant.PRE_REGISTER_FLAG, flag);
        return R.ok();
    }

    @GetMapping("/itesPre")
    @ExculdeSecurity
    public R<Object> itesPre() {
        return R.ok(redisTemplate.opsForValue().get(HelperConstant.PRE_REGISTER_FLAG));
    }

    /**
     * 删除登记信息
     *
     * @param id 主键
     * @return 删除是否成功
     */
    @GetMapping("delete/{id}")
    @ApiOperation(value = "删除登记信息")
    public R<Boolean> delete(@PathVariable("id") Integer id) {
        // 只能删除自己的登记：本人手机号的登记，或本人账号提交的登记
        VisitRegisterDTO visitRegisterDTO = visitRegisterDubboService.findById(id);
        // An id with no remote record is rejected before the session is consulted.
        if (Objects.isNull(visitRegisterDTO)) {
            return R.fail("当前登记信息不存在");
        }
        MySession session = MyContext.session();
        // Ownership holds if the session user id or the non-blank session mobile equals the
        // record's value; a null session user id or a blank session mobile never matches.
        boolean byUser = Objects.nonNull(session.getUserId()) && session.getUserId().equals(visitRegisterDTO.getUserId());
        boolean byMobile = StringUtils.isNotBlank(session.getMobile()) && session.getMobile().equals(visitRegisterDTO.getMobile());
        // A record owned by someone else gets the same message as a missing one, so the two cases
        // cannot be told apart.
        if (!byUser && !byMobile) {
            return R.fail("当前登记信息不存在");
        }
        visitRegisterDubboService.removeById(id);
        return R.ok();
    }

    @GetMapping("/getIfAddWeChat")
    public R<Boolean> getIfAddWeChat() {

        String unionId = MyContext.session().getUnionid();
        //如果为空，说明是游客登陆的，则不需要弹出二维码
        if (StringUtils.isBlank(unionId)) {
            return R.ok(true);
        }
        //有unionId，判断是否添加过企业微信
        return R.ok(weCustomerDubboService.existsByUnionId(unionId));

    }

    @GetMapping("/deleteLoginToken")
    public R<Boolean> deleteLoginToken() {
        // Collects every key that starts with LOGIN_TOKEN_PREFIX and deletes them all at once,
        // which ends all stored logins and not only the caller's.
        Set<Object> keys = redisTemplate.keys(HelperConstant.LOGIN_TOKEN_PREFIX + "*");
        redisTemplate.delete(keys);
        return R.ok();
    }
}
