/*
 * Drives the exhibit endpoints against seeded exhibits and collect rows of type 2, covering the
 * paged list, the detail view, the hot ranking and the collect toggle with its page. Each test
 * starts with no type-2 collects for source ids 7100 to 7299, so collect counts come only from
 * rows the test adds through collected or the toggle endpoint. Login tokens from the base class
 * decide the per-user collect flag, while anonymous calls still get counts.
 */
package com.quavirel.helper.exhibitor;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Exhibit jobs over data/exhibitor.json: 7101 and 7102 of exhibitor 6101 (no. 25), 7201 of 6201 and 7202 of 6202 (no. 26). */
class ExhibitsTest extends ApiTest {

    @BeforeEach
    void noCollects() {
        // The range covers every exhibit id used below, including the absent 7299, so counts and
        // the null hot list do not depend on earlier tests.
        jdbc.update("DELETE FROM exhibitor_collect WHERE type = ? AND source_id BETWEEN ? AND ?", 2, 7100, 7299);
    }

    /**
     * Adds one type-2 collect row per user for the given exhibit, so two users give a collectCount
     * of 2.
     */
    private void collected(int sourceId, int... userIds) {
        for (int userId : userIds) {
            jdbc.update("INSERT INTO exhibitor_collect (user_id, source_id, type) VALUES (?, ?, ?)", userId, sourceId, 2);
        }
    }

    @Test
    void exhibitsArePagedForTheQueryNumberWithIndustryCodesTurnedIntoNames() {
        collected(7101, 9201, 9202);
        // The industry-name filter narrows the page to one exhibit, and collect is true because
        // the logged-in user 9201 is one of the two collectors.
        JsonNode page = post("/exhibits/findPage", login(9201, null, null, null), Map.of("applicationIndustryName", "mj")).get("data");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/name").asText()).isEqualTo("Zephyr Press");
        assertThat(page.at("/records/0/collectCount").asInt()).isEqualTo(2);
        assertThat(page.at("/records/0/collect").asBoolean()).isTrue();
        // An anonymous query by number alone must return these two names in exactly this order.
        assertThat(post("/exhibits/findPage", null, Map.of("number", 26)).get("data").get("records").findValuesAsText("name"))
                .containsExactly("Zephyr Press", "Kumo Lathe");
    }

    @Test
    void exhibitDetailCarriesItsExhibitorsBoothNameAndLogo() {
        collected(7201, 9201);
        // The detail also carries fields taken from the exhibit's exhibitor, not just the exhibit
        // row.
        JsonNode vo = get("/exhibits/findById/7201", null).get("data");
        assertThat(vo.get("name").asText()).isEqualTo("Zephyr Drill");
        assertThat(vo.get("exhibitorName").asText()).isEqualTo("Zephyr Hot One");
        assertThat(vo.get("exhibitorBoothNo").asText()).isEqualTo("8H01");
        assertThat(get("/exhibits/findById/7101", null).at("/data/exhibitorLogUrl").asText()).isEqualTo("http://127.0.0.1/logo/6101.png");
        assertThat(vo.get("collectCount").asInt()).isEqualTo(1);
        // An id with no exhibit gives null data rather than an error code.
        assertThat(get("/exhibits/findById/7299", null).get("data").isNull()).isTrue();
    }

    @Test
    void hotExhibitsAreRankedByCollects() {
        // With every collect cleared, the hot list is null, not an empty array.
        assertThat(get("/exhibits/hotExhibits", null).get("data").isNull()).isTrue();
        collected(7202, 9201, 9202);
        collected(7101, 9202);
        // 7202 has two collects and 7101 one, so the ranking is Hot Mill (2) then Zephyr Press
        // (1); only Hot Mill is flagged as collected, because only it was collected by 9201.
        JsonNode hot = get("/exhibits/hotExhibits", login(9201, null, null, null)).get("data");
        assertThat(hot.findValuesAsText("name")).containsExactly("Hot Mill", "Zephyr Press");
        assertThat(hot.findValuesAsText("collectCount")).containsExactly("2", "1");
        assertThat(hot.findValuesAsText("collect")).containsExactly("true", "false");
    }

    @Test
    void collectTogglesAndCollectPageShowsCurrentNumberOnly() {
        String token = login(9211, null, null, null);
        // A user with no collects gets null data, not an empty page.
        assertThat(post("/exhibits/findExhibitPageByCollect", token, Map.of()).get("data").isNull()).isTrue();
        get("/exhibits/collect/7201", token);
        get("/exhibits/collect/7101", token);
        get("/exhibits/collect/7202", token);
        get("/exhibits/collect/7202", token);
        // Each call flips the state, so the second call on 7202 removes the row added by the
        // first, leaving 7101 and 7201.
        assertThat(jdbc.queryForList("SELECT source_id FROM exhibitor_collect WHERE user_id = ? AND type = ? ORDER BY source_id", Integer.class, 9211, 2))
                .containsExactly(7101, 7201);
        JsonNode page = post("/exhibits/findExhibitPageByCollect", token, Map.of()).get("data");
        assertThat(page.get("total").asInt()).isEqualTo(1);
        // 7101 is still stored but is missing from the page, so the page keeps only exhibits of
        // the current number.
        assertThat(page.get("records").findValuesAsText("name")).containsExactly("Zephyr Drill");
    }
}
