/*
 * Endpoint tests for exhibitor invite counting, ranking and invitee listing over
 * visit_regist_info. Each test clears and reinserts its own rows through JdbcTemplate, marked by a
 * test mobile and by source values it owns, then reads the results back over HTTP.
 */
package com.quavirel.helper.exhibitor;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Invite counts are computed over the registrations of source exhibitor2023, which this class owns. */
class ExhibitorInviteCountTest extends ApiTest {

    /**
     * Every row gets the shared mobile 13871600000, so the test's cleanup finds everything this
     * helper inserted.
     */
    private void invited(String name, String source, String inviteNo) {
        jdbc.update("INSERT INTO visit_regist_info (name, mobile, source, exhibitor_invite_no) VALUES (?, ?, ?, ?)",
                name, "13871600000", source, inviteNo);
    }

    @Test
    void invitesAreCountedRankedAndListed() {
        // Deleting by source as well removes any other exhibitor2023 rows, which would shift the
        // counts and ranks below.
        jdbc.update("DELETE FROM visit_regist_info WHERE source = ? OR mobile = ?", "exhibitor2023", "13871600000");
        invited("EicAnn", "exhibitor2023", "EIC-A");
        invited("EicBob", "exhibitor2023", "EIC-A");
        invited("EicCid", "exhibitor2023", "EIC-A");
        invited("EicDan", "exhibitor2023", "EIC-B");
        // Same invite number but another source, so EIC-B counts only 1 under exhibitor2023.
        invited("EicEve", "other", "EIC-B");
        // A null invite number belongs to no exhibitor and does not appear among the ranked invite
        // numbers.
        invited("EicFay", "exhibitor2023", null);

        assertThat(get("/exhibitorInvite/exhibitorInviteCount/EIC-A", null).get("data").asInt()).isEqualTo(3);
        JsonNode top = get("/exhibitorInvite/findExhibitorRank/EIC-A", null).get("data");
        assertThat(top.get("inviteCount").asInt()).isEqualTo(3);
        assertThat(top.get("rank").asInt()).isEqualTo(1);
        // For the leader, the expected -2 equals the runner-up's 1 minus the leader's 3; last
        // place gets 0.
        assertThat(top.get("difference").asInt()).isEqualTo(-2);
        JsonNode last = get("/exhibitorInvite/findExhibitorRank/EIC-B", null).get("data");
        assertThat(last.get("rank").asInt()).isEqualTo(2);
        assertThat(last.get("difference").asInt()).isZero();
        // An invite number with no registrations yields null data rather than a zero rank.
        assertThat(get("/exhibitorInvite/findExhibitorRank/EIC-Z", null).get("data").isNull()).isTrue();
        assertThat(post("/exhibitorInvite/findVisitPage", null, Map.of("source", "exhibitor2023", "exhibitorInviteNo", "EIC-A"))
                .at("/data/total").asInt()).isEqualTo(3);

        JsonNode ranks = get("/exhibitor/rank/exhibitorInviteList", null).get("data");
        assertThat(ranks.findValuesAsText("exhibitorUniqueId")).containsExactlyInAnyOrder("EIC-A", "EIC-B");
        assertThat(post("/exhibitor/rank/exhibitorInviteCount/EIC-B", null, null).get("data").asInt()).isEqualTo(1);
    }

    @Test
    void invitedVisitorsArePagedAndListed() {
        jdbc.update("DELETE FROM visit_regist_info WHERE mobile = ?", "13871600001");
        for (String name : new String[] {"EisAnn", "EisBob", "EisCid"}) {
            jdbc.update("INSERT INTO visit_regist_info (name, mobile, source, exhibitor_invite_no) VALUES (?, ?, ?, ?)",
                    name, "13871600001", "eis", "EIS-A");
        }

        // The session mobile differs from the rows' mobile, yet all three rows come back.
        String token = login(1601, "13871600002", "o-eis", null);
        Map<String, Object> invitees = Map.of("source", "eis", "exhibitorInviteNo", "EIS-A", "pageNum", 1, "pageSize", 2);
        // Both /exhibitor/rank endpoints answer code 401 without a token, while the
        // /exhibitorInvite ones above are called anonymously.
        assertThat(post("/exhibitor/rank/exhibitorInviteTotal", null, invitees).get("code").asInt()).isEqualTo(401);
        assertThat(post("/exhibitor/rank/exhibitorInviteList", null, invitees).get("code").asInt()).isEqualTo(401);

        // Three rows at pageSize 2 give a total of 3, 2 pages, and two records on page 1.
        JsonNode total = post("/exhibitor/rank/exhibitorInviteTotal", token, Map.of("source", "eis", "pageNum", 1, "pageSize", 2)).get("data");
        assertThat(total.get("total").asInt()).isEqualTo(3);
        assertThat(total.get("pages").asInt()).isEqualTo(2);
        assertThat(total.get("records")).hasSize(2);
        assertThat(post("/exhibitor/rank/exhibitorInviteTotal", token, Map.of("source", "eis-none", "pageNum", 1, "pageSize", 2))
                .at("/data/records").isEmpty()).isTrue();

        assertThat(post("/exhibitor/rank/exhibitorInviteList", token, Map.of("exhibitorInviteNo", "EIS-A"))
                .get("data").findValuesAsText("name")).containsExactlyInAnyOrder("EisAnn", "EisBob", "EisCid");
        // Without exhibitorInviteNo the list returns null data, even though source alone matches
        // rows.
        assertThat(post("/exhibitor/rank/exhibitorInviteList", token, Map.of("source", "eis")).get("data").isNull()).isTrue();
    }
}
