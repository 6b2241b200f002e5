/*
 * Read-only city endpoints built the same way as the other basic lookups. BasicCityService loads
 * entities: every city, one by primary key, or the cities under a parent id. BaseVO.conversion
 * maps them to BasicCityVO, and R.ok returns them. The controller keeps no state beyond the
 * injected service.
 */
package com.quavirel.helper.basic.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.quavirel.helper.basic.entity.BasicCity;
import com.quavirel.helper.basic.service.BasicCityService;
import com.quavirel.helper.basic.vo.BasicCityVO;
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
 * 城市 前端控制器
 * </p>
 */
@RestController
@Api(tags = "城市")
public class BasicCityController extends BaseController {

    @Resource
    private BasicCityService basicCityService;

    /**
     * 查询所有数据
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "查询所有数据", httpMethod = "POST")
    public R<List<BasicCityVO>> findList() {
        // list() with no wrapper reads the entire city table at once, so the response grows with
        // the table.
        List<BasicCity> list = basicCityService.list();
        List<BasicCityVO> pageVOs = BaseVO.conversion(list, BasicCityVO.class);
        return R.ok(pageVOs);
    }
    /**
     * 通过主键查询单条数据
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    public R<BasicCityVO> findById(@PathVariable("id") Integer id) {
        // A missing id gives a null entity from getById, and the null goes on into the conversion.
        BasicCity basicCity = basicCityService.getById(id);
        BasicCityVO vo = BaseVO.conversion(basicCity, BasicCityVO.class);
        return R.ok(vo);
    }

    /**
     * 按pid查询城市
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "按pid查询区县", httpMethod = "GET")
    public R<List<BasicCityVO>> findCityByPid(@PathVariable("pid") Integer pid) {
        // Filters on pid equality only, for example pid 5 returns just the cities whose pid column
        // is 5, and none of their own children.
        List<BasicCity> list = basicCityService.list(new LambdaQueryWrapper<BasicCity>()
                .eq(BasicCity::getPid,pid));
        List<BasicCityVO> vos = BaseVO.conversion(list, BasicCityVO.class);
        return R.ok(vos);
    }
}
