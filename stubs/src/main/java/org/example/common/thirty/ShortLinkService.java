// Stand-in for org.example.common (outside library): turns a long URL into a short one on the
// stand-in host (<host>/s/<code>); the code's target is kept in Redis under stubs:shortlink:<code>.
package org.example.common.thirty;

import org.springframework.data.redis.core.StringRedisTemplate;

public class ShortLinkService {

    /** Redis key prefix of a code's target URL; the stand-in host reads it to redirect. */
    public static final String KEY = "stubs:shortlink:";

    private final StringRedisTemplate redis;
    private final String host;

    public ShortLinkService(StringRedisTemplate redis, String host) {
        this.redis = redis;
        this.host = host;
    }

    public String create(String url) {
        Long seq = redis.opsForValue().increment("stubs:shortlink:seq");
        String code = Long.toString(seq + 100000, 36);
        redis.opsForValue().set(KEY + code, url);
        return host + "/s/" + code;
    }
}
