/*
 * Acts as a thin HTTP front for a remote shipment declaration service: it looks a declaration up
 * by uniqueId and changes its car number.
 */
package com.quavirel.helper.exhibitor.controller;

import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclare;
import com.melritra.exhibitor.dubbo.shipment.ShipmentDeclareDubboService;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shipment/declare")
public class ShipmentDeclareController {

    /**
     * The 5000 ms timeout bounds each remote call, and check = false lets startup proceed without
     * a provider.
     */
    @Reference(check = false, timeout = 5000)
    private ShipmentDeclareDubboService shipmentDeclareDubboService;

    @GetMapping("/findByUniqueId")
    @ExculdeSecurity
    public R<ShipmentDeclare> findByUniqueId(@RequestParam String uniqueId) {
        return R.ok(shipmentDeclareDubboService.findByUniqueId(uniqueId));
    }

    @GetMapping("/updateCarNo")
    @ExculdeSecurity
    public R<Boolean> updateCarNo(@RequestParam Integer id, @RequestParam String carNo) {
        // Only id and carNo are set on the new bean, so the update receives a bean whose other
        // fields are left unset.
        ShipmentDeclare shipmentDeclare = new ShipmentDeclare();
        shipmentDeclare.setId(id);
        shipmentDeclare.setCarNo(carNo);
        shipmentDeclareDubboService.updateShipmentDeclare(shipmentDeclare);
        // The update's outcome is not examined, so success is reported whenever no exception is
        // thrown.
        return R.ok();
    }

}
