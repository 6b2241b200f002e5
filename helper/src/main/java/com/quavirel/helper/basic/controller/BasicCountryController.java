/*
 * Country lookup endpoints. One takes a request body that serves both as the filter and as the
 * paging spec and returns a page. Another loads one country by primary key, and a third returns
 * the whole table. Every result passes through BaseVO.conversion into BasicCountryVO before it is
 * returned through R.ok.
 */
package com.quavirel.helper.basic.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.helper.basic.entity.BasicCountry;
import com.quavirel.helper.basic.service.BasicCountryService;
import com.quavirel.helper.basic.vo.BasicCountryVO;
import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.common.vo.BaseVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 国家基本信息表 前端控制器
 * </p>
 */
@RestController
@Api(tags = "国家基本信息表 API")
public class BasicCountryController extends BaseController {

    @Resource
    private BasicCountryService basicCountryService;

    /**
     * 分页查询所有数据
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "分页查询所有数据", httpMethod = "POST")
    public R<Page<BasicCountryVO>> findPage(@RequestBody BasicCountry basicCountry) {
        // The same body supplies the page numbers and the conditions. pageNum 2 with pageSize 10
        // asks for rows 11 to 20, because MyBatis-Plus pages start at 1. The entity itself is
        // handed to the wrapper, so its populated fields become equality conditions.
        Page<BasicCountry> page = basicCountryService.page(
                new Page<>(basicCountry.getPageNum(), basicCountry.getPageSize()),
                new LambdaQueryWrapper<>(basicCountry));
        Page<BasicCountryVO> pageVOs = BaseVO.conversion(page, BasicCountryVO.class);
        return R.ok(pageVOs);
    }
    /**
     * 通过主键查询单条数据
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    public R<BasicCountryVO> findById(@PathVariable("id") Integer id) {
        // An id with no row gives null from getById, which is converted as is.
        BasicCountry basicCountry = basicCountryService.getById(id);
        BasicCountryVO vo = BaseVO.conversion(basicCountry, BasicCountryVO.class);
        return R.ok(vo);
    }

    /**
     * 查询所有数据
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "查询所有数据", httpMethod = "POST")
    public R<List<BasicCountryVO>> findList() {
        // Unlike findPage, this reads every country with no filter or paging.
        List<BasicCountry> list = basicCountryService.list();
        List<BasicCountryVO> pageVOs = BaseVO.conversion(list, BasicCountryVO.class);
        return R.ok(pageVOs);
    }

}
