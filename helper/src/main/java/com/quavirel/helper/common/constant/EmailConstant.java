/*
 * Email subject lines built once, at class load, from HelperConstant.YEAR, so changing that year
 * changes all three subjects.
 */
package com.quavirel.helper.common.constant;

public interface EmailConstant {

    String PRE_REGISTER_EMAIL_SUBJECT = HelperConstant.YEAR + " ITES深圳工业展预登记确认函";

    String ENGLISH_PRE_REGISTER_EMAIL_SUBJECT = String.format("ITES %s Registration Confirmation", HelperConstant.YEAR);

    String BOOTH_RESERVE_EMAIL_SUBJECT = HelperConstant.YEAR + " ITES深圳工业展-展位预订";
}
