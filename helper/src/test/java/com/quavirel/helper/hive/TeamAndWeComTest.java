/*
 * Reads team activities and enterprise contact and join ways, which are seeded from
 * data/hive.json. Lookups are anonymous, and only drawing needs a logged-in user.
 */
package com.quavirel.helper.hive;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import org.junit.jupiter.api.Test;

/** Team activities, contact ways and join ways come from data/hive.json. */
class TeamAndWeComTest extends ApiTest {

    @Test
    void teamActivitiesAreListedPagedShownAndDrawn() {
        JsonNode teams = get("/team/list", null).get("data");
        // Both seeded teams are listed, and the paged endpoint reports the same total.
        assertThat(teams).hasSize(2);
        assertThat(teams.at("/1/name").asText()).isEqualTo("Hive7 Robot Forum");
        assertThat(get("/team/page", null).at("/data/total").asInt()).isEqualTo(2);
        // A team's detail lists its members in the seeded order.
        assertThat(get("/team/bus/701", null).at("/data/detailList").findValuesAsText("name")).containsExactly("Ann", "Bob", "Cid");
        // Drawing from a team is refused with 401 without a token and accepted with one.
        assertThat(get("/team/draw?teamId=701&num=2", null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/team/draw?teamId=701&num=2", login(7701, "13900077001", "o-team", null)).get("code").asInt()).isEqualTo(200);
    }

    @Test
    void weComWaysAreFoundBySourceKey() {
        // Contact ways and join ways are separate lookups by the same source key, each with its
        // own QR code.
        assertThat(get("/smdm/we/contact/way/findContactWay?sourceKey=hive7-home", null).at("/data/qrCode").asText())
                .isEqualTo("http://127.0.0.1/contact.png");
        assertThat(get("/we/join/way/findBySourceKey?sourceKey=hive7-home", null).at("/data/qrCode").asText())
                .isEqualTo("http://127.0.0.1/join.png");
        // An unknown source key gives null data.
        assertThat(get("/we/join/way/findBySourceKey?sourceKey=nowhere", null).get("data").isNull()).isTrue();
    }
}
