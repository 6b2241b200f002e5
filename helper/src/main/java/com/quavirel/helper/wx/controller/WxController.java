/*
 * Handles WeChat mini-program user endpoints: registering and logging in by exchanging a login
 * code for session data, binding a phone number into the cached session and the user row, reading
 * and partially updating the current user, generating links that open the mini program, and
 * looking up customer data through HiveApi. Endpoints that read MyContext depend on a session
 * already built from the request's token, and bindMobile writes the changed session back to the
 * cache under that same token. Calls that take an appid path value resolve their WxMaService
 * through WxConfiguration.
 */
package com.quavirel.helper.wx.controller;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;
import cn.binarywang.wx.miniapp.bean.WxMaPhoneNumberInfo;
import cn.binarywang.wx.miniapp.bean.WxMaUserInfo;
import cn.binarywang.wx.miniapp.bean.scheme.WxMaGenerateSchemeRequest;
import cn.binarywang.wx.miniapp.bean.urllink.GenerateUrlLinkRequest;
import cn.binarywang.wx.miniapp.util.crypt.WxMaCryptUtils;
import cn.hutool.extra.cglib.CglibUtil;

import com.quavirel.helper.api.HiveApi;
import com.quavirel.helper.basic.entity.BasicUser;
import com.quavirel.helper.basic.service.BasicUserService;
import com.quavirel.helper.basic.vo.BasicUserVO;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.utils.EntityDateUtil;
import com.quavirel.helper.common.valid.interfaces.Insert;
import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.wx.config.WxConfiguration;
import com.quavirel.helper.wx.dto.GenerateUrlLinkDTO;
import com.quavirel.helper.wx.dto.WeCustomerDTO;
import com.quavirel.helper.wx.dto.WechatLogin;
import com.quavirel.helper.wx.properties.WxProperties;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import me.chanjar.weixin.common.error.WxErrorException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.example.common.cache.RedisCacheService;
import org.example.common.domain.R;
import org.example.common.exception.ServiceException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ObjectUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "微信小程序用户接口")
public class WxController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(WxController.class);

    @Resource
    private RedisCacheService redisCacheService;

    @Resource
    private BasicUserService userService;

    @Resource
    private WxProperties properties;

    @Resource
    private HiveApi hiveApi;

    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "注册", httpMethod = "POST")
    public R<BasicUserVO> register(@PathVariable("appid") String appid, @PathVariable("code") String code, @RequestBody @Validated(Insert.class) WechatLogin wechatLogin) throws WxErrorException {
        log.info("WechatLogin:{}", wechatLogin.toString());
        WxMaService wxService = WxConfiguration.getMaService(appid);
        // The client's code is exchanged for openid, unionid and a session key. The session key is
        // what lets the next steps decrypt encryptedData with iv.
        WxMaJscode2SessionResult wxMaJscode2SessionResult = wxService.getUserService().getSessionInfo(code);
        String decrypt = WxMaCryptUtils.decrypt(wxMaJscode2SessionResult.getSessionKey(), wechatLogin.getEncryptedData(), wechatLogin.getIv());
        log.info("rdecrypt: {}", decrypt);
        // Decrypts the same payload again, this time into a WxMaUserInfo whose fields fill the new
        // user's profile.
        WxMaUserInfo userInfo = wxService.getUserService().getUserInfo(wxMaJscode2SessionResult.getSessionKey(),
                wechatLogin.getEncryptedData(), wechatLogin.getIv());
        log.info("regist userinfo: {}", userInfo.toString());
        // An existing user found by openid and unionid is returned unchanged. Only a new user gets
        // profile fields copied in and is saved, so registering again does not refresh the avatar
        // or nickname.
        BasicUser user = userService.findByHelperOpenIdAndUnionId(wxMaJscode2SessionResult.getOpenid(), wxMaJscode2SessionResult.getUnionid());
        if (ObjectUtils.isEmpty(user)) {
            user = new BasicUser();
            // 注册用户
            user.setProvince(userInfo.getProvince());
            user.setCity(userInfo.getCity());
            user.setRemark(HelperConstant.HELPER_USER);
            user.setAvatarUrl(userInfo.getAvatarUrl());
            user.setNickname(userInfo.getNickName());
            user.setHelperOpenId(wxMaJscode2SessionResult.getOpenid());
            user.setUnionid(wxMaJscode2SessionResult.getUnionid());
            userService.save(user);
        }
        // The returned VO is a property copy of the entity, whether it was just saved or already
        // existed.
        return R.ok(CglibUtil.copy(user, BasicUserVO.class));

    }

    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "登录", httpMethod = "GET")
    public R<BasicUserVO> login(@PathVariable("appid") String appid, @PathVariable("code") String code) throws WxErrorException {
        WxMaService wxService = WxConfiguration.getMaService(appid);
        WxMaJscode2SessionResult wxMaJscode2SessionResult = wxService.getUserService().getSessionInfo(code);
        logger.info("openid:{}", wxMaJscode2SessionResult.getOpenid());

        // userService.login decides whether the openid maps to a user. An empty result returns
        // R.ok() with no argument instead of an error.
        BasicUser user = userService.login(wxMaJscode2SessionResult);

        if (ObjectUtils.isEmpty(user)) {
            return R.ok();
        }

        BasicUserVO vo = BaseVO.conversion(user, BasicUserVO.class);

        return R.ok(vo);
    }

    @PostMapping
    @ApiOperation(value = "获取用户绑定手机号信息-需先授权", httpMethod = "POST")
    public R<WxMaPhoneNumberInfo> bindMobile(@PathVariable("appid") String appid, @RequestBody WechatLogin login) {
        // An established session is required: its stored session key drives the fallback
        // decryption, and its userId drives the database update.
        MySession session = MyContext.session();

        WxMaService wxService = WxConfiguration.getMaService(appid);

        WxMaPhoneNumberInfo phoneInfo = null;

        try {
            // When a code is present, the code-based phone API is tried first. The encrypted-data
            // path runs when no code was sent or that call returned nothing. An exception from
            // either call ends the request with R.fail(), with no fallback.
            if(StringUtils.isNotBlank(login.getCode())){
                phoneInfo =wxService.getUserService().getNewPhoneNoInfo(login.getCode());
            }

            if(ObjectUtils.isEmpty(phoneInfo)){
                phoneInfo = wxService.getUserService().getPhoneNoInfo(session.getSessionKey(), login.getEncryptedData(), login.getIv());
            }

        } catch (WxErrorException e) {
            log.error(e.getMessage(), e);
            return R.fail();
        }

        // The mobile number is written into the session object, and the whole session is stored
        // again under the request's token. This resets its expiry to SESSION_EXPIRE seconds, so
        // later requests see the number.
        session.setMobile(phoneInfo.getPhoneNumber());

        String token = request.getHeader(HelperConstant.TOKEN);

        redisCacheService.set(HelperConstant.LOGIN_TOKEN_PREFIX + token, session, HelperConstant.SESSION_EXPIRE, TimeUnit.SECONDS);
        if (!ObjectUtils.isEmpty(session.getUserId())) {
            // A fresh entity with only the id, mobile and update fields set. MyBatis-Plus
            // updateById skips null fields by default, so the other columns keep their values.
            BasicUser user = new BasicUser();
            user.setId(session.getUserId());
            user.setMobile(phoneInfo.getPhoneNumber());
            EntityDateUtil.supplementUpdate(user);
            userService.updateById(user);
        }
        return R.ok(phoneInfo);
    }

    /**
     * 检查token 是否有效--这里只是返回数据，具体的验证拦截需要走我的拦截器
     *
     * @return true or false
     */
    @GetMapping
    @ExculdeSecurity
    public R<Boolean> checkToken() {
        return R.ok(MyContext.isLogin());
    }

    /**
     * 查询用户详情
     */
    @GetMapping
    @ApiOperation(value = "用户详情", httpMethod = "GET")
    public R<BasicUserVO> userDetail() {
        // Loads the row for the session's userId.
        BasicUser user = userService.getById(MyContext.userId());
        BasicUserVO vo = BaseVO.conversion(user, BasicUserVO.class);
        return R.ok(vo);
    }


    /**
     * 生成小程序页面的跳转链接
     */
    @ExculdeSecurity
    @ApiOperation("生成跳转小程序链接")
    @PostMapping
    public R<String> generateUrlLink(@RequestBody GenerateUrlLinkDTO params) {

        // Defaults the expiry interval to 30 when the client sends none.
        params.setExpireInterval(Objects.isNull(params.getExpireInterval()) ? 30 : params.getExpireInterval());

        // Always uses the first configured mini program; an empty config list throws
        // IndexOutOfBoundsException here.
        WxMaService wxService = WxConfiguration.getMaService(properties.getConfigs().get(0).getAppid());

        // A type of null or 0 produces a URL Link; any other value, for example 1, produces a URL
        // Scheme.
        if (Objects.isNull(params.getType()) || Objects.equals(params.getType(), 0)) { // 跳转小程序链接

            String urlLink = generateUrlLink(params.getPath(), params.getQuery(), params.getExpireInterval(), wxService);

            return R.ok(urlLink);
        } else { // 跳转小程序 URL Scheme

            String urlScheme = generateUrlScheme(params.getPath(), params.getQuery(), params.getExpireInterval(), wxService);

            return R.ok(urlScheme);
        }
    }

    /**
     * 生成小程序 URL Link
     */
    private String generateUrlLink(String path, String query, Integer expireInterval,WxMaService wxService) {

        // expireType 1 selects interval-based expiry, so expireInterval (30 by default) sets how
        // long the link stays valid.
        GenerateUrlLinkRequest generateUrlLinkRequest = GenerateUrlLinkRequest.builder()
                .path(path)
                .query(query)
                .expireType(1)
                .expireInterval(expireInterval)
                .build();

        String urlLink = null;
        try {
            urlLink = wxService.getLinkService().generateUrlLink(generateUrlLinkRequest);
        } catch (WxErrorException e) {
            log.error("生成跳转小程序的链接异常： " + e.getMessage(), e);
            // WeChat errors are logged with full detail and rethrown as a ServiceException with a
            // generic message.
            throw new ServiceException("生成跳转小程序的链接异常");
        }
        return urlLink;
    }


    /**
     * 生成小程序 URL Scheme
     */
    private String generateUrlScheme(String path, String query, Integer expireInterval, WxMaService wxService) {

        WxMaGenerateSchemeRequest.JumpWxa.JumpWxaBuilder jumpWxaBuilder = WxMaGenerateSchemeRequest.JumpWxa.newBuilder();

        // The target page and query go in the JumpWxa part, while the expiry settings sit on the
        // outer request, as with the URL Link.
        WxMaGenerateSchemeRequest.JumpWxa jumpWxa = jumpWxaBuilder.path(path)
                .query(query)
                .build();

        WxMaGenerateSchemeRequest.WxMaGenerateSchemeRequestBuilder wxMaGenerateSchemeRequestBuilder = WxMaGenerateSchemeRequest.newBuilder();

        WxMaGenerateSchemeRequest wxMaGenerateSchemeRequest = wxMaGenerateSchemeRequestBuilder.jumpWxa(jumpWxa)
                .expireType(1)
                .expireInterval(expireInterval)
                .build();

        String urlScheme = "";

        try {
            // On failure an exception is thrown, so the empty initial value never reaches the
            // caller.
            urlScheme = wxService.getWxMaSchemeService().generate(wxMaGenerateSchemeRequest);
        } catch (WxErrorException e) {
            log.error("生成跳转小程序的链接异常： " + e.getMessage(), e);
            throw new ServiceException("生成跳转小程序的链接异常");
        }

        return urlScheme;
    }

    @ExculdeSecurity
    @ApiOperation("根据用户的 unionid 去查询企微信息")
    @GetMapping
    public R<WeCustomerDTO> findWeCustomerInfo() {

        String unionId = MyContext.session().getUnionid();

        // Without a unionid in the session there is nothing to query, so the request fails early.
        if (StringUtils.isBlank(unionId)) {
            return R.fail("当前用户 unionid 为空");
        }

        WeCustomerDTO weCustomerDTO = hiveApi.findBaseInfoByUnionId(unionId);

        // A result with no follow users returns R.ok() with no argument, so the rest of the DTO is
        // not passed on.
        if (CollectionUtils.isEmpty(weCustomerDTO.getFollowUsers())) {
            return R.ok();
        }

        return R.ok(weCustomerDTO);
    }

    @org.springframework.web.bind.annotation.PostMapping("/wx/user/update")
    @ApiOperation("更新用户信息")
    @ExculdeSecurity
    public R<Object> updateUserInfo(@RequestBody BasicUser user) {
        // The id is forced to the current user, and status, mobile, openid and unionid are
        // cleared. Because updateById skips null fields by default, the request body cannot change
        // those columns, while every other non-null field in the body is written.
        user.setId(MyContext.userId());
        user.setStatus(null);
        user.setMobile(null);
        user.setHelperOpenId(null);
        user.setUnionid(null);
        userService.updateById(user);
        return R.ok();
    }
}
