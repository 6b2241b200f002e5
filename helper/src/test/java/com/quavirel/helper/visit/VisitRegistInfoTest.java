/*
 * Tests the visitor registration lifecycle. Saving is checked first, with validation and
 * confirmation by SMS and mail written as files to an outbox directory. Then come finding,
 * caching, updating and deleting one's own registration, registering partners and on-site
 * visitors, redeeming free codes, global flags, and logging out a token. The person helper builds
 * request bodies, row inserts rows straight into visit_regist_info, and sent polls the outbox.
 * Each test first deletes rows in its own mobile range.
 */
package com.quavirel.helper.visit;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

/** Registrations are rows of visit_regist_info (mobiles 138712xxxxx); SMS and mail land in the outbox. */
class VisitRegistInfoTest extends ApiTest {

    /**
     * Directory where the SMS log and mail files are written, taken from the stubs.outbox.dir
     * property.
     */
    @Value("${stubs.outbox.dir}")
    private String outbox;

    /**
     * Starts from default name, mobile, email and identityCardType 2, then applies the extra
     * arguments as key and value pairs. For example, person(m, "email", x) replaces the default
     * email. The defaults are copied into a HashMap because Map.of is immutable. An odd number of
     * extra arguments throws ArrayIndexOutOfBoundsException.
     */
    private Map<String, Object> person(String mobile, Object... more) {
        Map<String, Object> body = new HashMap<>(Map.of("name", "VR " + mobile, "mobile", mobile, "email", "vr@example.com",
                "identityCardType", 2));
        for (int i = 0; i < more.length; i += 2) {
            body.put((String) more[i], more[i + 1]);
        }
        return body;
    }

    /**
     * Inserts a registration that already has SMS status SMSOK and a placeholder identity card. It
     * returns MAX(id) for the mobile, which is the newest row when a mobile has several, as
     * happens later in this file.
     */
    private int row(String mobile, Object userId, Object level) {
        jdbc.update("INSERT INTO visit_regist_info (name, mobile, user_id, level, sms_status, identity_card) VALUES (?, ?, ?, ?, ?, ?)",
                "VR " + mobile, mobile, userId, level, "SMSOK", "X");
        return jdbc.queryForObject("SELECT MAX(id) FROM visit_regist_info WHERE mobile = ?", Integer.class, mobile);
    }

    /**
     * Polls up to 50 times, 200 ms apart, for about 10 seconds in all. Each pass scans every
     * outbox file whose name starts with the given prefix and returns the first text that contains
     * the needle, so a message written after the response has returned is still found. If nothing
     * matches in time, it returns empty.
     */
    private Optional<String> sent(String file, String needle) throws Exception {
        for (int i = 0; i < 50; i++) {
            // try-with-resources closes each directory stream before the pause.
            try (Stream<Path> files = Files.list(Paths.get(outbox))) {
                // The method reference turns the filtered Stream into an Iterable, so the loop can
                // return from inside.
                for (Path path : (Iterable<Path>) files.filter(p -> p.getFileName().toString().startsWith(file))::iterator) {
                    String text = Files.readString(path, StandardCharsets.UTF_8);
                    if (text.contains(needle)) {
                        return Optional.of(text);
                    }
                }
            }
            Thread.sleep(200);
        }
        return Optional.empty();
    }

    @Test
    void registrationIsSavedThenConfirmedBySmsAndMail() throws Exception {
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile LIKE ?", "1387120000%");
        String token = login(7201, "13871200001", "o-vr1", "u-vr1");
        // A fresh email address for each run means the outbox search matches this run's mail, not
        // a file left by an earlier run.
        String email = "vr-" + System.nanoTime() + "@example.com";
        JsonNode saved = post("/visit/regist/info/save", token,
                person("13871200001", "email", email, "identityCardType", 1, "identityCard", "110101199003077117"));
        // Save answers the new row's id as data.
        int id = saved.get("data").asInt();
        assertThat(jdbc.queryForObject("SELECT card_no FROM visit_regist_info WHERE id = ?", String.class, id)).isNotNull();
        // union_id is copied from the unionid the caller logged in with.
        assertThat(jdbc.queryForObject("SELECT union_id FROM visit_regist_info WHERE id = ?", String.class, id)).isEqualTo("u-vr1");

        String mail = sent("mail-", "To: " + email).orElseThrow();
        // The mail names the registrant and embeds a PNG image inline as base64.
        assertThat(mail).contains("VR 13871200001").contains("<img src=\"data:image/png;base64,");
        assertThat(sent("sms.log", "13871200001 尊敬的 VR 13871200001")).isPresent();
        assertThat(jdbc.queryForObject("SELECT sms_status FROM visit_regist_info WHERE id = ?", String.class, id)).isEqualTo("SMSOK");

        // A row already stored for this mobile makes the next save fail with the
        // already-registered message.
        row("13871200002", null, null);
        assertThat(post("/visit/regist/info/save", token, person("13871200002")).get("message").asText()).isEqualTo("该手机号已被注册");
        assertThat(post("/visit/regist/info/save", token, person("13871200003", "email", "bad")).get("message").asText())
                .isEqualTo("邮箱格式不正确");
        // This identity card number differs from the accepted one only in its last character, and
        // the real-name check rejects it.
        assertThat(post("/visit/regist/info/save", token, person("13871200003", "identityCardType", 1, "identityCard", "110101199003077110"))
                .get("message").asText()).isEqualTo("身份证实名认证不通过");
    }

    @Test
    void ownRegistrationIsFoundCachedUpdatedAnsweredAndDeleted() {
        // Clears the 138712001 range, which covers the three mobiles this test uses.
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile LIKE ?", "138712001%");
        // Two rows belong to user 7202. The token's mobile selects the first as the caller's own
        // registration.
        int id = row("13871200101", 7202, null);
        row("13871200102", 7202, null);
        String token = login(7202, "13871200101", "o-vr2", null);
        String cache = "audience:register:cache:13871200101";
        // Removes the cache entry keyed by the mobile, so the first findVisit below has to fill
        // it.
        redisCacheService.delete(cache);

        JsonNode mine = get("/visit/regist/info/findVisit", token).get("data");
        assertThat(mine.get("id").asInt()).isEqualTo(id);
        assertThat(mine.get("isPreSuccess").asBoolean()).isTrue();
        // After findVisit, the cache holds the registration as a map carrying the same id.
        assertThat(redisCacheService.getObject(cache, Map.class)).containsEntry("id", id);
        assertThat(get("/visit/regist/info/findById?id=" + id, token).at("/data/mobile").asText()).isEqualTo("13871200101");
        assertThat(get("/visit/regist/info/findByPhone?mobile=13871200101", token).at("/data/id").asInt()).isEqualTo(id);
        JsonNode last = get("/visit/regist/info/findLastNumberRegisterInfo?mobile=13871200101", token).get("data");
        assertThat(last.get("name").asText()).isEqualTo("VR 13871200101");
        // This lookup returns the name but leaves id and identityCard null.
        assertThat(last.get("id").isNull() && last.get("identityCard").isNull()).isTrue();

        // The update renames the row, resets sync to false and removes the cache entry, as the
        // next three checks show.
        call(HttpMethod.PUT, "/visit/regist/info/update", token, Map.of("id", id, "name", "Renamed", "mobile", "13871200101", "identityCardType", 2));
        assertThat(jdbc.queryForObject("SELECT name FROM visit_regist_info WHERE id = ?", String.class, id)).isEqualTo("Renamed");
        assertThat(jdbc.queryForObject("SELECT sync FROM visit_regist_info WHERE id = ?", Boolean.class, id)).isFalse();
        assertThat(redisCacheService.getObject(cache, Map.class)).isNull();

        post("/visit/regist/info/submitQuestion", token, Map.of("id", id, "question", "[\"q1\",2]"));
        assertThat(jdbc.queryForObject("SELECT question FROM visit_regist_info WHERE id = ?", String.class, id)).isEqualTo("[\"q1\",2]");
        // The row belongs to another user. Deleting it with this token fails with the not-found
        // message and leaves the row in place.
        int other = row("13871200103", 7209, null);
        assertThat(get("/visit/regist/info/delete/" + other, token).get("msg").asText()).isEqualTo("当前登记信息不存在");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM visit_regist_info WHERE id = ?", Integer.class, other)).isEqualTo(1);
        get("/visit/regist/info/delete/" + id, token);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM visit_regist_info WHERE id = ?", Integer.class, id)).isZero();
    }

    @Test
    void partnersSiteRegistrationAndFreeCodes() throws Exception {
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile LIKE ?", "138712002%");
        String token = login(7203, "13871200201", "o-vr3", null);
        // The agent's own registration is at level 2 and is owned by the logged-in user.
        int agent = row("13871200201", 7203, 2);

        // The list includes the agent's own mobile as P1. Only P2 ends up linked to the agent, as
        // findByAgentRegisterId shows further down.
        List<Map<String, String>> partners = List.of(Map.of("name", "P2", "mobile", "13871200202"), Map.of("name", "P1", "mobile", "13871200201"));
        assertThat(post("/visit/regist/info/addPartner", token, Map.of("agentRegisterId", agent, "partnerList", partners)).get("code").asInt())
                .isEqualTo(200);
        Map<String, Object> partner = jdbc.queryForMap("SELECT * FROM visit_regist_info WHERE mobile = ?", "13871200202");
        // The new partner row is linked to the agent's row and user, stored at level 3, and
        // already marked SMSOK.
        assertThat(partner).containsEntry("agent_register_id", agent).containsEntry("invite_user_id", 7203)
                .containsEntry("level", 3).containsEntry("sms_status", "SMSOK");
        // the SMS's short link leads to the partner's registration page
        String sms = sent("sms.log", "13871200202 尊敬的 P2，您的朋友已帮您成功登记").orElseThrow();
        // Keeps only the first URL ending in /s/ plus a word that follows P2's greeting in the SMS
        // log.
        String shortLink = sms.replaceAll("(?s).*13871200202 尊敬的 P2，[^\\n]* (http\\S+/s/\\w+).*", "$1");
        // HttpClient's default policy does not follow redirects, so the 302 and its Location
        // header can be checked directly.
        HttpResponse<Void> redirect = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(shortLink)).build(),
                HttpResponse.BodyHandlers.discarding());
        assertThat(redirect.statusCode()).isEqualTo(302);
        assertThat(redirect.headers().firstValue("Location")).hasValueSatisfying(url -> assertThat(url)
                .startsWith("https://www.expo-helper.example/page/mobile/wxlink?").endsWith("registerId%253D" + partner.get("id")));
        assertThat(get("/visit/regist/info/findByAgentRegisterId?agentRegisterId=" + agent, token).get("data").findValuesAsText("mobile"))
                .containsExactly("13871200202");
        // A list holding only the agent's own mobile is now refused as already registered.
        assertThat(post("/visit/regist/info/addPartner", token, Map.of("agentRegisterId", agent, "partnerList", List.of(partners.get(1))))
                .get("message").asText()).isEqualTo("该手机号已经登记过");
        // A mobile stored twice is refused in the same way when offered as a partner.
        row("13871200204", null, null);
        row("13871200204", null, null);
        assertThat(post("/visit/regist/info/addPartner", token, Map.of("agentRegisterId", agent,
                "partnerList", List.of(Map.of("name", "P4", "mobile", "13871200204")))).get("message").asText()).isEqualTo("该手机号已经登记过");

        // An on-site registration made with the token is owned by the caller, marked SMSOK, and
        // stores the card number returned in the response.
        JsonNode site = post("/visit/regist/info/insert", token, Map.of("name", "Site", "mobile", "13871200203")).get("data");
        assertThat(site.get("isPreSuccess").asBoolean()).isTrue();
        assertThat(jdbc.queryForMap("SELECT user_id, sms_status, card_no FROM visit_regist_info WHERE mobile = ?", "13871200203"))
                .containsEntry("user_id", 7203).containsEntry("sms_status", "SMSOK").containsEntry("card_no", site.get("cardNo").asText());

        assertThat(post("/visit/regist/info/validateCode", token, Map.of("id", agent, "freeRegistCode", "")).get("msg").asText())
                .isEqualTo("code 不能为空");
        // An unknown code answers isFree false and leaves order_status null.
        assertThat(post("/visit/regist/info/validateCode", token, Map.of("id", agent, "freeRegistCode", "nope")).at("/data/isFree").asBoolean()).isFalse();
        assertThat(jdbc.queryForObject("SELECT order_status FROM visit_regist_info WHERE id = ?", Integer.class, agent)).isNull();
        String code = "VRT" + System.nanoTime();
        jdbc.update("INSERT INTO web_redeem_code (code) VALUES (?)", code);
        // A code present in web_redeem_code answers isFree true, sets the registration's
        // order_status to 2 and deletes the code, so each code can be redeemed only once.
        assertThat(post("/visit/regist/info/validateCode", token, Map.of("id", agent, "freeRegistCode", code)).at("/data/isFree").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT order_status FROM visit_regist_info WHERE id = ?", Integer.class, agent)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM web_redeem_code WHERE code = ?", Integer.class, code)).isZero();
        // For the partner's registration only the echo of the submitted code in redeemCode is
        // checked.
        assertThat(post("/visit/regist/info/validateCode", token, Map.of("id", partner.get("id"), "freeRegistCode", "aaaa"))
                .at("/data/redeemCode").asText()).isEqualTo("aaaa");
    }

    @Test
    void flagsWeComAndLoginTokens() {
        // setWecom and setItesPre need a token, while weCom and itesPre can be read without one.
        // The flags are read back with no token at all.
        String wecom = login(7204, "13871200301", "o-vr4", "u-wecom1");
        get("/visit/regist/info/setWecom/false", wecom);
        assertThat(get("/visit/regist/info/setWecom/true", null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/visit/regist/info/setItesPre/true", null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/visit/regist/info/weCom", null).get("data").asBoolean(true)).isFalse();
        get("/visit/regist/info/setWecom/true", wecom);
        get("/visit/regist/info/setItesPre/false", wecom);
        assertThat(get("/visit/regist/info/weCom", null).get("data").asBoolean()).isTrue();
        assertThat(get("/visit/regist/info/itesPre", null).get("data").asBoolean(true)).isFalse();

        // With unionid "u-wecom1" or no unionid the answer is true; with "u-none" it is false.
        assertThat(get("/visit/regist/info/getIfAddWeChat", wecom).get("data").asBoolean()).isTrue();
        assertThat(get("/visit/regist/info/getIfAddWeChat", login(7205, "13871200302", "o-vr5", "u-none")).get("data").asBoolean()).isFalse();
        assertThat(get("/visit/regist/info/getIfAddWeChat", login(7206, "13871200303", "o-vr6", null)).get("data").asBoolean()).isTrue();

        // Logging out needs a token. After logout, the same token gets 401 where it got 200 just
        // before.
        assertThat(get("/visit/regist/info/deleteLoginToken", null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/visit/regist/info/getIfAddWeChat", wecom).get("code").asInt()).isEqualTo(200);
        get("/visit/regist/info/deleteLoginToken", wecom);
        assertThat(get("/visit/regist/info/getIfAddWeChat", wecom).get("code").asInt()).isEqualTo(401);
    }
}
