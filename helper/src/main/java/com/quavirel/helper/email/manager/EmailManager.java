/*
 * Builds and sends the pre-registration confirmation email for one visitor. The visitor's card
 * number becomes a QR code, which is rendered with their name into a Thymeleaf template. The
 * result goes to the mail sender as a single-recipient HTML message that is not marked as
 * marketing.
 */
package com.quavirel.helper.email.manager;

import com.quavirel.helper.common.constant.EmailConstant;
import com.quavirel.helper.common.utils.QrcodeUtil;
import com.quavirel.helper.visit.entity.VisitRegistInfo;
import com.quavirel.mail.request.MailSenderRequest;
import com.quavirel.mail.sender.MailSenderService;

import java.util.Collections;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;

@Component
public class EmailManager {
    private static final Logger log = LoggerFactory.getLogger(EmailManager.class);
    @Resource
    private TemplateEngine templateEngine;

    @Resource
    private MailSenderService mailSenderService;


    /**
     * The body is rendered inside the builder chain, before send is reached, so a failure while
     * creating the QR code or processing the template stops the email from being sent.
     */
    public void sendVisitRegisterEmail(VisitRegistInfo info) {
        MailSenderRequest request = MailSenderRequest.builder()
                .text(getVisitEmailContent(info.getName(), info.getCardNo()))
                .to(Collections.singletonList(info.getEmail()))
                .subject(EmailConstant.PRE_REGISTER_EMAIL_SUBJECT)
                .isHtml(true)
                .isMarket(false).build();
        mailSenderService.send(request);
    }

    private String getVisitEmailContent(String name, String cardNo) {
        Context context = new Context();
        context.setVariable("name", name);
        // The 300 by 300 QR code string for the card number is logged and then exposed to the
        // template as qrCodeUrl, next to name.
        String qrCode = QrcodeUtil.createQrCode(cardNo, 300, 300);
        log.info("预登记二维码：{}", qrCode);
        context.setVariable("qrCodeUrl", qrCode);
        // The template is looked up by this name through whatever resolver the injected engine is
        // configured with.
        return templateEngine.process("预登记确认", context);
    }

}
