/*
 * Exposes one GET endpoint that returns the review amount computed by a remote Dubbo service for
 * the shipment identified by uniqueId.
 */
package com.quavirel.helper.exhibitor.controller;

import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.melritra.exhibitor.dubbo.shipment.ReviewAmountCalculateDubboService;
import com.melritra.exhibitor.vo.shipment.ShipmentAmountVO;

import org.apache.dubbo.config.annotation.Reference;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/shipment/amount")
public class ShipmentAmountController {

    @Reference(check = false)
    private ReviewAmountCalculateDubboService reviewAmountCalculateDubboService;

    @GetMapping("/calculateReviewAmount")
    @ExculdeSecurity
    public R<ShipmentAmountVO> calculateReviewAmount(@RequestParam String uniqueId) {
        // The second argument is passed as null. The service's result is wrapped in R.ok
        // unchanged, including when it is null.
        return R.ok(reviewAmountCalculateDubboService.calculateReviewAmount(uniqueId, null));
    }

}
