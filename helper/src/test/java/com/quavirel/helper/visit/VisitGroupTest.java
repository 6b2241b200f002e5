/*
 * Tests visitor teams. Saving a visitor with a company either starts a team led by the caller or,
 * when that company already has a team, adds the caller to it. Members can then be listed, added,
 * renamed and made master. Each test uses its own company name, so the tests never share a team.
 */
package com.quavirel.helper.visit;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Visitor teams live in the hive stand-in's memory, so each run starts without teams. */
class VisitGroupTest extends ApiTest {

    private JsonNode save(String token, String mobile, String email, String company) {
        // Each name is "N" plus the mobile, so later checks can predict member names.
        return post("/visit/group/save", token, Map.of("name", "N" + mobile, "mobile", mobile, "email", email, "company", company));
    }

    private JsonNode members(int groupId) {
        return get("/visit/group/getVisitGroupUserListByGroupId?groupId=" + groupId, null).get("data");
    }

    @Test
    void firstCallerOfACompanyLeadsTheTeamAndLaterCallersJoinIt() {
        String first = login(7101, "13871100001", "o-vg1", "u-vg1");
        String second = login(7102, "13871100002", "o-vg2", "u-vg2");
        // A malformed email is rejected before anything is stored, so the next save is still the
        // first one for this company and makes this caller the leader.
        assertThat(save(first, "13871100001", "bad", "VisitGroupTest Co").get("message").asText()).isEqualTo("邮箱格式不正确");
        assertThat(save(first, "13871100001", "a@vg.example", "VisitGroupTest Co").get("code").asInt()).isEqualTo(200);
        assertThat(save(second, "13871100002", "b@vg.example", "VisitGroupTest Co").get("code").asInt()).isEqualTo(200);

        JsonNode team = get("/visit/group/getVisitGroupUserListByMobile?mobile=13871100002", null).get("data");
        // Members are listed leader first. Only the leader is master, and each member has a
        // different, non-blank card number.
        assertThat(team.findValuesAsText("mobile")).containsExactly("13871100001", "13871100002");
        assertThat(team.findValuesAsText("master")).containsExactly("true", "false");
        assertThat(team.get(0).get("cardNo").asText()).isNotBlank().isNotEqualTo(team.get(1).get("cardNo").asText());
        int groupId = team.get(0).get("groupId").asInt();
        assertThat(members(groupId)).hasSize(2);

        // The second caller's own team info records the leader's mobile as createBy, even though
        // the second caller is the one asking.
        JsonNode mine = get("/visit/group/getLoginUserVisitGroupInfo", second).get("data");
        assertThat(mine.get("createBy").asText()).isEqualTo("13871100001");
        assertThat(get("/visit/group/getVisitGroupUserById?id=" + mine.get("id").asInt(), second).at("/data/name").asText())
                .isEqualTo("N13871100002");
    }

    @Test
    void membersAreAddedUpdatedAndMadeMaster() {
        String token = login(7103, "13871100003", "o-vg3", "u-vg3");
        save(token, "13871100003", "c@vg.example", "VisitGroupTest Works");
        // The team id is read back from the caller's own team, because the save response is not
        // used for it.
        int groupId = get("/visit/group/getLoginUserVisitGroupInfo", token).at("/data/groupId").asInt();

        assertThat(post("/visit/group/saveVisitGroupUser", token, Map.of("groupId", groupId, "name", "Dee", "mobile", "13871100004"))
                .get("code").asInt()).isEqualTo(200);
        // A mobile that is already in the team is refused with the duplicate-member message.
        assertThat(post("/visit/group/saveVisitGroupUser", token, Map.of("groupId", groupId, "name", "Again", "mobile", "13871100003"))
                .get("message").asText()).isEqualTo("该手机号已加入参观团");
        // Index 1 is the member added just now, because the leader sits at index 0.
        JsonNode added = members(groupId).get(1);
        assertThat(added.get("cardNo").asText()).isNotBlank();
        assertThat(added.get("qrCodeUrl").asText()).startsWith("data:image/png;base64,");

        int id = added.get("id").asInt();
        // An update without an id is rejected with the "id is empty" message before any field is
        // applied.
        assertThat(post("/visit/group/updateVisitGroupUser", token, Map.of("name", "Dee2")).get("message").asText()).isEqualTo("id为空");
        post("/visit/group/updateVisitGroupUser", token, Map.of("id", id, "name", "Dee2"));
        assertThat(members(groupId).findValuesAsText("name")).containsExactly("N13871100003", "Dee2");
        // Only the response code is checked after making the added member master.
        assertThat(get("/visit/group/updateMaster?visitGroupUserId=" + id + "&groupId=" + groupId, token).get("code").asInt())
                .isEqualTo(200);
    }
}
