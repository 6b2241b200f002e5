/*
 * Sends a verification code, reads it back from the outbox file written by the stubbed sender, and
 * checks that validation accepts only that code.
 */
package com.quavirel.helper.sms;

import static org.assertj.core.api.Assertions.assertThat;

import com.quavirel.helper.ApiTest;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

class SmsTest extends ApiTest {

    /**
     * Directory where sent messages are written as lines of sms.log.
     */
    @Value("${stubs.outbox.dir}")
    private String outbox;

    @Test
    void theSentCodeValidatesAndAnotherDoesNot() throws Exception {
        assertThat(get("/sms/sendCode/13871500001", null).get("code").asInt()).isEqualTo(200);
        List<String> lines = Files.readAllLines(Paths.get(outbox, "sms.log"));
        // Takes the last line for this number, so codes from earlier sends are ignored, then keeps
        // the digits after the code label.
        String code = lines.stream().filter(l -> l.contains(" 13871500001 ")).reduce((a, b) -> b).orElseThrow()
                .replaceAll(".*验证码为：(\\d+).*", "$1");

        // Prefixing a 9 gives a different code, which must fail before the real one is accepted.
        assertThat(get("/sms/validation/13871500001/9" + code, null).get("data").asBoolean()).isFalse();
        assertThat(get("/sms/validation/13871500001/" + code, null).get("data").asBoolean()).isTrue();
        // A malformed phone number makes the send fail with code 500.
        assertThat(get("/sms/sendCode/12345", null).get("code").asInt()).isEqualTo(500);
    }
}
