/*
 * Maps one row of the m_meeting_invitation table through MyBatis-Plus, holding a meeting's
 * electronic invitation: page backgrounds and colours, show/hide flags for pages and buttons, and
 * the text or URL each button shows. Lombok's @Data generates accessors, equals, hashCode and
 * toString, and autoResultMap makes MyBatis-Plus build a result map for reads.
 */
package com.quavirel.helper.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 电子请柬表
 * </p>
 */
@Data
@TableName(value = "m_meeting_invitation", autoResultMap = true)
public class MeetingInvitation implements Serializable {

    /**
     * Marked as not being a column so MyBatis-Plus never maps it.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * No id type is given, so the global id strategy applies.
     */
    @TableId
    private Integer id;

    private Integer meetingId;

    private Integer template;

    private String homeBgUrl;

    /**
     * The JSON is kept as raw text and nothing here parses it.
     */
    private String homeCanvasJson;

    private String otherPageBgUrl;

    private Boolean showProcessPage;

    private String meetingProcessJson;

    private Boolean showGuestPage;

    private String meetingGuestJson;

    private String signUpProps;

    private String contactMobile;

    private Boolean showParkButton;

    private String parkContent;

    private Boolean showGuideButton;

    private String guideContent;

    /**
     * Coordinates are stored as strings, not numbers.
     */
    private String longitude;

    private String latitude;

    private Boolean showMealButton;

    private String mealContent;

    private Boolean showLiveButton;

    private String liveUrl;

    private Boolean showAlbumButton;

    private String albumUrl;

    private Boolean isShare;

    private String homeScreenshotUrl;

    private Integer status;

    private String lastUpdateData;

    private String shareBannerUrl;

    private String guideAddress;

    private String pageTitleColor;

    private String pageBtnBgColor;

    private String pageBtnTextColor;

    private String pageCardBgColor;

    private String processPageTitle;

    private String guestPageTitle;

    private Boolean showParkCardButton;

    private String parkCardContent;

    private String parkCardFrontUrl;

    private String parkCardBackUrl;

    /**
     * Marked for automatic fill on insert only.
     */
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Marked for automatic fill on both insert and update.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;


}
