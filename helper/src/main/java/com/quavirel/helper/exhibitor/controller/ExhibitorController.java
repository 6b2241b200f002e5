/*
 * Serves a mini-program's exhibitor endpoints: toggling a collect mark, listing collected
 * exhibitors, paged search, a detail view and a hot list. Exhibitor data comes from remote Dubbo
 * services, while collect marks are read and written through the local ExhibitorCollectService.
 * Each endpoint copies the remote beans into ExhibitorInfoVO and then runs beautifyData to turn
 * bracketed and JSON text fields into plain strings and lists. The detail view also writes at most
 * one browse log per viewer per day through saveBrowseLog. That method finds the viewer's openid
 * from the session, from a Redis-backed token header, or by exchanging a login code for it. Search
 * input codes are translated to Chinese labels by conversion before the remote query runs.
 */
package com.quavirel.helper.exhibitor.controller;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;


import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.common.context.MyContext;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.session.MySession;
import com.quavirel.helper.common.utils.DateUtil;
import com.quavirel.helper.common.utils.EntityDateUtil;
import com.quavirel.helper.exhibitor.dto.ExhibitorDto;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollect;
import com.quavirel.helper.exhibitor.entity.ExhibitorCollectGroupBy;
import com.quavirel.helper.exhibitor.service.ExhibitorCollectService;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoExhibitVO;
import com.quavirel.helper.exhibitor.vo.ExhibitorInfoVO;
import com.quavirel.helper.exhibitor.vo.SmebSiteActivityVO;
import com.quavirel.helper.wx.config.WxConfiguration;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.joneying.web.logger.annotation.CommonController;
import com.joneying.web.redis.RedisManager;
import com.melritra.exhibitor.bean.basic.SmebExhibitorInfo;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorDetailBrowseLog;
import com.melritra.exhibitor.bean.exhibitors.SmebExhibitorInfoExhibit;
import com.melritra.exhibitor.bean.exhibitors.SmebSiteActivityDTO;
import com.melritra.exhibitor.export.SmebExhibitorDetailBrowseLogServiceExport;
import com.melritra.exhibitor.export.SmebExhibitorInfoServiceExport;
import com.melritra.exhibitor.export.SmebExhibitsServiceExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import me.chanjar.weixin.common.error.WxErrorException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "展商列表接口")
public class ExhibitorController extends BaseController {

	/**
	 * With check=false the application still starts when no provider is available, and each remote
	 * call times out after 5000 ms; the other two references below use the same settings.
	 */
	@Reference(check = false, timeout = 5000)
	private SmebExhibitorInfoServiceExport smebExhibitorInfoServiceExport;

	@Reference(check = false, timeout = 5000)
	private SmebExhibitsServiceExport smebExhibitsServiceExport;

	@Reference(check = false, timeout = 5000)
	private SmebExhibitorDetailBrowseLogServiceExport browseLogServiceExport;

	/**
	 * Local collect records are keyed by sourceId plus a type, so HelperConstant.EXHIBITOR marks
	 * exhibitors and HelperConstant.EXHIBITS marks exhibits, even when the ids are the same.
	 */
	@Resource
	private ExhibitorCollectService exhibitorCollectService;

	/**
	 * Holds the exhibitor token to openid mapping that saveBrowseLog writes with
	 * HelperConstant.TIME_OUT and reads back on later requests.
	 */
	@Resource
	private RedisManager redisManager;

	/**
	 * 收藏展商或取消收藏
	 */
	@GetMapping
	@CommonController(description ="收藏展商 || 取消收藏")
	@ApiOperation(value = "收藏展商 || 取消收藏",httpMethod = "GET")
	public R<Boolean> collect(@PathVariable("sourceId") Integer sourceId) {
		MySession session = MyContext.session();
		// Toggle: if a record exists for this sourceId it is deleted, otherwise a new one is
		// inserted, so two calls in a row return to the starting state.
		ExhibitorCollect collect = exhibitorCollectService.findCollectBySourceIdAndType(sourceId, HelperConstant.EXHIBITOR);
		if (ObjectUtils.isEmpty(collect)){
			collect = new ExhibitorCollect();
			// The new record takes its owner from the current session's user id.
			collect.setUserId(session.getUserId());
			collect.setSourceId(sourceId);
			collect.setType(HelperConstant.EXHIBITOR);
			EntityDateUtil.supplementInsert(collect);
			exhibitorCollectService.save(collect);
		}else {
			exhibitorCollectService.removeById(collect.getId());
		}
		return R.ok();
	}

	/**
	 * 我收藏的展商列表
	 */
	@PostMapping
	@CommonController(description ="我收藏的展商")
	@ApiOperation(value = "我收藏的展商",httpMethod = "POST")
	public R<Page<ExhibitorInfoVO>> findExhibitorInfoPageByCollect(@RequestBody ExhibitorCollect exhibitorCollect) {
		// When there are no collect records, the call returns an empty ok before any remote query
		// is made.
		List<ExhibitorCollect> exhibitorCollects = exhibitorCollectService.findListByUserIdAndType(HelperConstant.EXHIBITOR);
		if(CollectionUtils.isEmpty(exhibitorCollects)){
			return R.ok();
		}
		// The collected source ids become the id filter, and paging happens remotely on that set,
		// so the page total counts only the collected exhibitors the remote query returns.
		List<Integer> collect = exhibitorCollects.stream().map(ExhibitorCollect::getSourceId).collect(Collectors.toList());
		// 查询数据
		SmebExhibitorInfo smebExhibitorInfo = new SmebExhibitorInfo();
		smebExhibitorInfo.setPageNum(exhibitorCollect.getPageNum());
		smebExhibitorInfo.setPageSize(exhibitorCollect.getPageSize());
		// Uses the same HelperConstant.NUMBER filter that the hot list uses.
		smebExhibitorInfo.setNumber(HelperConstant.NUMBER);
		smebExhibitorInfo.setIds(collect);
		PageInfo<SmebExhibitorInfo> page = smebExhibitorInfoServiceExport.collectExhibitorPage(smebExhibitorInfo);
		//封装VO
		List<ExhibitorInfoVO> vos = new ArrayList<>();
		for (SmebExhibitorInfo info : page.getList()) {
			ExhibitorInfoVO vo = new ExhibitorInfoVO();
			BeanUtils.copyProperties(info,vo);
			beautifyData(info,vo);
			vos.add(vo);
		}
		// Rebuilds a MyBatis-Plus Page from the PageHelper result and keeps the remote pageNum,
		// pageSize and total; for example, a total of 23 with size 10 gives the client 3 pages.
		Page<ExhibitorInfoVO> pageVos = new Page<>(page.getPageNum(),page.getPageSize(),page.getTotal());
		pageVos.setRecords(vos);
		return R.ok(pageVos);
	}

	/**
	 * 展商列表
	 */
	@PostMapping
	@ExculdeSecurity
	@ApiOperation(value = "展商分页查询",httpMethod = "POST")
	public R<Page<ExhibitorInfoVO>> findPage(@RequestBody SmebExhibitorInfo smebExhibitorInfo) {
		//查询条件转换为中文
		conversion(smebExhibitorInfo);
		// Approve statuses 1 and 3 always replace any list the caller sent.
		smebExhibitorInfo.setApproveStatusList(Lists.newArrayList(1,3));
		// A request with no year falls back to HelperConstant.EXHIBITOR_QUERY_YEAR.
		if (Objects.isNull(smebExhibitorInfo.getYear())){
			smebExhibitorInfo.setYear(HelperConstant.EXHIBITOR_QUERY_YEAR);
		}
		//开始调用展商接口
		PageInfo<SmebExhibitorInfo> page = smebExhibitorInfoServiceExport.findItemByPage(smebExhibitorInfo);
		//封装VO
		List<ExhibitorInfoVO> vos = new ArrayList<>();
		for (SmebExhibitorInfo info : page.getList()) {
			ExhibitorInfoVO vo = new ExhibitorInfoVO();
			BeanUtils.copyProperties(info,vo);
			beautifyData(info,vo);
			// Every row costs one local count query, plus one more when the caller is logged in,
			// so a page of 10 makes up to 20 local queries.
			Integer count = exhibitorCollectService.countBySourceIdAndType(info.getId(), HelperConstant.EXHIBITOR);
			vo.setCollectCount(count);
			// Anonymous callers get the VO's default collect value, because no per-user lookup
			// runs for them.
			if (MyContext.isLogin()){
				boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITOR);
				vo.setCollect(isCollect);
			}
			vos.add(vo);
		}
		Page<ExhibitorInfoVO> pageVos = new Page<>(page.getPageNum(),page.getPageSize(),page.getTotal());
		pageVos.setRecords(vos);
		return R.ok(pageVos);
	}

	/**
	 * 展商详情
	 */
	@PostMapping
	@ExculdeSecurity
	@ApiOperation(value = "展商详情",httpMethod = "GET")
	public R<ExhibitorInfoVO> findById(@PathVariable("appid")String appid,@RequestBody ExhibitorDto exhibitorDto) {
		//开始进行调用接口
		SmebExhibitorInfo info = smebExhibitorInfoServiceExport.findInfoById(exhibitorDto.getId());
		// An empty detail result returns ok with no body, so no browse log is written and no
		// exhibits are loaded.
		if (ObjectUtils.isEmpty(info)){
			return R.ok();
		}
		ExhibitorInfoVO vo = new ExhibitorInfoVO();
		BeanUtils.copyProperties(info,vo);
		//数据美化
		beautifyData(info,vo);

		//现场活动
		List<SmebSiteActivityDTO> siteActivityDTOList = info.getSiteActivityDTOList();
		List<SmebSiteActivityVO> siteActivityVOS =new ArrayList<>();
		// Each site activity is rebuilt with its start and end times formatted as date-time
		// strings by DateUtil.formatDateTime.
		for (SmebSiteActivityDTO siteActivityDTO : siteActivityDTOList) {
			SmebSiteActivityVO siteActivityVO = SmebSiteActivityVO.builder().id(siteActivityDTO.getId()).title(siteActivityDTO.getTitle()).titleName(siteActivityDTO.getTitleName())
					.startTime(DateUtil.formatDateTime(siteActivityDTO.getStartTime())).endTime(DateUtil.formatDateTime(siteActivityDTO.getEndTime())).build();
			siteActivityVOS.add(siteActivityVO);
		}
		vo.setSiteActivityDTOList(siteActivityVOS);
		//查询展商关联的展品信息
		List<SmebExhibitorInfoExhibit> exhibits = smebExhibitorInfoServiceExport.listExhibitByExhibitorInfoId(exhibitorDto.getId());
		List<ExhibitorInfoExhibitVO> exhibitVos = new ArrayList<>();
		for (SmebExhibitorInfoExhibit exhibit : exhibits) {
			ExhibitorInfoExhibitVO exhibitVo = new ExhibitorInfoExhibitVO();
			exhibitVo.setId(exhibit.getId());
			exhibitVo.setName(exhibit.getName());
			exhibitVo.setExhibitorBoothNo(exhibit.getExhibitorBoothNo());
			exhibitVo.setImgUrl(exhibit.getImgUrl());
			exhibitVo.setIntroduce(exhibit.getIntroduce());
			exhibitVo.setNewFlag(exhibit.getNewFlag());
			exhibitVo.setType(exhibit.getType());
			exhibitVo.setIndustry(exhibit.getIndustry());
			exhibitVo.setIndustryEn(exhibit.getIndustryEn());
			// Exhibits are counted with the EXHIBITS type, so these counts and flags are for the
			// exhibits, not for the exhibitor.
			Integer collectCount = exhibitorCollectService.countBySourceIdAndType(exhibit.getId(), HelperConstant.EXHIBITS);
			exhibitVo.setCollectCount(collectCount);
			if (MyContext.isLogin()){
				boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(exhibit.getId(), HelperConstant.EXHIBITS);
				exhibitVo.setCollect(isCollect);
			}
			exhibitVos.add(exhibitVo);
		}
		vo.setExhibitVos(exhibitVos);
		//保存浏览记录标志
		boolean lightFlag = saveBrowseLog(info,appid,exhibitorDto.getCode());
		vo.setLightFlag(lightFlag);
		if (MyContext.isLogin()){
			boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITOR);
			vo.setCollect(isCollect);
		}
		// The exhibitor's own collect count is taken with the same id that was used for the detail
		// lookup.
		Integer count = exhibitorCollectService.countBySourceIdAndType(exhibitorDto.getId(), HelperConstant.EXHIBITOR);
		vo.setCollectCount(count);
		return R.ok(vo);
	}





	/**
	 * Returns true when the viewer has already browsed this exhibitor today. Otherwise it may save
	 * a new log and returns false, and it also returns false whenever no openid can be found.
	 */
	private Boolean saveBrowseLog(SmebExhibitorInfo smebExhibitorInfo,String appid,String code){
		MySession session = MyContext.session();
		// openId starts empty and stays blank on paths that find no openid, which makes the later
		// check skip logging.
		String openId = "";
		if (session !=null){
			openId = session.getOpenid();
		} else{
			//先从头部获取token逻辑,无token,走换取openId逻辑,生成新的token
			String exhibitorToken = request.getHeader(HelperConstant.EXHIBITOR_OPENID_TOKEN);
			// A token header is looked up in Redis; an expired or unknown token yields no openid,
			// so nothing is logged and no new token is issued.
			if(StringUtils.isNotBlank(exhibitorToken)){
				openId = (String) redisManager.get(exhibitorToken);
			}else {
				// An openid can only be obtained from the login code together with the appid, so a
				// missing code or appid ends the method with false.
				if (StringUtils.isBlank(code)||StringUtils.isBlank(appid)){
					return false;
				}
				WxMaService wxService = WxConfiguration.getMaService(appid);
				WxMaJscode2SessionResult wxsession = null;
				try {
					// Exchanges the mini-program login code for session info through WxMaService;
					// a failed exchange is logged and returns false.
					wxsession = wxService.getUserService().getSessionInfo(code);
				} catch (WxErrorException e) {
					e.printStackTrace();
					logger.error(e.getMessage(), e);
					return false;
				}
				logger.info("openid:{}",wxsession.getOpenid());
				openId = wxsession.getOpenid();
				//暴露header,前端才能拿到
				response.setHeader("Access-Control-Expose-Headers", HelperConstant.EXHIBITOR_OPENID_TOKEN);
				//生成token,存入redis
				exhibitorToken = UUID.randomUUID().toString().replace("-", "");
				// The token is a UUID with its dashes removed (32 hex characters). It is returned
				// in the response header and stored in Redis against the openid, so later requests
				// can send the token instead of a new code.
				response.setHeader(HelperConstant.EXHIBITOR_OPENID_TOKEN, exhibitorToken);
				redisManager.set(exhibitorToken,openId,HelperConstant.TIME_OUT);
			}
		}

		// Logging needs both appid and openId to be non-blank.
		if (StringUtils.isNoneBlank(appid)&&(StringUtils.isNoneBlank(openId))){
			//查询浏览记录,判断是否需要再次保存
			List<SmebExhibitorDetailBrowseLog> browseLogs = browseLogServiceExport.findByParams(smebExhibitorInfo.getUniqueId(),null, appid, openId);
			// On a first view the log is saved and the method returns false, so the first visit is
			// never flagged as already browsed.
			if (CollectionUtils.isEmpty(browseLogs)){
				//没有被浏览过
				SmebExhibitorDetailBrowseLog browseLog = buildBrowseLog(smebExhibitorInfo,appid,openId);
				browseLogServiceExport.save(browseLog);
				return false;
			}else {
				//被浏览过一次，浏览过多次,先判断是否为当天,如果是,不做处理,返回直接标识已浏览标志,不是,当天浏览需要做记录
				SmebExhibitorDetailBrowseLog log =  browseLogs.get(0);
				// If that log has no create time, nothing is saved and the method falls through to
				// false.
				if (log.getCreateTime() != null) {
					String createDate = DateUtil.toDate(log.getCreateTime(), HelperConstant.DATE_PATTERN);
					String nowDate = DateUtil.toDate(LocalDate.now());
					// A log dated today returns true without saving; an older one leads to a new
					// log for today while the method still returns false.
					if(nowDate.equals(createDate)) {
						return true;
					}
					SmebExhibitorDetailBrowseLog browseLog = buildBrowseLog(smebExhibitorInfo,appid,openId);
					browseLogServiceExport.save(browseLog);
				}
			}
		}
		return false;
	}

	/**
	 * Builds a log that links the exhibitor's base-info id and unique id to the appid and openid,
	 * with create and update times set to the current time.
	 */
	private SmebExhibitorDetailBrowseLog buildBrowseLog(SmebExhibitorInfo smebExhibitorInfo,String appid,String openId){
		//组装浏览记录
		SmebExhibitorDetailBrowseLog detailBrowseLog = new SmebExhibitorDetailBrowseLog();
		detailBrowseLog.setExhibitorBaseinfoId(smebExhibitorInfo.getExhibitorBaseinfoId());
		detailBrowseLog.setExhibitorUniqueId(smebExhibitorInfo.getUniqueId());
		detailBrowseLog.setAppId(appid);
		detailBrowseLog.setOpenId(openId);
		detailBrowseLog.setCreateTime(new Date());
		detailBrowseLog.setLastUpdateTime(new Date());
		return detailBrowseLog;
	}

	/**
	 * 热门展商
	 */
	@GetMapping
	@ExculdeSecurity
	@CommonController(description = "热门展商")
	@ApiOperation(value = "热门展商",httpMethod = "GET")
	public R hotExhibitor() {
		//优先返回审批通过的广告展商,没有则按收藏排名查询
		List<ExhibitorInfoVO> vos = new ArrayList<>();
		// The first pass looks for advertised exhibitors with approveStatus 1, status 1 and the
		// NUMBER filter.
		SmebExhibitorInfo smebExhibitorInfo = new SmebExhibitorInfo();
		smebExhibitorInfo.setAdvertFlag(Boolean.TRUE);
		smebExhibitorInfo.setApproveStatus(1);
		smebExhibitorInfo.setStatus(1);
		smebExhibitorInfo.setNumber(HelperConstant.NUMBER);
		List<SmebExhibitorInfo> infos = smebExhibitorInfoServiceExport.selectByModel(smebExhibitorInfo);
		// If any advertised exhibitor exists, these become the whole result; collect counts are
		// not set on them and no ranking is applied.
		if (!CollectionUtils.isEmpty(infos)){
			for (SmebExhibitorInfo info : infos) {
				ExhibitorInfoVO vo = new ExhibitorInfoVO();
				BeanUtils.copyProperties(info,vo);
				beautifyData(info,vo);
				if (MyContext.isLogin()){
					boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITOR);
					vo.setCollect(isCollect);
				}
				vos.add(vo);
			}
			return R.ok(vos);
		}
		// Fallback: the top exhibitors grouped by collect count, and an empty result returns ok
		// with no body.
		List<ExhibitorCollectGroupBy> exhibitorCollects = exhibitorCollectService.findTopGroupBySourceId(HelperConstant.EXHIBITOR);
		if (CollectionUtils.isEmpty(exhibitorCollects)){
			return R.ok();
		}
		List<Integer> ids = exhibitorCollects.stream().map(v->v.getSourceId()).collect(Collectors.toList());
		infos = smebExhibitorInfoServiceExport.listByIds(ids);
		for (SmebExhibitorInfo info : infos) {
			// Exhibitors whose number differs from HelperConstant.NUMBER are dropped from the
			// fallback list.
			if (!HelperConstant.NUMBER.equals(info.getNumber())){
				continue;
			}
			ExhibitorInfoVO vo = new ExhibitorInfoVO();
			BeanUtils.copyProperties(info,vo);
			beautifyData(info,vo);
			// Copies the grouped total for the matching sourceId into collectCount.
			exhibitorCollects.stream().filter(v->v.getSourceId().equals(info.getId())).forEach(v->vo.setCollectCount(v.getTotal()));
			if (MyContext.isLogin()){
				boolean isCollect = exhibitorCollectService.isCollectBySourceIdAndType(info.getId(), HelperConstant.EXHIBITOR);
				vo.setCollect(isCollect);
			}
			vos.add(vo);
		}
		// Sorts by collect count from highest to lowest, so totals of 5, 12 and 8 come out as 12,
		// 8, 5, whatever order listByIds returned.
		vos = vos.stream().sorted((v1, v2)->v2.getCollectCount().compareTo(v1.getCollectCount())).collect(Collectors.toList());
		return R.ok(vos);
	}

	private void beautifyData(SmebExhibitorInfo info, ExhibitorInfoVO vo) {
		//专注领域中文,逗号隔开
		String applicationIndustry = info.getApplicationIndustry();
		// Removes square brackets and double quotes, so ["a","b"] becomes a,b.
		if (StringUtils.isNotBlank(applicationIndustry)){
			applicationIndustry = applicationIndustry.replaceAll("\\[", "")
					.replaceAll("\\]", "")
					.replaceAll("\"", "");
			vo.setApplicationIndustry(applicationIndustry);
		}

		//品牌名称
		String brandName = info.getBrandName();
		if (StringUtils.isNotBlank(brandName)){
			List<String> brandNames = new ArrayList<>();
			// The brand field is parsed as a JSON array of objects, and each object's "name" is
			// collected, so [{"name":"X"},{"name":"Y"}] gives [X, Y].
			JSONArray json = JSONArray.fromObject(brandName);
			for (int i = 0; i < json.size(); i++) {
				JSONObject job = json.getJSONObject(i);
				brandNames.add(String.valueOf(job.get("name")));
			}
			vo.setBrandNames(brandNames);
		}

		//专注领域英文,逗号隔开
		String applicationIndustryEn = info.getApplicationIndustryEn();
		if (StringUtils.isNotBlank(applicationIndustryEn)){
			applicationIndustryEn = applicationIndustryEn.replaceAll("\\[", "")
					.replaceAll("\\]", "")
					.replaceAll("\"", "");
			vo.setApplicationIndustryEn(applicationIndustryEn);
		}

		//品牌名称英文
		String brandNameEn = info.getBrandNameEn();
		// Unlike the Chinese brand field, the English one also skips the literal text "null"
		// before parsing.
		if (StringUtils.isNotBlank(brandNameEn)&&!brandNameEn.equals("null")){
			List<String> brandNameEns = new ArrayList<>();
			JSONArray json = JSONArray.fromObject(brandNameEn);
			for (int i = 0; i < json.size(); i++) {
				JSONObject job = json.getJSONObject(i);
				brandNameEns.add(String.valueOf(job.get("name")));
			}
			vo.setBrandNameEns(brandNameEns);
		}
	}

	/**
	 * 查询参数的中文转换
	 */
	private void conversion(SmebExhibitorInfo info){
		// A null query object is left as it is.
		if (ObjectUtils.isEmpty(info)){
			return ;
		}

		// Short country codes are replaced with Chinese country names; any value not listed here
		// passes through unchanged.
		if (null != info.getCountryName()){
			switch (info.getCountryName()){
				case "zg":
					info.setCountryName("中国");
					break;
				case "zgtw":
					info.setCountryName("中国台湾");
					break;
				case "zgxg":
					info.setCountryName("中国香港");
					break;
				case "dg":
					info.setCountryName("德国");
					break;
				case "rb":
					info.setCountryName("日本");
					break;
				case "mg":
					info.setCountryName("美国");
					break;
				case "hg":
					info.setCountryName("韩国");
					break;
				case "ydl":
					info.setCountryName("意大利");
					break;
				case "rs":
					info.setCountryName("瑞士");
					break;
				case "rd":
					info.setCountryName("瑞典");
					break;
			}
		}

		// Exhibition area codes are replaced with Chinese labels that include hall numbers; values
		// not listed are kept as they are.
		if (null != info.getExhibitionAreaClassify()){
			switch (info.getExhibitionAreaClassify()){
				case "wz":
					info.setExhibitionAreaClassify("五轴、龙门·加工中心（7馆）");
					break;
				case "szh":
					info.setExhibitionAreaClassify("数字化制造（7馆）");
					break;
				case "jmjgdjg":
					info.setExhibitionAreaClassify("精密加工、电加工（5馆）");
					break;
				case "cx":
					info.setExhibitionAreaClassify("车削及其他机床（5馆）");
					break;
				case "CNC":
					info.setExhibitionAreaClassify("CNC系统（5馆）");
					break;
				case "skjc":
					info.setExhibitionAreaClassify("数控机床（3馆）");
					break;
				case "gycl":
					info.setExhibitionAreaClassify("工业测量（3馆）");
					break;
				case "jmjg":
					info.setExhibitionAreaClassify("精密加工零件（4馆）");
					break;
				case "mj":
					info.setExhibitionAreaClassify("模具及模具配件（4馆）");
					break;
				case "gyclg":
					info.setExhibitionAreaClassify("工业材料（4馆）");
					break;
				case "zc":
					info.setExhibitionAreaClassify("增材制造（4馆）");
					break;
				case "jgj":
					info.setExhibitionAreaClassify("紧固件（4馆）");
					break;
				case "jgjg":
					info.setExhibitionAreaClassify("激光加工及自动化（6/8馆）");
					break;
				case "jgjm":
					info.setExhibitionAreaClassify("激光精密加工（6/8馆）");
					break;
				case "bj":
					info.setExhibitionAreaClassify("钣金及冲压自动化设备（6/8馆）");
					break;
				case "skjcjcfj":
					info.setExhibitionAreaClassify("数控机床、机床附件、工业耗材（1馆）");
					break;
				case "gyfw":
					info.setExhibitionAreaClassify("工业服务（1馆）");
					break;
				case "djgj":
					info.setExhibitionAreaClassify("刀具工具、夹治具及硬质合金（2馆）");
					break;
				case "gjmc":
					info.setExhibitionAreaClassify("工具磨床及磨具磨料（2馆）");
					break;
				case "znhj":
					info.setExhibitionAreaClassify("智能焊接、抛光打磨机器人（12馆）");
					break;
				case "jqc":
					info.setExhibitionAreaClassify("机器人及应用方案（12馆）");
					break;
				case "3C":
					info.setExhibitionAreaClassify("3C集成及非标设备（12馆）");
					break;
				case "znwl":
					info.setExhibitionAreaClassify("智能物流与包装（12馆）");
					break;
				case "jqsj":
					info.setExhibitionAreaClassify("机器视觉及方案（12馆）");
					break;
				case "ydkz":
					info.setExhibitionAreaClassify("运动控制技术及产品（9馆）");
					break;
				case "dlcd":
					info.setExhibitionAreaClassify("动力传动技术（10馆）");
					break;
			}
		}

		// Industry codes have their own mapping, so codes that also appear in the area switch,
		// such as "mj" and "3C", get different labels here.
		if (null != info.getApplicationIndustry()){
			switch (info.getApplicationIndustry()){
				case "jjg":
					info.setApplicationIndustry("机加工/精密零件制造");
					break;
				case "jc":
					info.setApplicationIndustry("机床及相关行业");
					break;
				case "fb":
					info.setApplicationIndustry("非标设备及自动化集成");
					break;
				case "mj":
					info.setApplicationIndustry("模具及配件");
					break;
				case "qc":
					info.setApplicationIndustry("汽车、摩托车整车及零部件");
					break;
				case "xny":
					info.setApplicationIndustry("新能源技术");
					break;
				case "3C":
					info.setApplicationIndustry("3C及电子制造");
					break;
				case "jd":
					info.setApplicationIndustry("家电及厨卫");
					break;
				case "yl":
					info.setApplicationIndustry("医疗器械、生物科技");
					break;
				case "gtx":
					info.setApplicationIndustry("光通信、半导体、照明及应用");
					break;
				case "zb":
					info.setApplicationIndustry("钟表、珠宝、眼镜等制品");
					break;
				case "jxzz":
					info.setApplicationIndustry("机械及机械配件制造");
					break;
				case "wl":
					info.setApplicationIndustry("物流运输、包装印刷");
					break;
				case "hkht":
					info.setApplicationIndustry("航空航天、铁路及轨道交通");
					break;
				case "gyhl":
					info.setApplicationIndustry("工业互联网、物联网");
					break;
			}
		}
	}

}
