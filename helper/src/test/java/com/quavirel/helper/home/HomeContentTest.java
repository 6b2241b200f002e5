/*
 * Checks the anonymous home content endpoints: banners and the live entry, adverts, shortcuts and
 * dynamics. Each test writes its own rows with a test-name prefix and deletes rows from earlier
 * runs first. Expected orders follow from the seeded sort fields and online flags rather than from
 * insertion order. The banner test empties the whole banner table.
 */
package com.quavirel.helper.home;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class HomeContentTest extends ApiTest {

    @Test
    void homeShowsOnlineBannersInOrderAndTheFirstOnlineLive() {
        // the home page reads every online banner and live, so the table holds only this test's rows
        jdbc.update("DELETE FROM helper_banner");
        // Type 1 rows are banners and type 2 rows are lives; order_by sets the position.
        String insert = "INSERT INTO helper_banner (title, type, order_by, is_online) VALUES (?, ?, ?, ?)";
        // Inserted second-first, so the order seen by callers comes from order_by, not from
        // insertion order.
        jdbc.update(insert, "HomeTestSecond", 1, 2, true);
        jdbc.update(insert, "HomeTestFirst", 1, 1, true);
        jdbc.update(insert, "HomeTestOffline", 1, 0, false);
        jdbc.update(insert, "HomeTestLiveOff", 2, 0, false);
        jdbc.update(insert, "HomeTestLive", 2, 3, true);

        JsonNode home = get("/home/home", null).get("data");
        // Offline banners are dropped and the online ones sort by order_by, so First (1) comes
        // before Second (2).
        assertThat(home.get("banners").findValuesAsText("title")).containsExactly("HomeTestFirst", "HomeTestSecond");
        // The offline live with order_by 0 is skipped, so the live is the one online type-2 row.
        assertThat(home.at("/live/title").asText()).isEqualTo("HomeTestLive");

        // Without a type, the list holds online rows of both types by order_by: 1, 2, then the
        // live at 3.
        assertThat(get("/home/bannerList", null).get("data").findValuesAsText("title"))
                .containsExactly("HomeTestFirst", "HomeTestSecond", "HomeTestLive");
        assertThat(get("/home/bannerList?type=2", null).get("data").findValuesAsText("title")).containsExactly("HomeTestLive");
    }

    @Test
    void advertsAndShortcutsShowOnlyEnabledOnes() {
        // An advert is shown only with status 1 and the helper flag set; each other row fails one
        // of the two.
        jdbc.update("DELETE FROM home_advert WHERE title LIKE ?", "HomeTest%");
        String advert = "INSERT INTO home_advert (title, status, is_helper_enable) VALUES (?, ?, ?)";
        jdbc.update(advert, "HomeTestAdvert", 1, true);
        jdbc.update(advert, "HomeTestAdvertWebOnly", 1, false);
        jdbc.update(advert, "HomeTestAdvertDisabled", 0, true);
        jdbc.update("DELETE FROM short_cut WHERE name LIKE ?", "HomeTest%");
        // Shortcuts need status 1 and are sorted by the sort column, so CutA (901) precedes CutB
        // (902) despite being inserted later.
        String shortCut = "INSERT INTO short_cut (name, sort, status) VALUES (?, ?, ?)";
        jdbc.update(shortCut, "HomeTestCutB", 902, 1);
        jdbc.update(shortCut, "HomeTestCutA", 901, 1);
        jdbc.update(shortCut, "HomeTestCutOff", 900, 0);

        assertThat(get("/home/advert/list", null).get("data").findValuesAsText("title"))
                .contains("HomeTestAdvert").doesNotContain("HomeTestAdvertWebOnly", "HomeTestAdvertDisabled");
        // The filter keeps only this test's rows, because other shortcuts may exist in the table.
        assertThat(get("/helper/shortCut/list", null).get("data").findValuesAsText("name"))
                .filteredOn(name -> name.startsWith("HomeTest")).containsExactly("HomeTestCutA", "HomeTestCutB");
    }

    @Test
    void dynamicsArePagedNewestFirstAndFound() {
        jdbc.update("DELETE FROM helper_dynamic WHERE img_url = ?", "home-test.png");
        String insert = "INSERT INTO helper_dynamic (title, img_url, content, issue_time, is_online) VALUES (?, ?, ?, ?, ?)";
        jdbc.update(insert, "HomeTestOld", "home-test.png", "text", "2024-01-01 10:00:00", true);
        jdbc.update(insert, "HomeTestNew", "home-test.png", "text", "2025-01-01 10:00:00", true);
        jdbc.update(insert, "HomeTestHidden", "home-test.png", "text", "2026-01-01 10:00:00", false);

        // The image url selects this test's rows, and a page size of 1 shows that total still
        // counts every online match.
        JsonNode page = post("/helperDynamic/findPage", null, Map.of("imgUrl", "home-test.png", "pageNum", 1, "pageSize", 1)).get("data");
        // The hidden row is not counted, which leaves 2.
        assertThat(page.get("total").asInt()).isEqualTo(2);
        // The newest issue_time comes first.
        assertThat(page.at("/records/0/title").asText()).isEqualTo("HomeTestNew");

        Integer id = jdbc.queryForObject("SELECT id FROM helper_dynamic WHERE title = ?", Integer.class, "HomeTestOld");
        // A single dynamic is found by id and returns its content.
        assertThat(get("/helperDynamic/findById/" + id, null).at("/data/content").asText()).isEqualTo("text");
    }
}
