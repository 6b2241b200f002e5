/*
 * Holds three integer mail settings bound from configuration keys under mail.regist, with
 * Lombok-generated accessors, as a Spring bean.
 */
package com.quavirel.helper.email.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "mail.regist")
public class MailRegisterProperties {
    private Integer campaignid;
    private Integer mailingid;
    private Integer groupid;

}
