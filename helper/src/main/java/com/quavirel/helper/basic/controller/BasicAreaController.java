/*
 * Read-only endpoints over the area table. Each method asks BasicAreaService for entities: every
 * row, one row by primary key, or the rows under a parent id. It then turns them into BasicAreaVO
 * through BaseVO.conversion and returns them through R.ok. The only state the controller holds is
 * the injected service, so the endpoints can be called in any order.
 */
package com.quavirel.helper.basic.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.quavirel.helper.basic.entity.BasicArea;
import com.quavirel.helper.basic.service.BasicAreaService;
import com.quavirel.helper.basic.vo.BasicAreaVO;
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
 * 区 前端控制器
 * </p>
 */
@RestController
@Api(tags = " 区")
public class BasicAreaController extends BaseController {

    @Resource
    private BasicAreaService basicAreaService;

    /**
     * 查询所有数据
     */
    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "查询所有数据", httpMethod = "POST")
    public R<List<BasicAreaVO>> findList() {
        // No condition is applied, so the whole table is read in one query with no paging.
        List<BasicArea> list = basicAreaService.list();
        List<BasicAreaVO> pageVOs = BaseVO.conversion(list, BasicAreaVO.class);
        return R.ok(pageVOs);
    }
    /**
     * 通过主键查询单条数据
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    public R<BasicAreaVO> findById(@PathVariable("id") Integer id) {
        // getById looks up the primary key, and an id with no row gives a null entity, which is
        // passed to the conversion as is.
        BasicArea basicArea = basicAreaService.getById(id);
        BasicAreaVO vo = BaseVO.conversion(basicArea, BasicAreaVO.class);
        return R.ok(vo);
    }
    /**
     * 按pid查询区县
     */
    @GetMapping
    @ExculdeSecurity
    @ApiOperation(value = "按pid查询区县", httpMethod = "GET")
    public R<List<BasicAreaVO>> findAreaByPid(@PathVariable("pid") Integer pid) {
        // The wrapper adds a single pid = ? condition, so the result holds only rows whose parent
        // is the given id, and a pid with no children yields an empty list.
        List<BasicArea> list = basicAreaService.list(new LambdaQueryWrapper<BasicArea>()
                        .eq(BasicArea::getPid, pid));
        List<BasicAreaVO> vos = BaseVO.conversion(list, BasicAreaVO.class);
        return R.ok(vos);
    }
}
