/*
 * Exercises ticket listing, code write-off and update against rows rebuilt before each test. Setup
 * creates one ticket and three user tickets with verification codes 404001 to 404003, and
 * registers only 404001 in basic_ticket_no. 404001 is current and unused, 404002 belongs to the
 * same user but has expired, and 404003 belongs to another user and is already used. Write-off
 * needs a logged-in staff token, and lookups by code are anonymous.
 */
package com.quavirel.helper.ticket;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class BasicTicketTest extends ApiTest {

    /**
     * Id of the ticket inserted by setup, which is different each run.
     */
    private Integer ticketId;

    @BeforeEach
    void tickets() {
        // Old copies are removed first, and MAX(id) picks the row just inserted.
        jdbc.update("DELETE FROM basic_ticket WHERE name = ?", "TicketTestPass");
        jdbc.update("INSERT INTO basic_ticket (name, type, description, tag) VALUES (?, ?, ?, ?)", "TicketTestPass", 2, "one entry", "vip");
        ticketId = jdbc.queryForObject("SELECT MAX(id) FROM basic_ticket WHERE name = ?", Integer.class, "TicketTestPass");
        // The pattern matches codes 404000 to 404009, the same range as the ticket-number cleanup.
        jdbc.update("DELETE FROM basic_ticket_user WHERE verification_code LIKE ?", "40400_");
        jdbc.update("DELETE FROM basic_ticket_no WHERE no BETWEEN ? AND ?", 404000, 404009);
        LocalDateTime now = LocalDateTime.now();
        String insert = "INSERT INTO basic_ticket_user (user_id, ticket_id, verification_code, status, start_time, end_time) VALUES (?, ?, ?, ?, ?, ?)";
        jdbc.update(insert, 40401, ticketId, "404001", 1, now.minusDays(1), now.plusDays(1));
        jdbc.update(insert, 40401, ticketId, "404002", 1, now.minusDays(2), now.minusDays(1));
        jdbc.update(insert, 40402, ticketId, "404003", 2, now.minusDays(1), now.plusDays(1));
        // Only 404001 is registered here, which affects the apply flag returned by the code
        // lookup.
        jdbc.update("INSERT INTO basic_ticket_no (no) VALUES (?)", 404001);
    }

    @Test
    void userSeesOwnTicketsWithTheirTicketAndExpiry() {
        String token = login(40401, "13900040401", "o-ticket", null);
        JsonNode page = post("/basicTicket/findPage", token, Map.of()).get("data");
        assertThat(page.get("total").asInt()).isEqualTo(2);
        // Only user 40401's two tickets appear; 404003 belongs to 40402.
        assertThat(page.get("records").findValuesAsText("verificationCode")).containsExactlyInAnyOrder("404001", "404002");
        for (JsonNode ticket : page.get("records")) {
            assertThat(ticket.get("name").asText()).isEqualTo("TicketTestPass");
            assertThat(ticket.get("tag").asText()).isEqualTo("vip");
            // 404002 is stored with status 1 but is reported as 3 because its end time has passed.
            assertThat(ticket.get("status").asInt()).isEqualTo(ticket.get("verificationCode").asText().equals("404002") ? 3 : 1);
        }
    }

    @Test
    void codeIsWrittenOffOnceAndExpiredCodeIsRefused() {
        // A registered code that has not been written off reports apply false.
        assertThat(get("/basicTicket/findByCode/404001", null).at("/data/apply").asBoolean()).isFalse();
        String token = login(40409, "13900040409", "o-ticket-staff", null);
        // An anonymous write-off is refused with 401, and the stored status stays 1.
        assertThat(get("/basicTicket/updateApplyStatus/404001", null).get("code").asInt()).isEqualTo(401);
        assertThat(jdbc.queryForObject("SELECT status FROM basic_ticket_user WHERE verification_code = ?", Integer.class, "404001")).isEqualTo(1);
        // With the staff token, the write-off sets status to 2 and records used_time.
        assertThat(get("/basicTicket/updateApplyStatus/404001", token).get("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT status FROM basic_ticket_user WHERE verification_code = ?", Integer.class, "404001")).isEqualTo(2);
        LocalDateTime usedTime = jdbc.queryForObject("SELECT used_time FROM basic_ticket_user WHERE verification_code = ?",
                LocalDateTime.class, "404001");

        JsonNode used = get("/basicTicket/findByCode/404001", null).get("data");
        assertThat(used.get("apply").asBoolean()).isTrue();
        // printed in the JVM's zone, as the stored LocalDateTime was turned into a Date
        assertThat(used.get("usedTime").asText())
                .isEqualTo(usedTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // used but not registered in basic_ticket_no
        assertThat(get("/basicTicket/findByCode/404003", null).at("/data/apply").asBoolean()).isFalse();
        // A code with no ticket gives null data.
        assertThat(get("/basicTicket/findByCode/404009", null).get("data").isNull()).isTrue();

        // Repeating the write-off, using an expired code or using an unknown code each return a
        // message instead of changing data.
        assertThat(get("/basicTicket/updateApplyStatus/404001", token).get("msg").asText()).isEqualTo("核销码已核销");
        assertThat(get("/basicTicket/updateApplyStatus/404002", token).get("msg").asText()).isEqualTo("该兑换码已过期");
        assertThat(get("/basicTicket/updateApplyStatus/404009", token).get("msg").asText()).isEqualTo("核销码不存在");
        // The expired code keeps status 1 after the refused write-off.
        assertThat(jdbc.queryForObject("SELECT status FROM basic_ticket_user WHERE verification_code = ?", Integer.class, "404002")).isEqualTo(1);
    }

    @Test
    void ticketIsUpdatedById() {
        String token = login(40401, "13900040401", "o-ticket", null);
        // The PUT sends only id and tag, and the stored tag changes to gold.
        assertThat(call(HttpMethod.PUT, "/basicTicket/update", token, Map.of("id", ticketId, "tag", "gold")).get("data").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT tag FROM basic_ticket WHERE id = ?", String.class, ticketId)).isEqualTo("gold");
    }
}
