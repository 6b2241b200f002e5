/*
 * Request body that adds companions to an agent registration.
 */
package com.quavirel.helper.visit.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class AddPartnerDTO {
    @ApiModelProperty("同行人列表")
    @Valid
    private List<PartnerDTO> partnerList;

    @ApiModelProperty("代登记id")
    @NotNull(message = "代登记id")
    private Integer agentRegisterId;
}
