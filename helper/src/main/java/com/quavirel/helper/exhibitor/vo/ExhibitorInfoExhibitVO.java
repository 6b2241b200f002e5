/*
 * Holds one exhibit plus its exhibitor's booth number, name, logo, collect count and collect
 * state, with Lombok generating accessors, equality and a builder, and Swagger annotations
 * describing each field.
 */
package com.quavirel.helper.exhibitor.vo;

import com.quavirel.helper.common.vo.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@ApiModel
@NoArgsConstructor
@AllArgsConstructor
public class ExhibitorInfoExhibitVO extends BaseVO {

    @ApiModelProperty("收藏总数")
    private Integer collectCount;

    /**
     * Boxed Boolean, so a field never set stays null rather than false.
     */
    @ApiModelProperty("是否关注")
    private Boolean collect;

    @ApiModelProperty("展位号")
    private String exhibitorBoothNo;

    @ApiModelProperty("展商名称")
    private String exhibitorName;

    @ApiModelProperty("展商logo")
    private String exhibitorLogUrl;

    @ApiModelProperty("主键id")
    private Integer id;

    @ApiModelProperty("展商id")
    private Integer exhibitorInfoId;

    @ApiModelProperty("展品名")
    private String name;

    @ApiModelProperty("展品介绍")
    private String introduce;

    @ApiModelProperty("展品url")
    private String imgUrl;

    @ApiModelProperty("是否新品，0：否，1：全球首发，2：中国首发")
    private Integer newFlag;

    @ApiModelProperty("展品类型，0：无类型，1：热销类型，2：主打产品，3：口碑产品")
    private Integer type;

    @ApiModelProperty("行业")
    private String industry;

    @ApiModelProperty("行业(英文)")
    private String industryEn;


}
