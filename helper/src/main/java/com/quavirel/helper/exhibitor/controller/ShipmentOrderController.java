/*
 * Forwards shipment order requests to a remote Dubbo service: creating an order, paging orders,
 * paging exhibitors by shipment, and loading one order's details. Page results come back as
 * PageHelper PageInfo objects and are wrapped unchanged in R.
 */
package com.quavirel.helper.exhibitor.controller;

import com.github.pagehelper.PageInfo;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.dto.shipment.ShipmentOrderDTO;
import com.melritra.exhibitor.dubbo.shipment.ShipmentOrderDubboService;
import com.melritra.exhibitor.vo.shipment.ShipmentExhibitorVO;
import com.melritra.exhibitor.vo.shipment.ShipmentOrderDetailVO;
import com.melritra.exhibitor.vo.shipment.ShipmentOrderVO;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.anno.Idempotent;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shipment/order")
public class ShipmentOrderController {

    @Reference(check = false, timeout = 5000)
    private ShipmentOrderDubboService shipmentOrderDubboService;

    @PostMapping("/createOrder")
    @ExculdeSecurity
    @Idempotent(express = "#shipmentOrderDTO.uniqueId", key = "shipment:order:save")
    public R<ShipmentOrderDetailVO> createOrder(@RequestBody ShipmentOrderDTO shipmentOrderDTO) {
        ShipmentOrderDetailVO shipmentOrderDetailVO = shipmentOrderDubboService.createOrder(shipmentOrderDTO);
        return R.ok(shipmentOrderDetailVO);
    }

    @GetMapping("/findPage")
    @ExculdeSecurity
    public R<PageInfo<ShipmentOrderVO>> findPage(ShipmentOrderDTO shipmentOrderDTO) {
        PageInfo<ShipmentOrderVO> pageInfo = shipmentOrderDubboService.findPage(shipmentOrderDTO);
        return R.ok(pageInfo);
    }

    @PostMapping("/findShipmentExhibitorPage")
    @ExculdeSecurity
    public R<PageInfo<ShipmentExhibitorVO>> findShipmentExhibitorPage(@RequestBody ShipmentOrderDTO shipmentOrderDTO) {
        PageInfo<ShipmentExhibitorVO> pageInfo = shipmentOrderDubboService.findShipmentExhibitorPage(shipmentOrderDTO);
        return R.ok(pageInfo);
    }

    @GetMapping("/findDetailById")
    @ExculdeSecurity
    public R<ShipmentOrderDetailVO> findDetailById(@RequestParam Integer id) {
        // The id is passed straight through, and whatever the service returns, null included, is
        // wrapped in R.ok.
        ShipmentOrderDetailVO shipmentOrderDetailVO = shipmentOrderDubboService.findDetailById(id);
        return R.ok(shipmentOrderDetailVO);
    }

}
