// Stand-in for org.example.common (outside library): the aspect behind @Idempotent.
package org.example.common.anno;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.example.common.exception.ServiceException;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.expression.spel.standard.SpelExpressionParser;

/**
 * The first call for a key and value takes a Redis entry (SET NX) that lives for the window; any
 * other call with the same key and value inside the window is refused with a ServiceException.
 * A call that fails gives its entry back.
 */
@Aspect
public class IdempotentAspect {

    private static final long SECONDS = 5;

    private final SpelExpressionParser parser = new SpelExpressionParser();
    private final DefaultParameterNameDiscoverer names = new DefaultParameterNameDiscoverer();
    private final StringRedisTemplate redis;

    public IdempotentAspect(StringRedisTemplate redis) {
        this.redis = redis;
    }

    @Around("@annotation(idempotent)")
    public Object around(ProceedingJoinPoint point, Idempotent idempotent) throws Throwable {
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        MethodBasedEvaluationContext context = new MethodBasedEvaluationContext(null, method, point.getArgs(), names);
        Object value = parser.parseExpression(idempotent.express()).getValue(context);
        String name = idempotent.key().isEmpty()
                ? method.getDeclaringClass().getName() + "." + method.getName() : idempotent.key();
        String key = "idempotent:" + name + ":" + value;
        if (!Boolean.TRUE.equals(redis.opsForValue().setIfAbsent(key, "1", SECONDS, TimeUnit.SECONDS))) {
            throw new ServiceException("请勿重复提交");
        }
        try {
            return point.proceed();
        } catch (Throwable e) {
            // A failed call does not count, so the caller may correct it and send it again.
            redis.delete(key);
            throw e;
        }
    }
}
