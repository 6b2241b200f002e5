/*
 * Builds the helper home page and a global keyword search. The home call gathers banners and the
 * live entry from the local banner service and converts them to view objects. The banner list
 * returns online banners, filtered by an optional type. The search queries three sources in turn:
 * exhibitors and exhibits through remote Dubbo services, and meetings through the local meeting
 * service. It copies each result into a view object and returns all three lists together in one
 * GlobalSearchVO. Exhibitor results also pass through beautifyData, which reshapes the industry
 * text and the brand JSON.
 */
package com.quavirel.helper.home.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoExhibitVO;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoVO;
import com.quavirel.helper.exhibitor.vo.HomeVO;
import com.quavirel.helper.home.entity.HelperBanner;
import com.quavirel.helper.home.service.HelperBannerService;
import com.quavirel.helper.home.vo.GlobalSearchVO;
import com.quavirel.helper.home.vo.HelperBannerVO;
import com.quavirel.helper.meeting.entity.WebMeeting;
import com.quavirel.helper.meeting.entity.WebMeetingExtend;
import com.quavirel.helper.meeting.service.WebMeetingService;
import com.quavirel.helper.meeting.vo.WebMeetingVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.bean.basic.SmebExhibitorInfo;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorInfoExhibit;
import com.melritra.exhibitor.export.SmebExhibitorDetailBrowseLogServiceExport;
import com.melritra.exhibitor.export.SmebExhibitorInfoServiceExport;
import com.melritra.exhibitor.export.SmebExhibitsServiceExport;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/home")
public class HomeController extends BaseController {

    /**
     * Remote exhibitor services; with check = false, startup does not wait for a provider of
     * either one.
     */
    @Reference(check = false)
    private SmebExhibitorInfoServiceExport smebExhibitorInfoServiceExport;

    @Reference(check = false)
    private SmebExhibitsServiceExport smebExhibitsServiceExport;

    @Reference(check = false)
    private SmebExhibitorDetailBrowseLogServiceExport browseLogServiceExport;

    @Resource
    private WebMeetingService webMeetingService;

    @Resource
    private HelperBannerService helperBannerService;


    /**
     * 首页接口
     */
    @GetMapping("/home")
    @ExculdeSecurity
	@ApiOperation(value = "首页接口", httpMethod = "GET")
    public R<HomeVO> home() {
        HomeVO vo = new HomeVO();

        //1.banner
        List<HelperBanner> banners = helperBannerService.findHomeBanner();
        // Maps each banner entity to its view object.
        List<HelperBannerVO> bannerVos = BaseVO.conversion(banners, HelperBannerVO.class);
        vo.setBanners(bannerVos);

        //2.live
        HelperBanner live = helperBannerService.findHomeLive();
        // The live entry is a single banner and is converted the same way.
        HelperBannerVO liveVo = BaseVO.conversion(live, HelperBannerVO.class);
        vo.setLive(liveVo);

        return R.ok(vo);
    }

    /**
     * 上线的banner列表，可按类型筛选
     */
    @GetMapping("/bannerList")
    @ExculdeSecurity
    public R<List<HelperBanner>> getBannerList(Integer type){
        // The type condition is added only when type is non-null. For example, type=2 adds type =
        // 2, while leaving type out returns every online banner. Results are ordered by orderBy
        // ascending.
        List<HelperBanner> helperBannerList = helperBannerService.lambdaQuery().eq(HelperBanner::getIsOnline, true)
                .eq(Objects.nonNull(type), HelperBanner::getType, type)
                .orderByAsc(HelperBanner::getOrderBy).list();
        return R.ok(helperBannerList);
    }

    /**
     * 根据关键字全局搜索
     */
    @GetMapping("/findByKeyword/{keyword}")
    @ExculdeSecurity
	@ApiOperation(value = "根据关键字搜索", httpMethod = "GET")
    public R<GlobalSearchVO> findByKeyword(@PathVariable("keyword") String keyword) {
        GlobalSearchVO vo = new GlobalSearchVO();

        //1.展商/展品
        SmebExhibitorInfo exhibitorInfo = new SmebExhibitorInfo();
        // The exhibitor search is limited to the fixed year in HelperConstant, with the keyword as
        // searchKey. No page size is set here, unlike the exhibit search below.
        exhibitorInfo.setYear(HelperConstant.YEAR);
        exhibitorInfo.setSearchKey(keyword);
        PageInfo<SmebExhibitorInfo> exhibitorInfoPage = smebExhibitorInfoServiceExport.findPageByKeyWord(exhibitorInfo);
        List<ExhibitorInfoVO> exhibitorInfoVos = new ArrayList<>();
        // Only the current page's list is used; the paging totals in PageInfo are dropped.
        for (SmebExhibitorInfo info : exhibitorInfoPage.getList()) {
            ExhibitorInfoVO exhibitorInfoVo = new ExhibitorInfoVO();
            // The properties are copied first so that beautifyData can then rework the copied
            // industry text and add the brand names.
            BeanUtils.copyProperties(info, exhibitorInfoVo);
            beautifyData(info, exhibitorInfoVo);
            exhibitorInfoVos.add(exhibitorInfoVo);
        }

        SmebExhibitorInfoExhibit exhibitorInfoExhibit = new SmebExhibitorInfoExhibit();
        exhibitorInfoExhibit.setName(keyword);
        exhibitorInfoExhibit.setNumber(HelperConstant.NUMBER);
        // Exhibit matches are filtered by name and by the fixed number in HelperConstant, with
        // five items per page.
        exhibitorInfoExhibit.setPageSize(5);
        PageInfo<SmebExhibitorInfoExhibit> exhibitorInfoExhibitPage = smebExhibitsServiceExport.findPageByItem(exhibitorInfoExhibit);
        List<ExhibitorInfoExhibitVO> exhibitorInfoExhibitVos = new ArrayList<>();
        for (SmebExhibitorInfoExhibit info : exhibitorInfoExhibitPage.getList()) {
            ExhibitorInfoExhibitVO exhibitorInfoExhibitVo = new ExhibitorInfoExhibitVO();
            BeanUtils.copyProperties(info, exhibitorInfoExhibitVo);
            exhibitorInfoExhibitVos.add(exhibitorInfoExhibitVo);
        }

        //2.会议
        WebMeetingExtend webMeeting = new WebMeetingExtend();
        webMeeting.setTitle(keyword);
        Page<WebMeeting> page = webMeetingService.findPage(webMeeting);
        // Only the records of the returned page reach the response.
        List<WebMeetingVO> webMeetingVos = BaseVO.conversion(page.getRecords(), WebMeetingVO.class);

        // All three lists are set together after every query has finished, so a failure in any
        // single source fails the whole search.
        vo.setExhibitorInfoVos(exhibitorInfoVos);
        vo.setExhibitorInfoExhibitVos(exhibitorInfoExhibitVos);
        vo.setWebMeetingVos(webMeetingVos);
        return R.ok(vo);
    }

    /**
     * Reads the industry text from the already-copied view object and the brand JSON from the
     * source entity, then writes both results into the view object. Blank values are left
     * untouched.
     */
    private void beautifyData(SmebExhibitorInfo info, ExhibitorInfoVO vo) {
        //2.applicationIndustry
        String applicationIndustry = vo.getApplicationIndustry();
        if (StringUtils.isNotBlank(applicationIndustry)) {
            // replaceAll takes a regex, so the brackets must be escaped. Removing the brackets and
            // the quotes turns a JSON-style array into plain text: ["A","B"] becomes A,B.
            applicationIndustry = applicationIndustry.replaceAll("\\[", "");
            applicationIndustry = applicationIndustry.replaceAll("\\]", "");
            applicationIndustry = applicationIndustry.replaceAll("\"", "");
            vo.setApplicationIndustry(applicationIndustry);
        }
        //3.brandName
        String brandName = info.getBrandName();
        if (StringUtils.isNotBlank(brandName)) {
            List<String> brandNames = new ArrayList<>();
            // brandName must be a JSON array of objects; a value that is not an array makes
            // fromObject throw, which fails the whole search request.
            JSONArray json = JSONArray.fromObject(brandName);
            for (int i = 0; i < json.size(); i++) {
                JSONObject job = json.getJSONObject(i);
                // Collects each element's name value in order, so [{"name":"X"},{"name":"Y"}]
                // becomes the list [X, Y].
                brandNames.add(String.valueOf(job.get("name")));
            }
            vo.setBrandNames(brandNames);
        }
    }

}
