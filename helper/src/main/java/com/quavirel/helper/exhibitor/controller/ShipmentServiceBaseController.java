/*
 * Exposes HTTP endpoints that save, page through, update and delete service items. Each handler
 * makes one call on a remote Dubbo service and wraps the outcome in R. The controller holds no
 * state besides the injected service reference. Only the paged query carries ExculdeLogin and
 * ExculdeSecurity.
 */
package com.quavirel.helper.exhibitor.controller;

import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.melritra.exhibitor.bean.shipment.SmebShipmentServiceBase;
import com.melritra.exhibitor.dubbo.shipment.ShipmentServiceBaseDubboService;
import com.melritra.exhibitor.vo.shipment.ShipmentServiceBaseVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 服务项目表 前端控制器
 * </p>
 */
@RestController
@Api(tags = "承运承建-服务项目")
public class ShipmentServiceBaseController extends BaseController {

    /**
     * With check = false, startup does not fail when no provider is registered, and each remote
     * call waits at most 5000 ms.
     */
    @Reference(check = false,timeout = 5000)
    private ShipmentServiceBaseDubboService shipmentServiceBaseDubboService;

    @PostMapping
    @ApiOperation("保存")
    public R<?> save(@RequestBody SmebShipmentServiceBase shipmentServiceBase) {
        // R.ok() is reached only if the remote save returns without throwing, because exceptions
        // propagate out of the handler.
        shipmentServiceBaseDubboService.save(shipmentServiceBase);
        return R.ok();
    }

    @PostMapping
    @ExculdeSecurity
    @ApiOperation("分页查询")
    @ExculdeLogin
    public R<PageInfo<ShipmentServiceBaseVO>> findPage(@RequestBody SmebShipmentServiceBase shipmentServiceBase) {
        // The same bean serves as the filter and carries the paging request, and the PageInfo
        // comes back unchanged.
        PageInfo<ShipmentServiceBaseVO> page = shipmentServiceBaseDubboService.findPage(shipmentServiceBase);
        return R.ok(page);
    }

    @PostMapping
    @ApiOperation("更新")
    public R<?> update(@RequestBody SmebShipmentServiceBase shipmentServiceBase) {
        shipmentServiceBaseDubboService.update(shipmentServiceBase);
        return R.ok();
    }

    @GetMapping
    @ApiOperation("删除")
    public R<?> delete(@RequestParam Integer id) {
        // Deletion is done by id through a GET request rather than a body.
        shipmentServiceBaseDubboService.delete(id);
        return R.ok();
    }
}
