/*
 * Holds one exhibitor's profile for API responses, with Lombok @Data generating the accessors and
 * Swagger annotations describing each field. Most text fields come in Chinese and English pairs
 * (the En suffix), next to per-viewer flags such as collect and lightFlag and nested exhibit and
 * activity lists.
 */
package com.quavirel.helper.exhibitor.vo;

import com.quavirel.helper.common.vo.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

@Data
@ApiModel
public class ExhibitorInfoVO
        extends BaseVO
{

    @ApiModelProperty("收藏总数")
    private Integer collectCount;

    @ApiModelProperty("是否关注")
    private Boolean collect;

    /**
     * Structured exhibit entries; the exhibits field below carries exhibit data as a JSON string,
     * according to its description.
     */
    @ApiModelProperty("展品信息")
    private List<ExhibitorInfoExhibitVO> exhibitVos;
    @ApiModelProperty("是否点亮")
    private Boolean lightFlag;
    private Integer id;

    @ApiModelProperty("公司名")
    private String businessName;

    @ApiModelProperty("展商id")
    private Integer exhibitorBaseinfoId;

    @ApiModelProperty("编号")
    private String uniqueId;

    @ApiModelProperty("公司名")
    private String businessNameEn;

    @ApiModelProperty("公司名简称")
    private String businessNameShort;

    @ApiModelProperty("logo地址")
    private String logoUrl;

    /**
     * Booths appear both as this list and as the single boothNo string, and both are serialized.
     */
    @ApiModelProperty("展位号")
    private List<String> boothNos;

    @ApiModelProperty("展位号")
    private String boothNo;

    @ApiModelProperty("品牌名称")
    private List<String> brandNames;

    @ApiModelProperty("品牌名称")
    private List<String> brandNameEns;

    /**
     * An Integer flag rather than a Boolean: 0 means no and 1 means yes.
     */
    @ApiModelProperty("知名品牌（0：否，1：是）")
    private Integer isBrands;

    @ApiModelProperty("人气企业")
    private Integer isPopularBusiness;

    @ApiModelProperty("公司简介")
    private String introduce;

    @ApiModelProperty("公司简介")
    private String introduceEn;

    @ApiModelProperty("应用行业")
    private String applicationIndustry;

    @ApiModelProperty("应用行业")
    private String applicationIndustryEn;

    @ApiModelProperty("主营产品")
    private String mainProduct;

    @ApiModelProperty("主营产品")
    private String mainProductEn;

    @ApiModelProperty("展品 （json 字符串）")
    private String exhibits;

    @ApiModelProperty
    private String videoUrl;

    @ApiModelProperty
    private String videoCoverUrl;

    @ApiModelProperty("小程序码图片地址")
    private String mpcodeUrl;

    @ApiModelProperty("路线图片地址")
    private String routeImgUrl;

    @ApiModelProperty("图标")
    private Integer icon;

    @ApiModelProperty("会刊公司名")
    private String comBusinessName;

    @ApiModelProperty("会刊公司名")
    private String comBusinessNameEn;

    @ApiModelProperty("现场活动集合")
    private List<SmebSiteActivityVO> siteActivityDTOList;

    /**
     * Plain integer codes with no enum behind them: -1 not approved, 0 initial, 1 approved, 2
     * rejected, 3 Chinese approved but English not.
     */
    @ApiModelProperty("审批状态 -1-未审批 0-初始化状态 1-审批通过 2-审批拒绝 3-中文审批通过，英文未通过")
    private Integer approveStatus;

}
