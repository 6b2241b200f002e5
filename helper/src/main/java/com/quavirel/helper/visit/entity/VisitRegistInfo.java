/*
 * Entity for a visitor registration row, carrying identity, location, invitation chain,
 * questionnaire, SMS and payment state. The validation groups differ per field: name is checked in
 * both Default and Insert, while mobile and identityCardType are checked only in Default. Fields
 * marked TableField(exist = false) are not mapped to columns by MyBatis-Plus and carry only
 * computed results or query input.
 */
package com.quavirel.helper.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.quavirel.helper.common.entity.BaseEntity;
import com.quavirel.helper.common.valid.interfaces.Insert;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.groups.Default;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 观众登记表（hive 的 visit_regist_info，本服务也直接读写）
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "观众登记表")
public class VisitRegistInfo extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("小程序用户id")
    private Integer userId;

    @ApiModelProperty("姓名")
    @NotBlank(message = "姓名不能为空", groups = {Default.class, Insert.class})
    private String name;

    /**
     * With no groups attribute this rule belongs only to Default, so validation run with the
     * Insert group alone skips it.
     */
    @ApiModelProperty("手机号")
    @NotBlank(message = "手机号不能为空")
    private String mobile;

    @ApiModelProperty("邮箱")
    private String email;

    @ApiModelProperty("公司")
    private String company;

    /**
     * Only presence is enforced here, by NotNull in the Default group.
     */
    @ApiModelProperty("证件类型 1.身份证 2.军官证 3.护照 4.港澳台居住证/通行证")
    @NotNull(message = "证件类型不能为空")
    private Integer identityCardType;

    @ApiModelProperty("证件号码")
    private String identityCard;

    private String province;

    private String city;

    private String area;

    private String country;

    @ApiModelProperty("登记证号")
    private String cardNo;

    @ApiModelProperty("届数")
    private Integer numbers;

    @ApiModelProperty("来源")
    private String source;

    @ApiModelProperty("展商邀请码")
    private String exhibitorInviteNo;

    /**
     * agentRegisterId, inviteUserId and level record who registered or invited this visitor and at
     * which invitation level.
     */
    @ApiModelProperty("代登记人（登记）id")
    private Integer agentRegisterId;

    @ApiModelProperty("邀请人用户id")
    private Integer inviteUserId;

    @ApiModelProperty("邀请层级")
    private Integer level;

    @ApiModelProperty("问卷答案（JSON 数组）")
    private String question;

    private String ip;

    @ApiModelProperty("短信状态 SMSOK/FNULL")
    private String smsStatus;

    private String smsContent;

    @ApiModelProperty("微信支付订单号")
    private String orderSn;

    @ApiModelProperty("支付状态 1.未支付 2.已支付")
    private Integer orderStatus;

    @ApiModelProperty("兑换码")
    private String redeemCode;

    @ApiModelProperty("是否已同步")
    private Boolean sync;

    /**
     * From here down, no field has a column; each is filled for responses or read as query input.
     */
    @ApiModelProperty("是否预登记成功")
    @TableField(exist = false)
    private Boolean isPreSuccess;

    @ApiModelProperty("邀请数")
    @TableField(exist = false)
    private Integer inviteCount;

    @ApiModelProperty("邀请数排名")
    @TableField(exist = false)
    private Integer rank;

    @ApiModelProperty("免费登记码")
    @TableField(exist = false)
    private String freeRegistCode;

    /**
     * Search input matched against name, mobile and company, as its description says.
     */
    @ApiModelProperty("搜索关键字（姓名、手机号、公司）")
    @TableField(exist = false)
    private String searchKey;
}
