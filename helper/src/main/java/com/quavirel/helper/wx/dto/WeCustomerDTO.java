/*
 * Serializable carrier for an enterprise WeChat customer returned by an external interface,
 * together with the staff members who follow that customer.
 */
package com.quavirel.helper.wx.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业微信客户及其跟进成员（hive 接口返回）
 */
@Data
public class WeCustomerDTO implements Serializable {

    private String externalUserid;

    private String name;

    private String avatar;

    private Integer gender;

    private String unionid;

    private String corpName;

    private List<FollowUser> followUsers;

    @Data
    public static class FollowUser implements Serializable {

        private String userid;

        private String userName;

        private String remark;

        private String description;

        private String state;

        /**
         * Timestamp kept as a raw Long; this class does not fix its unit.
         */
        private Long createtime;
    }
}
