/*
 * Serves locally stored dynamic items through a MyBatis-Plus service. One call returns a paged
 * list of online items, newest first, filtered by the fields of the posted entity; the other loads
 * a single item by id. Both convert entities to view objects with BaseVO.conversion before
 * wrapping them in R, and both are exempt from security checks.
 */
package com.quavirel.helper.home.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.vo.BaseVO;
import com.quavirel.helper.home.entity.HelperDynamic;
import com.quavirel.helper.home.service.HelperDynamicService;
import com.quavirel.helper.home.vo.HelperDynamicVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags="动态 API")
public class HelperDynamicController extends BaseController {

    @Resource
    private HelperDynamicService helperDynamicService;

    /**
     * 分页查询所有数据
     *
     * @param helperDynamic 查询实体
     * @return 所有数据
     */
	@ExculdeSecurity
	@PostMapping
	@ApiOperation(value = "分页查询所有数据", httpMethod = "POST")
    public R<Page<HelperDynamicVO>> findPage(@RequestBody HelperDynamic helperDynamic) {
		// Setting isOnline to true overwrites whatever the client sent, so offline items can never
		// be listed.
		helperDynamic.setIsOnline(true);
		// A wrapper built from an entity turns its non-null fields into equality conditions, so
		// every field the client sets narrows the query.
		LambdaQueryWrapper<HelperDynamic> queryWrapper = new LambdaQueryWrapper<>(helperDynamic);
		// Sorts by newest issue time first.
		queryWrapper.orderByDesc(HelperDynamic::getIssueTime);
		// pageNum and pageSize come from the same posted body as the filter fields.
		Page<HelperDynamic> page = helperDynamicService.page(new Page<>(helperDynamic.getPageNum(), helperDynamic.getPageSize()), queryWrapper);
		// Converts the page of entities into a page of view objects for the response.
		Page<HelperDynamicVO> pageVOs = BaseVO.conversion(page, HelperDynamicVO.class);
        return R.ok(pageVOs);
    }

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 单条数据
     */
	@ExculdeSecurity
	@GetMapping
	@ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    public R<HelperDynamicVO> findById(@PathVariable("id") Integer id) {
		// getById returns null when no row has this key, and that null is handed to the conversion
		// unchanged.
		HelperDynamic helperDynamic = helperDynamicService.getById(id);
		HelperDynamicVO vo = BaseVO.conversion(helperDynamic, HelperDynamicVO.class);
        return R.ok(vo);
    }

}
