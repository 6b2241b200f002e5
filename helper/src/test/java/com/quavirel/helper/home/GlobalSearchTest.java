/*
 * Checks the home keyword search, which returns matching exhibitors, exhibits and online meetings
 * in one response. The test inserts meetings with end times relative to now, so that the expected
 * order of the meeting list can be derived. Exhibitors and exhibits come from seeded data, and
 * only rows matching the keyword appear.
 */
package com.quavirel.helper.home;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

/** The keyword search over exhibitors of the current year, exhibits of the current number (data/exhibitor.json) and online meetings. */
class GlobalSearchTest extends ApiTest {

    /**
     * Every meeting starts 30 days ago and ends endInHours from now, so a negative value makes an
     * ended meeting; year is fixed at 2025.
     */
    private void meeting(String title, boolean online, boolean top, int endInHours) {
        LocalDateTime now = LocalDateTime.now();
        jdbc.update("INSERT INTO web_meeting (title, is_online, is_top, start_time, end_time, year) VALUES (?, ?, ?, ?, ?, ?)",
                title, online, top, now.minusDays(30), now.plusHours(endInHours), 2025);
    }

    @Test
    void keywordFindsExhibitorsExhibitsAndOnlineMeetingsPinnedThenRunningThenEnded() {
        // Clears earlier Zephyr meetings so a rerun does not list them twice.
        jdbc.update("DELETE FROM web_meeting WHERE title LIKE ?", "Zephyr%");
        meeting("Zephyr ended long ago", true, false, -240);
        meeting("Zephyr ends later", true, false, 120);
        meeting("Zephyr ended recently", true, false, -24);
        meeting("Zephyr pinned and ended", true, true, -48);
        meeting("Zephyr ends soon", true, false, 24);
        meeting("Zephyr offline", false, true, 24);

        JsonNode data = get("/home/findByKeyword/Zephyr", null).get("data");
        assertThat(data.get("exhibitorInfoVos").findValuesAsText("uniqueId")).containsExactly("EXT6201");
        // The industry comes back as display text, and brand names as an array.
        assertThat(data.at("/exhibitorInfoVos/0/applicationIndustry").asText()).isEqualTo("新能源技术");
        assertThat(data.at("/exhibitorInfoVos/0/brandNames/0").asText()).isEqualTo("HotZ");
        assertThat(data.get("exhibitorInfoExhibitVos").findValuesAsText("name")).containsExactly("Zephyr Drill");
        // The offline meeting is left out even though it is pinned; pinned comes first, then
        // running meetings by nearest end (+24h before +120h), then ended ones with the latest end
        // first (−24h before −48h... no, −24h before −240h).
        assertThat(data.get("webMeetingVos").findValuesAsText("title")).containsExactly("Zephyr pinned and ended",
                "Zephyr ends soon", "Zephyr ends later", "Zephyr ended recently", "Zephyr ended long ago");
    }
}
