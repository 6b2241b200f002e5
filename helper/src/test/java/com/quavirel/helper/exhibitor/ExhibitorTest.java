/*
 * Endpoint tests for exhibitor listing, detail views, collecting, hot lists, invite ranking and
 * year-scoped dictionaries, all over the stubbed data file. Collect rows are the only table state
 * the tests write: each test starts with no type-1 collects for source ids 6100 to 6299 and adds
 * its own. The detail test also relies on per-openId daily view logs, which decide the lightFlag
 * returned on later views.
 */
package com.quavirel.helper.exhibitor;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * Exhibitor jobs over data/exhibitor.json: 6101 (2024, no. 25, German, approved), 6102 (approve status 3),
 * 6103 (refused), 6104 (2023), 6105 (2024, no. 25, viewed on 2024-01-01 by openId o-earlier-day), 6201 and 6202
 * (2025, no. 26, the current number).
 */
class ExhibitorTest extends ApiTest {

    static final String APPID = "wx0000000000000001";

    @BeforeEach
    void noCollects() {
        // This range covers every exhibitor in the data file, so collect counts start at zero in
        // each test.
        jdbc.update("DELETE FROM exhibitor_collect WHERE type = ? AND source_id BETWEEN ? AND ?", 1, 6100, 6299);
    }

    private void collected(int sourceId, int... userIds) {
        for (int userId : userIds) {
            jdbc.update("INSERT INTO exhibitor_collect (user_id, source_id, type) VALUES (?, ?, ?)", userId, sourceId, 1);
        }
    }

    /**
     * Calls the detail endpoint with the session token and exhibitorOpenIdToken headers when
     * given. code is put in the body only when non-null, because Map.of rejects null values.
     */
    private ResponseEntity<JsonNode> detail(int id, String code, String token, String openIdToken) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set("Access-Token", token);
        }
        if (openIdToken != null) {
            headers.set("exhibitorOpenIdToken", openIdToken);
        }
        Map<String, Object> body = code == null ? Map.of("id", id) : Map.of("id", id, "code", code);
        return rest.exchange("/exhibitor/findById/" + APPID, HttpMethod.POST, new HttpEntity<>(body, headers), JsonNode.class);
    }

    private boolean light(ResponseEntity<JsonNode> detail) {
        return detail.getBody().at("/data/lightFlag").asBoolean();
    }

    @Test
    void findPageListsApprovedExhibitorsOfTheQueryYearWithCodesTurnedIntoNames() {
        collected(6101, 9101, 9102);
        // countryName dg matches only the German exhibitor 6101; it shows two collects, but
        // collect is null because no one is logged in.
        JsonNode page = post("/exhibitor/findPage", null, Map.of("countryName", "dg")).get("data");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        JsonNode row = page.at("/records/0");
        assertThat(row.get("id").asInt()).isEqualTo(6101);
        assertThat(row.get("collectCount").asInt()).isEqualTo(2);
        assertThat(row.get("collect").isNull()).isTrue();
        // Industry codes come back as names joined by a comma, brand names as a JSON array, and a
        // missing English brand list as null.
        assertThat(row.get("applicationIndustry").asText()).isEqualTo("模具及配件,新能源技术");
        assertThat(row.get("brandNames").toString()).isEqualTo("[\"ZephA\",\"ZephB\"]");
        assertThat(row.get("brandNameEns").isNull()).isTrue();

        // With a session, collect says whether that user collected the row: 9101 did, 9103 did
        // not.
        assertThat(post("/exhibitor/findPage", login(9101, null, null, null), Map.of("countryName", "dg")).at("/data/records/0/collect").asBoolean()).isTrue();
        assertThat(post("/exhibitor/findPage", login(9103, null, null, null), Map.of("countryName", "dg")).at("/data/records/0/collect").asBoolean()).isFalse();
        // Without a year, 6104 and the number-26 rows are absent, and the refused 6103 is filtered
        // out.
        assertThat(post("/exhibitor/findPage", null, Map.of("approveStatusList", new int[] {2})).get("data").get("records").findValuesAsText("uniqueId"))
                .containsExactly("EXT6101", "EXT6102", "EXT6105");
        assertThat(post("/exhibitor/findPage", null, Map.of("year", 2025)).get("data").get("records").findValuesAsText("uniqueId"))
                .containsExactly("EXT6201", "EXT6202");
    }

    @Test
    void detailLightsUpOnASecondViewTheSameDayBySameOpenId() {
        // A random code makes the derived openId o-plus-code new on every run, so logs from
        // earlier runs cannot light the first view.
        String code = "exh-" + UUID.randomUUID();
        collected(6101, 9101);
        ResponseEntity<JsonNode> first = detail(6101, code, null, null);
        JsonNode vo = first.getBody().get("data");
        assertThat(vo.get("lightFlag").asBoolean()).isFalse();
        assertThat(vo.get("collectCount").asInt()).isEqualTo(1);
        assertThat(vo.at("/siteActivityDTOList/0/startTime").asText()).isEqualTo("2024-11-06 10:00:00");
        assertThat(vo.get("exhibitVos").findValuesAsText("name")).containsExactly("Zephyr Press", "Kumo Lathe");
        assertThat(vo.at("/exhibitVos/0/exhibitorBoothNo").asText()).isEqualTo("7A01");
        // The response returns an exhibitorOpenIdToken header that stands for the same openId on
        // later calls made without a code.
        String openIdToken = first.getHeaders().getFirst("exhibitorOpenIdToken");
        assertThat(openIdToken).isNotBlank();

        // the header token and the session both stand for the openId o-<code> of the exchange
        assertThat(light(detail(6101, null, null, openIdToken))).isTrue();
        // A session openId of o-plus-code lights the view despite a different body code, while
        // that code alone maps to a new openId and gives false.
        assertThat(light(detail(6101, "other-" + code, login(9104, null, "o-" + code, null), null))).isTrue();
        assertThat(light(detail(6101, "other-" + code, null, null))).isFalse();
        assertThat(light(detail(6101, "invalid-" + code, null, null))).isFalse();
        assertThat(light(detail(6101, null, null, null))).isFalse();
        assertThat(light(detail(6101, null, null, "unknown-" + code))).isFalse();
        assertThat(detail(6199, code, null, null).getBody().get("data").isNull()).isTrue();

        // a view logged on an earlier day counts as a first view of today, which is logged
        String token = login(9105, null, "o-earlier-day", null);
        assertThat(light(detail(6105, null, token, null))).isFalse();
        assertThat(light(detail(6105, null, token, null))).isTrue();
    }

    @Test
    void collectTogglesAndCollectPageShowsCurrentNumberOnly() {
        String token = login(9111, null, null, null);
        assertThat(post("/exhibitor/findExhibitorInfoPageByCollect", token, Map.of()).get("data").isNull()).isTrue();

        get("/exhibitor/collect/6201", token);
        get("/exhibitor/collect/6201", login(9112, null, null, null));
        // Two users collecting 6201 give two rows; a repeat call by 9111 removes only that user's
        // row, leaving 9112.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM exhibitor_collect WHERE source_id = ? AND type = ?", Integer.class, 6201, 1)).isEqualTo(2);
        get("/exhibitor/collect/6201", token);
        assertThat(jdbc.queryForList("SELECT user_id FROM exhibitor_collect WHERE source_id = ? AND type = ?", Integer.class, 6201, 1)).containsExactly(9112);

        get("/exhibitor/collect/6202", token);
        get("/exhibitor/collect/6101", token);
        // 6201 was toggled off and 6101 is of number 25, so only 6202 remains, and the requested
        // pageSize of 5 comes back as size.
        JsonNode page = post("/exhibitor/findExhibitorInfoPageByCollect", token, Map.of("pageSize", 5)).get("data");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.get("size").asInt()).isEqualTo(5);
        assertThat(page.get("records").findValuesAsText("uniqueId")).containsExactly("EXT6202");
    }

    @Test
    void hotExhibitorsWithoutAdvertsAreTheMostCollectedOfTheCurrentNumber() {
        // 6101 has the most collects (3) but is not of the current number, so the list is 6202
        // with 2, then 6201 with 1; 9101 collected both.
        collected(6202, 9101, 9102);
        collected(6201, 9101);
        collected(6101, 9101, 9102, 9103);
        JsonNode hot = get("/exhibitor/hotExhibitor", login(9101, null, null, null)).get("data");
        assertThat(hot.findValuesAsText("uniqueId")).containsExactly("EXT6202", "EXT6201");
        assertThat(hot.findValuesAsText("collectCount")).containsExactly("2", "1");
        assertThat(hot.findValuesAsText("collect")).containsExactly("true", "true");
    }

    @Test
    void inviteRankOrdersApprovedExhibitorsOfTheQueryNumberByCollects() {
        assertThat(get("/exhibitorInvite/findRank", null).get("data")).isEmpty();
        collected(6105, 9101, 9102);
        collected(6101, 9103);
        collected(6102, 9101, 9102, 9103);
        collected(6201, 9101, 9102, 9103);
        // Number-25 ranking: 6201 is of number 26 and 6102 has approve status 3, so both are left
        // out despite their 3 collects; 6105 with 2 ranks ahead of 6101 with 1.
        JsonNode rank = get("/exhibitorInvite/findRank", login(9103, null, null, null)).get("data");
        assertThat(rank.findValuesAsText("exhibitorUniqueId")).containsExactly("EXT6105", "EXT6101");
        assertThat(rank.findValuesAsText("exhibitorName")).containsExactly("Rank Two Ltd", "Zephyr Tools GmbH");
        assertThat(rank.findValuesAsText("collectCount")).containsExactly("2", "1");
        // The collect flags reflect user 9103, who collected 6101 but not 6105; anonymous callers
        // get null instead.
        assertThat(rank.findValuesAsText("collect")).containsExactly("false", "true");
        assertThat(rank.at("/0/boothNo").asText()).isEqualTo("3C05");
        assertThat(get("/exhibitorInvite/findRank", null).at("/data/0/collect").isNull()).isTrue();
    }

    @Test
    void industriesAndHallAreasAreTheEnabledOnesOfTheYear() {
        // Without parameters the default year applies; year=2025 selects a different single entry,
        // and hall areas also take a status filter.
        assertThat(get("/exhibition/application/industry/list", null).get("data").findValuesAsText("name")).containsExactly("模具及配件");
        assertThat(get("/exhibition/application/industry/list?year=2025", null).get("data").findValuesAsText("name")).containsExactly("3C及电子制造");
        assertThat(get("/hallAreaDivide/list", null).get("data").findValuesAsText("hallName")).containsExactly("7馆");
        assertThat(get("/hallAreaDivide/list?year=2025&status=0", null).get("data").findValuesAsText("hallName")).containsExactly("12馆");
    }
}
