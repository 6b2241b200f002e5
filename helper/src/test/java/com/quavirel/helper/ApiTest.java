package com.quavirel.helper;

import com.quavirel.helper.common.session.MySession;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.example.common.cache.RedisCacheService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Base of the endpoint tests: one real context (MariaDB, Redis, the stubs) shared by every test class,
 * called over HTTP as a client does.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "stubs.exhibitor.data-file=src/test/resources/data/exhibitor.json",
        "stubs.hive.data-file=src/test/resources/data/hive.json",
        "stubs.tyc.data-file=src/test/resources/data/tyc.json"})
public abstract class ApiTest {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected RedisCacheService redisCacheService;

    /** Puts a session into Redis as the WeChat login does and answers its token. */
    protected String login(Integer userId, String mobile, String openid, String unionid) {
        MySession session = new MySession();
        session.setUserId(userId);
        session.setMobile(mobile);
        session.setOpenid(openid);
        session.setUnionid(unionid);
        // Each login gets a fresh random token, so tests never share a session.
        String token = UUID.randomUUID().toString();
        // The session is stored the way the WeChat login stores it. 600 seconds is long enough for
        // one test.
        redisCacheService.set("login:helper:token:" + token, session, 600, TimeUnit.SECONDS);
        return token;
    }

    /** Calls an endpoint with an optional token and JSON body and answers the parsed R. */
    protected JsonNode call(HttpMethod method, String url, String token, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            // The token is sent only when given, so a null token exercises the unauthenticated
            // path.
            headers.set("Access-Token", token);
        }
        // Error answers are parsed too, so tests can assert on "code" for R bodies or "status" for
        // Spring error bodies.
        return rest.exchange(url, method, new HttpEntity<>(body, headers), JsonNode.class).getBody();
    }

    protected JsonNode get(String url, String token) {
        return call(HttpMethod.GET, url, token, null);
    }

    protected JsonNode post(String url, String token, Object body) {
        return call(HttpMethod.POST, url, token, body);
    }

}
