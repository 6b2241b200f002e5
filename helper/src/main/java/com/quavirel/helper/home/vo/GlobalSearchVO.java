/*
 * Holds the result of a global search as three lists, one for exhibitors, one for exhibits and one
 * for concurrent events. Lombok generates the accessors, and equals/hashCode ignore the fields of
 * BaseVO.
 */
package com.quavirel.helper.home.vo;

import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoExhibitVO;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoVO;
import com.quavirel.helper.meeting.vo.WebMeetingVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@ApiModel
@EqualsAndHashCode(callSuper = false)
public class GlobalSearchVO extends BaseVO {

    @ApiModelProperty("展商集合")
    private List<ExhibitorInfoVO> exhibitorInfoVos;

    @ApiModelProperty("展品集合")
    private List<ExhibitorInfoExhibitVO> exhibitorInfoExhibitVos;

    @ApiModelProperty("同期活动集合")
    private List<WebMeetingVO> webMeetingVos;
}
