/*
 * Captures what the tracking endpoints write to the page logger by attaching an in-memory Logback
 * appender around the calls. A JSON track, a form track behind a proxy header and a test endpoint
 * each log one line in call order. A second test changes the root log level through the API and
 * then puts it back.
 */
package com.quavirel.helper.log;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.quavirel.helper.ApiTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

/** Tracking lines go to the logger named by logging.page ("page"). */
class LogTrackTest extends ApiTest {

    @Test
    void trackingLinesAreWrittenToThePageLogWithTheCallersIp() {
        Logger page = (Logger) LoggerFactory.getLogger("page");
        // The appender keeps events in memory; it must be started before it accepts events.
        ListAppender<ILoggingEvent> lines = new ListAppender<>();
        lines.start();
        page.addAppender(lines);
        // The finally block detaches the appender even when a call fails, so later tests do not
        // keep logging into it.
        try {
            String token = login(302, "13900000302", "o-track", null);
            assertThat(post("/log/track", token, Map.of("page", "home", "event", "open")).get("code").asInt()).isEqualTo(200);

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            headers.set("Access-Token", token);
            // With a proxy chain in the header, the logged ip is the first address, 198.51.100.7.
            headers.set("X-Forwarded-For", "198.51.100.7, 10.0.0.1");
            LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("page", "booth");
            rest.postForObject("/log/form/track", new HttpEntity<>(form, headers), Map.class);
            // This endpoint writes the literal line test to the same logger.
            rest.postForObject("/log/form/test", new HttpEntity<>(form, headers), Map.class);
        } finally {
            page.detachAppender(lines);
        }
        // satisfiesExactly demands exactly three lines, in the order the calls were made.
        assertThat(lines.list).extracting(ILoggingEvent::getFormattedMessage).satisfiesExactly(
                json -> assertThat(json).contains("page=home", "event=open"),
                form -> assertThat(form).contains("page=booth", "ip=198.51.100.7"),
                test -> assertThat(test).isEqualTo("test"));
    }

    @Test
    void changeLevelSetsTheRootLevel() {
        String token = login(302, "13900000302", "o-track", null);
        // The level change is made through the API, checked on the root logger and then reset to
        // INFO.
        assertThat(get("/log/changeLevel/DEBUG", token).get("code").asInt()).isEqualTo(200);
        Logger root = (Logger) LoggerFactory.getLogger("ROOT");
        assertThat(root.getLevel().toString()).isEqualTo("DEBUG");
        get("/log/changeLevel/INFO", token);
    }
}
