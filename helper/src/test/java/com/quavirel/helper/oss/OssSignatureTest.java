/*
 * Checks that the upload signature endpoint hands out a policy for the helper/ directory.
 */
package com.quavirel.helper.oss;

import static org.assertj.core.api.Assertions.assertThat;

import com.quavirel.helper.ApiTest;

import org.junit.jupiter.api.Test;

class OssSignatureTest extends ApiTest {

    @Test
    void postPolicyIsForTheHelperDir() {
        assertThat(get("/oss/signature/getSignature", null).at("/data/dir").asText()).isEqualTo("helper/");
    }
}
