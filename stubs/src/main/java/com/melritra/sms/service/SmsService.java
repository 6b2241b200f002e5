// Stand-in for com.melritra.sms (outside SMS client): codes are kept in Redis for a time limit;
// each text "sent" is appended as one line "<time> <mobile> <text>" to sms.log in the outbox.
package com.melritra.sms.service;

import com.melritra.sms.resp.SmsResponse;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import stubs.common.Outbox;

public class SmsService {

    private static final String CODE_KEY = "stubs:sms:code:";
    private static final long CODE_SECONDS = 300;

    private final SecureRandom random = new SecureRandom();
    private final StringRedisTemplate redis;
    private final Outbox outbox;

    public SmsService(StringRedisTemplate redis, Outbox outbox) {
        this.redis = redis;
        this.outbox = outbox;
    }

    /** Sends a new six-digit code, valid for five minutes. */
    public SmsResponse sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        SmsResponse response = sendSmsMsg(mobile, "您的验证码为：" + code + "，" + CODE_SECONDS / 60 + "分钟内有效。");
        if (response.getSuccess()) {
            redis.opsForValue().set(CODE_KEY + mobile, code, CODE_SECONDS, TimeUnit.SECONDS);
        }
        return response;
    }

    /** True when code is the live code last sent to mobile; a matched code is used up. */
    public Boolean validateSmsCode(String mobile, String code) {
        String sent = redis.opsForValue().get(CODE_KEY + mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        redis.delete(CODE_KEY + mobile);
        return true;
    }

    public SmsResponse sendSmsMsg(String mobile, String content) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return new SmsResponse(false, "手机号格式不正确");
        }
        if (content == null || content.trim().isEmpty()) {
            return new SmsResponse(false, "短信内容为空");
        }
        outbox.append("sms.log", LocalDateTime.now() + " " + mobile + " " + content.replace('\n', ' ') + "\n");
        return new SmsResponse(true, null);
    }
}
