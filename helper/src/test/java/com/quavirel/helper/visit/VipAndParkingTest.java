/*
 * Tests two flows that hand out items from a pool of rows. VIP registration takes one free card
 * number of type 1 from visit_regist_no, and parking takes one park_qr_code row for each mobile.
 * Each test resets its own rows through jdbc, calls the endpoints, and checks both the response
 * and the tables. The last test sends eight requests at once for one mobile and expects a single
 * assigned code.
 */
package com.quavirel.helper.visit;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class VipAndParkingTest extends ApiTest {

    @Test
    void vipRegistrationTakesACardNumberOnceThenUpdates() {
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile = ?", "13871400001");
        // Marks every free type-1 card number as deleted, so the number inserted next is the only
        // one left. That makes the assigned number predictable and leaves the pool empty for the
        // final request.
        jdbc.update("UPDATE visit_regist_no SET deleted = ? WHERE type = ? AND deleted = ?", 1, 1, 0);
        // The nanoTime remainder gives a suffix of up to nine digits, so each run inserts a card
        // number not used before.
        String cardNo = "VIP" + System.nanoTime() % 1000000000;
        jdbc.update("INSERT INTO visit_regist_no (card_no, numbers, type) VALUES (?, ?, ?)", cardNo, 26, 1);
        String token = login(7401, "13871400001", "o-vip", null);

        JsonNode created = post("/vipVisitRegistInfo/insert", token, Map.of("name", "Vip", "mobile", "13871400001", "company", "A")).get("data");
        assertThat(created.get("cardNo").asText()).isEqualTo(cardNo);
        // Once assigned, the card number's deleted flag is 1, which takes it out of the pool.
        assertThat(jdbc.queryForObject("SELECT deleted FROM visit_regist_no WHERE card_no = ?", Integer.class, cardNo)).isEqualTo(1);

        // A second insert for the same mobile returns the same id and card number, so it updates
        // the record without taking another number. The company left out of this body is still "A"
        // afterwards, and sync is false.
        JsonNode updated = post("/vipVisitRegistInfo/insert", token, Map.of("name", "Vip2", "mobile", "13871400001")).get("data");
        assertThat(updated.get("id").asInt()).isEqualTo(created.get("id").asInt());
        assertThat(updated.get("cardNo").asText()).isEqualTo(cardNo);
        assertThat(get("/vipVisitRegistInfo/findVisit/13871400001", token).at("/data/name").asText()).isEqualTo("Vip2");
        assertThat(jdbc.queryForMap("SELECT company, sync FROM visit_regist_info WHERE mobile = ?", "13871400001"))
                .containsEntry("company", "A").containsEntry("sync", false);

        // no card number left for a new mobile
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile = ?", "13871400002");
        // The pool is now empty, so a new mobile gets the failure text in the "msg" field.
        assertThat(post("/vipVisitRegistInfo/insert", token, Map.of("name", "Vip3", "mobile", "13871400002")).get("msg").asText())
                .isEqualTo("操作失败");
    }

    @Test
    void eachMobileGetsOneFreeParkingCodeUntilNoneIsLeft() {
        // Exactly two codes exist, so the third distinct mobile below finds none left.
        jdbc.update("DELETE FROM park_qr_code");
        jdbc.update("INSERT INTO park_qr_code (url) VALUES (?), (?)", "http://park/1", "http://park/2");

        String first = get("/parkQrCode/findByMobile?mobile=13871400101", null).get("data").asText();
        // Asking again with the same mobile returns the code already assigned to it instead of
        // taking a new one.
        assertThat(get("/parkQrCode/findByMobile?mobile=13871400101", null).get("data").asText()).isEqualTo(first);
        String second = get("/parkQrCode/findByMobile?mobile=13871400102", null).get("data").asText();
        // The two mobiles may get the URLs in either order, so the check only requires that both
        // were handed out.
        assertThat(first + second).contains("http://park/1").contains("http://park/2");
        assertThat(jdbc.queryForObject("SELECT status FROM park_qr_code WHERE mobile = ?", Integer.class, "13871400102")).isEqualTo(1);
        // This endpoint reports its failure text in "message", not in "msg".
        assertThat(get("/parkQrCode/findByMobile?mobile=13871400103", null).get("message").asText())
                .isEqualTo("获取二维码失败,请联系管理员：13800000000");
    }

    @Test
    void requestsAtOnceForOneMobileShareOneParkingCode() throws Exception {
        jdbc.update("DELETE FROM park_qr_code");
        for (int i = 0; i < 8; i++) {
            jdbc.update("INSERT INTO park_qr_code (url) VALUES (?)", "http://park/at-once-" + i);
        }
        // invokeAll blocks until all eight calls finish. With eight codes free, a race that
        // assigned a code per request would show up as more than one URL and more than one row for
        // the mobile.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<JsonNode>> calls = pool.invokeAll(Collections.nCopies(8, () -> get("/parkQrCode/findByMobile?mobile=13871400104", null)));
        pool.shutdown();
        Set<String> urls = new HashSet<>();
        for (Future<JsonNode> call : calls) {
            urls.add(call.get().get("data").asText());
        }
        assertThat(urls).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM park_qr_code WHERE mobile = ?", Integer.class, "13871400104")).isEqualTo(1);
    }
}
