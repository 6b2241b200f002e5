/*
 * Keeps the current request's session in a static TransmittableThreadLocal, so code on the same
 * thread, and tasks run through executors wrapped by that library, can read it without passing it
 * around. The accessors return null or false when no session is set. clear must run once a request
 * ends, since pooled threads otherwise keep the previous user's session.
 */
package com.quavirel.helper.common.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.quavirel.helper.common.session.MySession;

import org.apache.commons.lang3.ObjectUtils;

public class MyContext {
    private static final ThreadLocal<MySession> currentSession = new TransmittableThreadLocal<>();

    /**
     * Replaces any session already set on this thread; setting null makes isLogin return false.
     */
    public static void session(MySession mySession) {
        currentSession.set(mySession);
    }

    public static MySession session() {
        return currentSession.get();
    }

    public static Integer userId() {
        MySession mySession = currentSession.get();
        if (ObjectUtils.isEmpty(mySession)) {
            return null;
        }
        return mySession.getUserId();
    }

    public static String unionId() {
        MySession mySession = currentSession.get();
        if (ObjectUtils.isEmpty(mySession)) {
            return null;
        }
        return mySession.getUnionid();
    }

    public static boolean isLogin() {
        MySession mySession = currentSession.get();
        return !ObjectUtils.isEmpty(mySession);
    }

    public static void clear() {
        currentSession.remove();
    }
}
