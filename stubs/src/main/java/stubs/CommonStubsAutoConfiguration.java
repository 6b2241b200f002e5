// Stand-in wiring: creates the beans of the com.joneying.web, org.example.common, com.melritra.sms
// and com.quavirel.mail stand-ins, configured by "stubs." settings.
package stubs;

import com.joneying.web.redis.RedisManager;
import com.melritra.sms.service.SmsService;
import com.quavirel.mail.sender.MailSenderService;

import java.io.IOException;

import org.example.common.anno.IdempotentAspect;
import org.example.common.cache.RedisCacheService;
import org.example.common.id.IdGenerateService;
import org.example.common.lock.factory.DistributedLockFactory;
import org.example.common.oss.OssService;
import org.example.common.thirty.IdentityCardService;
import org.example.common.thirty.ShortLinkService;
import org.example.common.thirty.TycService;
import org.example.common.thirty.factory.ShortLinkFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import stubs.common.Outbox;

@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class CommonStubsAutoConfiguration {

    /** Host of the HTTP stand-in, where OSS files and short links are served. */
    static final String HOST = "http://127.0.0.1:${stubs.wechat.port:18090}";

    @Bean
    public RedisManager redisManager(StringRedisTemplate redis) {
        return new RedisManager(redis);
    }

    @Bean
    public RedisCacheService redisCacheService(StringRedisTemplate redis) {
        return new RedisCacheService(redis);
    }

    @Bean
    public IdGenerateService idGenerateService(StringRedisTemplate redis) {
        return new IdGenerateService(redis);
    }

    @Bean
    public DistributedLockFactory distributedLockFactory(StringRedisTemplate redis) {
        return new DistributedLockFactory(redis);
    }

    @Bean
    public IdempotentAspect idempotentAspect(StringRedisTemplate redis) {
        return new IdempotentAspect(redis);
    }

    @Bean
    public IdentityCardService identityCardService() {
        return new IdentityCardService();
    }

    @Bean
    public ShortLinkFactory shortLinkFactory(StringRedisTemplate redis, @Value(HOST) String host) {
        return new ShortLinkFactory(new ShortLinkService(redis, host));
    }

    @Bean
    public OssService ossService(@Value(HOST) String host,
                                 @Value("${stubs.oss.dir:${java.io.tmpdir}/stubs-oss}") String dir) {
        return new OssService(host, dir);
    }

    @Bean
    public TycService tycService(@Value("${stubs.tyc.data-file:}") String dataFile) throws IOException {
        return new TycService(dataFile);
    }

    @Bean
    public Outbox stubsOutbox(@Value("${stubs.outbox.dir:${java.io.tmpdir}/stubs-outbox}") String dir) {
        return new Outbox(dir);
    }

    @Bean
    public SmsService smsService(StringRedisTemplate redis, Outbox stubsOutbox) {
        return new SmsService(redis, stubsOutbox);
    }

    @Bean
    public MailSenderService mailSenderService(Outbox stubsOutbox) {
        return new MailSenderService(stubsOutbox);
    }
}
