package com.quavirel.helper.common.constant;

public interface MessageConstant {


    /**
     * Error codes are strings grouped by their leading digits: 51 input checks, 52 duplicates or
     * lookups, 53 enrollment, 50 codes, 54 sync signing, 55 redemption.
     */
    String CARD_NO_ERROR = "5101";//卡片号错误
    String EMAIL_ERROR = "5102";//邮箱错误
    String MOBILE_ERROR = "5103";//手机号错误
    String LACK_INFORMATION = "5104";//缺少信息
    String IDENTITYCARD_ERROR = "5105";//身份证错误
    String REDEEM_CODE_ERROR = "5106";//兑换码使用失败

    String COMPANY_EXIST = "5201";//公司重复
    String MOBILE_EXIST = "5202";//手机号重复
    String COMPANY_NOT_EXIST = "5203";//公司不存在
    String EXCEL_IMPORT_ERROR = "5204";//excel导入错误

    String ENROLL_EXIST = "5301";//已报名
    String ENROLL_LACK = "5302";//没报名

    /**
     * The only three-digit code, kept apart from the 5xxx range.
     */
    String AUTHENTICATION_EXPIRE = "700";//认证过期

    String VCODE_SEND_ERROR = "5001";//验证码发送失败
    String VCODE_ERROR = "5002";//验证码错误

    String PARAM_IS_NULL_5401 = "5401";//参数为空
    String TIME_EXPIRE_5402 = "5402";//timeStamp超时
    String SIGN_CHECK_FAILURE_5403 = "5403";//签名验证失败
    String SYNC_SUCCESS_5404 = "5404";//同步积分已成功 不需要再同步

    String PLEASE_TRY_AGAIN = "5501";//请重试
    String INVALID_EXCHANGE_CODE = "5502";//无效的兑换码
    String EXCHANGE_CODE_CANCELLED = "5503";//兑换码已取消
}
