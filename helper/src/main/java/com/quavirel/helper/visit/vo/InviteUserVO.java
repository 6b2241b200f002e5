/*
 * View of a visitor the caller invited or registered for others: id, name, mobile, creation time.
 */
package com.quavirel.helper.visit.vo;

import com.quavirel.helper.common.vo.BaseVO;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 我邀请（代登记）的观众
 */
@Data
public class InviteUserVO extends BaseVO {

    private Integer id;

    private String name;

    private String mobile;

    private LocalDateTime createTime;
}
