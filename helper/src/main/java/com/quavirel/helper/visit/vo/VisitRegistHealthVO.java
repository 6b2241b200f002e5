/*
 * View of one health check record, adding the creation time to the fields of VisitRegistHealth.
 */
package com.quavirel.helper.visit.vo;

import com.quavirel.helper.common.vo.BaseVO;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class VisitRegistHealthVO extends BaseVO {

    private Integer id;

    private String name;

    private String mobile;

    private String temperature;

    private Boolean leaveShenzhen;

    private String uploadDate;

    private LocalDateTime createTime;
}
