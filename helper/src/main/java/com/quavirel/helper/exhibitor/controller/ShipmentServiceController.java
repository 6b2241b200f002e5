/*
 * Serves REST endpoints under /shipment/service for a shipment's declared services and review
 * services. Each handler delegates to one of two Dubbo services. Declared services are only read,
 * by uniqueId. Review services can be listed, added singly or in a batch, have their quantity
 * changed, or be cancelled. Every handler is marked ExculdeSecurity, and the handlers typed
 * R<Boolean> call R.ok() with no value.
 */
package com.quavirel.helper.exhibitor.controller;

import com.quavirel.helper.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclareService;
import com.melritra.exhibitor.bean.shipment.ShipmentReviewService;
import com.melritra.exhibitor.dubbo.shipment.ShipmentDeclareServiceDubboService;
import com.melritra.exhibitor.dubbo.shipment.ShipmentReviewServiceDubboService;

import java.math.BigDecimal;
import java.util.List;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shipment/service")
public class ShipmentServiceController extends BaseController {
    /**
     * Both references use the same Dubbo settings: no provider check at startup and a 5000 ms call
     * timeout.
     */
    @Reference(check = false,timeout = 5000)
    private ShipmentDeclareServiceDubboService shipmentDeclareServiceDubboService;

    @Reference(check = false,timeout = 5000)
    private ShipmentReviewServiceDubboService shipmentReviewServiceDubboService;

    @GetMapping("/findByUniqueId")
    @ExculdeSecurity
    public R<List<ShipmentDeclareService>> findByUniqueId(@RequestParam String uniqueId){
        return R.ok(shipmentDeclareServiceDubboService.findByUniqueId(uniqueId));
    }


    @GetMapping("/cancelReview")
    @ExculdeSecurity
    public R<Boolean> cancelReview(@RequestParam Integer id){
        // Cancellation takes only the review service id and is triggered by a GET request.
        shipmentReviewServiceDubboService.cancel(id);
        return R.ok();
    }

    @GetMapping("/findReviewList")
    @ExculdeSecurity
    public R<List<ShipmentReviewService>> findReviewList(String uniqueId){
        // uniqueId has no annotation, so Spring binds it as an optional query parameter and passes
        // null through when it is absent. The second argument is always 0.
        List<ShipmentReviewService> shipmentReviewServiceList = shipmentReviewServiceDubboService.findByUniqueIdAndOrderId(uniqueId, 0);
        return R.ok(shipmentReviewServiceList);
    }

    @PostMapping("/addReviewService")
    @ExculdeSecurity
    public R<Boolean> addReviewService(@RequestBody ShipmentReviewService shipmentReviewService){
        shipmentReviewServiceDubboService.add(shipmentReviewService);
        return R.ok();
    }

    @GetMapping("/updateQuantity")
    @ExculdeSecurity
    public R<Boolean> updateQuantity(@RequestParam Integer id,@RequestParam BigDecimal quantity){
        // quantity is converted from the query string to BigDecimal, so a non-numeric value fails
        // binding before the remote call is made.
        shipmentReviewServiceDubboService.updateQuantity(id,quantity);
        return R.ok();
    }

    @PostMapping("/batchAddReviewService")
    @ExculdeSecurity
    public R<Boolean> batchAddReviewService(@RequestBody List<ShipmentReviewService> shipmentReviewServices){
        // The whole list goes to the provider in a single remote call, not one call per item.
        shipmentReviewServiceDubboService.batchAdd(shipmentReviewServices);
        return R.ok();
    }
}
