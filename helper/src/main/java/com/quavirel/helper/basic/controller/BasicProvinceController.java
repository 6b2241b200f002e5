/*
 * Province lookup endpoints. BasicProvinceService loads either every province or one by primary
 * key. BaseVO.conversion maps the result to BasicProvinceVO, and R.ok returns it.
 */
package com.quavirel.helper.basic.controller;

import com.quavirel.helper.basic.entity.BasicProvince;
import com.quavirel.helper.basic.service.BasicProvinceService;
import com.quavirel.helper.basic.vo.BasicProvinceVO;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 省份 前端控制器
 * </p>
 */
@RestController
@Api(tags = "省份 API")
public class BasicProvinceController extends BaseController {

    @Resource
    private BasicProvinceService basicProvinceService;

    /**
     * 查询所有数据
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "查询所有数据", httpMethod = "POST")
    public R<List<BasicProvinceVO>> findList() {
        // With no wrapper, the full province table is read in one call.
        List<BasicProvince> list = basicProvinceService.list();
        List<BasicProvinceVO> pageVOs = BaseVO.conversion(list, BasicProvinceVO.class);
        return R.ok(pageVOs);
    }
    /**
     * 通过主键查询单条数据
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    public R<BasicProvinceVO> findById(@PathVariable("id") Integer id) {
        // An unknown id gives a null entity from getById, and it is passed to the conversion
        // without a check.
        BasicProvince basicProvince = basicProvinceService.getById(id);
        BasicProvinceVO vo = BaseVO.conversion(basicProvince, BasicProvinceVO.class);
        return R.ok(vo);
    }

}
