/*
 * Auto-configuration of the stand-ins for WeChat (mini-program API, Pay), the hive HTTP API, the OSS
 * download and short-link host (WeChatApiStub) and MongoDB (MongoStub). Both servers are shared by every context of
 * the JVM and stop when the last context using them closes.
 */
package stubs.wechat;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.core.StringRedisTemplate;

@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class WeChatStubsAutoConfiguration implements DisposableBean {

    private static int users;

    public WeChatStubsAutoConfiguration(Environment env, StringRedisTemplate redis) {
        synchronized (WeChatStubsAutoConfiguration.class) {
            MongoStub.start(env);
            WeChatApiStub.start(env, redis);
            users++;
        }
    }

    @Override
    public void destroy() {
        synchronized (WeChatStubsAutoConfiguration.class) {
            users--;
        }
        release();
    }

    /** Stops both servers when no context uses them any more. */
    static synchronized void release() {
        if (users <= 0) {
            users = 0;
            WeChatApiStub.stop();
            MongoStub.stop();
        }
    }
}
