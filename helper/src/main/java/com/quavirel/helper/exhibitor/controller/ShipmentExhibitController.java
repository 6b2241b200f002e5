/*
 * Forwards shipment exhibit requests to two remote Dubbo services. The declaration service lists
 * and fetches declared exhibits that still await review. The review service adds review records
 * one at a time or in batches, cancels them by id and lists them. Reads return the service result
 * wrapped in R, and writes return an empty R.ok.
 */
package com.quavirel.helper.exhibitor.controller;

import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.bean.shipment.ShipmentDeclareExhibit;
import com.melritra.exhibitor.bean.shipment.ShipmentReviewExhibit;
import com.melritra.exhibitor.dubbo.shipment.ShipmentDeclareExhibitDubboService;
import com.melritra.exhibitor.dubbo.shipment.ShipmentReviewExhibitDubboService;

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
@RequestMapping("/shipment/exhibit")
public class ShipmentExhibitController {

    @Reference(check = false, timeout = 5000)
    private ShipmentDeclareExhibitDubboService shipmentDeclareExhibitDubboService;

    @Reference(check = false, timeout = 5000)
    private ShipmentReviewExhibitDubboService shipmentReviewExhibitDubboService;

    @GetMapping("/findUnReviewExhibitList")
    @ExculdeSecurity
    public R<List<ShipmentDeclareExhibit>> findUnReviewExhibitList(@RequestParam String uniqueId) {
        List<ShipmentDeclareExhibit> unReviewExhibitList = shipmentDeclareExhibitDubboService.findUnReviewExhibitList(uniqueId);
        return R.ok(unReviewExhibitList);
    }

    @PostMapping("/addReviewExhibit")
    @ExculdeSecurity
    public R<Boolean> addReviewExhibit(@RequestBody ShipmentReviewExhibit shipmentReviewExhibit) {
        // The service's outcome is not checked, so the response reports success once the call
        // returns without an exception.
        shipmentReviewExhibitDubboService.add(shipmentReviewExhibit);
        return R.ok();
    }

    @PostMapping("/batchAddReviewExhibit")
    @ExculdeSecurity
    public R<Boolean> batchAddReviewExhibit(@RequestBody List<ShipmentReviewExhibit> shipmentReviewExhibits) {
        // The whole list goes to the service in one remote call, which must finish within the 5000
        // ms timeout set on the reference.
        shipmentReviewExhibitDubboService.batchAdd(shipmentReviewExhibits);
        return R.ok();
    }

    @GetMapping("/cancelReview")
    @ExculdeSecurity
    public R<Boolean> cancelReview(@RequestParam Integer id) {
        // Cancels by review record id, and the response is success with no data.
        shipmentReviewExhibitDubboService.cancel(id);
        return R.ok();
    }

    @GetMapping("/findReviewExhibitList")
    @ExculdeSecurity
    public R<List<ShipmentReviewExhibit>> findReviewExhibitList(@RequestParam String uniqueId) {
        // The order id is fixed at the literal 0, so uniqueId is the only input the client
        // controls.
        List<ShipmentReviewExhibit> shipmentReviewExhibitList = shipmentReviewExhibitDubboService
                .findByUniqueIdAndOrderId(uniqueId, 0);
        return R.ok(shipmentReviewExhibitList);
    }

    @GetMapping("/findDeclareExhibitById")
    @ExculdeSecurity
    public R<ShipmentDeclareExhibit> findDeclareExhibitById(@RequestParam Integer id) {
        return R.ok(shipmentDeclareExhibitDubboService.findById(id));
    }

}
