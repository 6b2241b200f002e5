/*
 * Tests health declarations and questionnaires. Creating a record and looking it up by mobile work
 * without a token. Reading by id, paging, updating and deleting take a login token and answer code
 * 401 without one. Each test clears and seeds rows for its own mobiles through jdbc.
 */
package com.quavirel.helper.visit;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class VisitHealthAndQuestionnaireTest extends ApiTest {

    private static final String MOBILE = "13900040411";

    @Test
    void healthIsUploadedForTodayFoundAndUpdated() {
        jdbc.update("DELETE FROM visit_regist_health WHERE mobile IN (?, ?)", MOBILE, "13900040412");
        // Seeds a record for a second mobile dated yesterday. The lookup below returns null for
        // that mobile, so a lookup by mobile matches only today's uploads.
        jdbc.update("INSERT INTO visit_regist_health (name, mobile, upload_date) VALUES (?, ?, ?)",
                "Yesterday", "13900040412", LocalDate.now().minusDays(1).toString());

        // Inserted without a token. The body carries neither uploadDate nor leaveShenzhen, yet
        // both come back set.
        JsonNode saved = post("/visitRegistHealth/insert", null, Map.of("name", "HealthTest", "mobile", MOBILE, "temperature", "36.5")).get("data");
        assertThat(saved.get("uploadDate").asText()).isEqualTo(LocalDate.now().toString());
        assertThat(saved.get("leaveShenzhen").asBoolean()).isTrue();
        int id = saved.get("id").asInt();

        assertThat(get("/visitRegistHealth/findByMobile/" + MOBILE, null).at("/data/id").asInt()).isEqualTo(id);
        assertThat(get("/visitRegistHealth/findByMobile/13900040412", null).get("data").isNull()).isTrue();
        String token = login(40411, MOBILE, "o-health", null);
        // The same record read by id without a token answers 401; the next line reads it with a
        // token.
        assertThat(get("/visitRegistHealth/findById/" + id, null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/visitRegistHealth/findById/" + id, token).at("/data/temperature").asText()).isEqualTo("36.5");

        JsonNode page = post("/visitRegistHealth/findPage", token, Map.of("mobile", MOBILE)).get("data");
        // Only the record just inserted belongs to MOBILE at this point, so the page total is 1.
        assertThat(page.get("total").asInt()).isEqualTo(1);

        // The tokenless update is refused, and the database check below shows that the token
        // update's value is the one stored.
        assertThat(call(HttpMethod.PUT, "/visitRegistHealth/update", null, Map.of("id", id, "temperature", "39.9")).get("code").asInt()).isEqualTo(401);
        assertThat(call(HttpMethod.PUT, "/visitRegistHealth/update", token, Map.of("id", id, "temperature", "37.1")).get("data").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT temperature FROM visit_regist_health WHERE id = ?", String.class, id)).isEqualTo("37.1");

        // a second form on the same day: the lookup by mobile answers the newest
        int second = post("/visitRegistHealth/insert", null, Map.of("name", "HealthTest", "mobile", MOBILE, "temperature", "36.6")).at("/data/id").asInt();
        // The second insert of the day has a higher id than the first, and the lookup returns that
        // higher id.
        assertThat(get("/visitRegistHealth/findByMobile/" + MOBILE, null).at("/data/id").asInt()).isEqualTo(second);
    }

    @Test
    void healthRecordsAreDeletedOneOrMany() {
        jdbc.update("DELETE FROM visit_regist_health WHERE mobile = ?", "13900040413");
        String insert = "INSERT INTO visit_regist_health (name, mobile, upload_date) VALUES (?, ?, ?)";
        // All three rows share one fixed date, and their ids are read back in insert order to be
        // deleted.
        jdbc.update(insert, "One", "13900040413", "2025-01-01");
        jdbc.update(insert, "Two", "13900040413", "2025-01-01");
        jdbc.update(insert, "Three", "13900040413", "2025-01-01");
        List<Integer> ids = jdbc.queryForList("SELECT id FROM visit_regist_health WHERE mobile = ? ORDER BY id", Integer.class, "13900040413");
        String token = login(40413, "13900040413", "o-health", null);

        // Deletes one record by path id with GET, then the remaining two with a DELETE whose body
        // is a JSON list of ids.
        assertThat(get("/visitRegistHealth/delete/" + ids.get(0), token).get("data").asBoolean()).isTrue();
        assertThat(call(HttpMethod.DELETE, "/visitRegistHealth/delete", token, ids.subList(1, 3)).get("data").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM visit_regist_health WHERE mobile = ?", Integer.class, "13900040413")).isZero();
    }

    @Test
    void questionnaireIsSavedFoundAndUpdated() {
        jdbc.update("DELETE FROM visit_questionnaire WHERE mobile = ?", "13900040414");
        // The question field is a JSON string that is stored and returned as text, unchanged.
        assertThat(post("/visitQuestionnaire/insert", null, Map.of("name", "QuestionTest", "mobile", "13900040414", "question", "{\"q1\":\"a\"}"))
                .get("data").asBoolean()).isTrue();

        JsonNode found = get("/visitQuestionnaire/findByMobile/13900040414", null).get("data");
        assertThat(found.get("question").asText()).isEqualTo("{\"q1\":\"a\"}");
        int id = found.get("id").asInt();

        String token = login(40414, "13900040414", "o-question", null);
        // Reading by id takes the token obtained after the tokenless insert and lookup.
        assertThat(get("/visitQuestionnaire/findById/" + id, token).at("/data/name").asText()).isEqualTo("QuestionTest");

        assertThat(call(HttpMethod.PUT, "/visitQuestionnaire/update", token, Map.of("id", id, "question", "{}")).get("data").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT question FROM visit_questionnaire WHERE id = ?", String.class, id)).isEqualTo("{}");
    }
}
