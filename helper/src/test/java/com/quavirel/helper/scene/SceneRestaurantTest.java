/*
 * Checks the restaurant endpoints with rows inserted for this test and cleaned up by location
 * prefix.
 */
package com.quavirel.helper.scene;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SceneRestaurantTest extends ApiTest {

    @Test
    void enabledRestaurantsAreFilteredPagedAndFound() {
        jdbc.update("DELETE FROM scene_restaurant WHERE location LIKE ?", "SceneTest%");
        String insert = "INSERT INTO scene_restaurant (name, location, business_hours, status) VALUES (?, ?, ?, ?)";
        // One enabled and one disabled restaurant share Hall1, and Hall2 holds a third, so the
        // location and status filters can both be seen.
        jdbc.update(insert, "SceneTestNoodles", "SceneTestHall1", "9:00-18:00", 1);
        jdbc.update(insert, "SceneTestClosed", "SceneTestHall1", "9:00-18:00", 0);
        jdbc.update(insert, "SceneTestGrill", "SceneTestHall2", "9:00-18:00", 1);

        // asking for disabled ones still answers enabled ones only
        JsonNode page = post("/scene/restaurant/findPage", null, Map.of("location", "SceneTestHall1", "status", 0)).get("data");
        // The Hall1 location filter excludes the Hall2 grill, and the closed row is excluded by
        // its status, which leaves one record.
        assertThat(page.get("total").asInt()).isEqualTo(1);
        assertThat(page.at("/records/0/name").asText()).isEqualTo("SceneTestNoodles");

        Integer id = jdbc.queryForObject("SELECT id FROM scene_restaurant WHERE name = ?", Integer.class, "SceneTestGrill");
        // A row is found by its own id even when it was not part of the filtered page.
        assertThat(get("/scene/restaurant/findById/" + id, null).at("/data/businessHours").asText()).isEqualTo("9:00-18:00");
    }
}
