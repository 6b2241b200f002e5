/*
 * Holds an exhibitor's invitation figures, booth, logo and collect state, with Lombok generating
 * accessors and equality.
 */
package com.quavirel.helper.exhibitor.vo;

import com.quavirel.helper.common.vo.BaseVO;

import lombok.Data;

@Data
public class ExhibitorInviteVO extends BaseVO {

    private Integer id;

    private String exhibitorUniqueId;

    private String exhibitorInviteNo;

    private String exhibitorName;

    private String boothNo;

    private Integer inviteCount;

    private Integer rank;

    /**
     * Starts at 0 instead of null, unlike the other numeric fields.
     */
    private Integer difference = 0;

    private String logoUrl;

    private Integer collectCount;

    private Boolean collect;

}
