/*
 * Endpoint tests for the country, province, city and area lookups and for feedback submission.
 * Each test first deletes rows carrying its own marker names, then inserts fresh ones through
 * JdbcTemplate and reads them back over HTTP, so reruns start from the same state. The region test
 * also checks that lookups by parent id return only the child it inserted.
 */
package com.quavirel.helper.basic;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class RegionAndFeedbackTest extends ApiTest {

    @Test
    void countriesArePagedFilteredAndFound() {
        // Removing rows from earlier runs keeps the total of 1 and the contains checks below
        // independent of history.
        jdbc.update("DELETE FROM basic_country WHERE name LIKE ?", "RegionTest%");
        jdbc.update("INSERT INTO basic_country (name, en_name) VALUES (?, ?)", "RegionTestLand", "Testland");
        // MAX(id) taken right after the insert is used as this row's id, which holds only while
        // nothing else inserts into basic_country in between.
        Integer first = jdbc.queryForObject("SELECT MAX(id) FROM basic_country", Integer.class);
        jdbc.update("INSERT INTO basic_country (name, en_name) VALUES (?, ?)", "RegionTestIsle", "Testisle");

        // A total of 1 with pageSize 1 shows the name filter leaves out the RegionTestIsle row.
        JsonNode page = post("/basicCountry/findPage", null, Map.of("name", "RegionTestLand", "pageNum", 1, "pageSize", 1));
        assertThat(page.at("/data/total").asInt()).isEqualTo(1);
        assertThat(page.at("/data/records/0/enName").asText()).isEqualTo("Testland");

        assertThat(post("/basicCountry/findList", null, null).get("data").findValuesAsText("name"))
                .contains("RegionTestLand", "RegionTestIsle");
        assertThat(get("/basicCountry/findById/" + first, null).at("/data/name").asText()).isEqualTo("RegionTestLand");
    }

    @Test
    void provincesCitiesAndAreasFollowTheirParent() {
        jdbc.update("DELETE FROM basic_province WHERE name = ?", "RegionTestProvince");
        jdbc.update("DELETE FROM basic_city WHERE name = ?", "RegionTestCity");
        jdbc.update("DELETE FROM basic_area WHERE name = ?", "RegionTestArea");
        // The new province gets pid 0; the city and area then point at the ids just read back.
        jdbc.update("INSERT INTO basic_province (pid, name) VALUES (?, ?)", 0, "RegionTestProvince");
        Integer province = jdbc.queryForObject("SELECT MAX(id) FROM basic_province", Integer.class);
        jdbc.update("INSERT INTO basic_city (pid, name) VALUES (?, ?)", province, "RegionTestCity");
        Integer city = jdbc.queryForObject("SELECT MAX(id) FROM basic_city", Integer.class);
        jdbc.update("INSERT INTO basic_area (pid, name) VALUES (?, ?)", city, "RegionTestArea");
        Integer area = jdbc.queryForObject("SELECT MAX(id) FROM basic_area", Integer.class);

        assertThat(post("/basicProvince/findList", null, null).get("data").findValuesAsText("name")).contains("RegionTestProvince");
        assertThat(get("/basicProvince/findById/" + province, null).at("/data/name").asText()).isEqualTo("RegionTestProvince");
        assertThat(post("/basicCity/findList", null, null).get("data").findValuesAsText("name")).contains("RegionTestCity");
        assertThat(get("/basicCity/findById/" + city, null).at("/data/name").asText()).isEqualTo("RegionTestCity");
        // containsExactly applies because the fresh province has exactly one city, so
        // findCityByPid must return that city and nothing more.
        assertThat(get("/basicCity/findCityByPid/" + province, null).get("data").findValuesAsText("name")).containsExactly("RegionTestCity");
        assertThat(post("/basicArea/findList", null, null).get("data").findValuesAsText("name")).contains("RegionTestArea");
        assertThat(get("/basicArea/findById/" + area, null).at("/data/name").asText()).isEqualTo("RegionTestArea");
        assertThat(get("/basicArea/findAreaByPid/" + city, null).get("data").findValuesAsText("name")).containsExactly("RegionTestArea");
    }

    /** Also the suite's one check of the security interceptor (no token: 401) and of bean validation (400). */
    @Test
    void feedbackOfAnyLengthIsSavedForTheLoggedInUserOnly() {
        jdbc.update("DELETE FROM basic_feedback WHERE mobile = ?", "13900000301");
        String token = login(301, "13900000301", "o-feedback", null);
        // 300 repeats of an 11-character phrase make a 3300-character body, which must be stored
        // whole.
        String content = "more signs ".repeat(300);

        // The body claims mobile "other", but the row is found under the session's mobile with
        // user id 301, so both values come from the login and not from the request.
        assertThat(post("/basicFeedback/submit", token, Map.of("content", content, "mobile", "other")).get("code").asInt()).isEqualTo(200);
        Map<String, Object> row = jdbc.queryForMap("SELECT user_id, content FROM basic_feedback WHERE mobile = ?", "13900000301");
        assertThat(row).containsEntry("user_id", 301).containsEntry("content", content);

        // With no token, the body carries code 401 from the security interceptor.
        assertThat(post("/basicFeedback/submit", null, Map.of("content", "x")).get("code").asInt()).isEqualTo(401);
        // An empty body fails bean validation, which shows in the error body's status field rather
        // than in code.
        assertThat(post("/basicFeedback/submit", token, Map.of()).get("status").asInt()).isEqualTo(400);
    }
}
