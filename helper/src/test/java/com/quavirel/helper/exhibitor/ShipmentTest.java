/*
 * Walks shipment bookings through the HTTP API: a declaration is looked up by unique id, then its
 * declared exhibits and services are reviewed, priced and turned into an order. Reviews are built
 * with add, batch add, quantity update and cancel, and the order endpoint takes every current
 * service review for a unique id. The tests write through the API and do not clean up, so these
 * rows stay for later tests in the same context. Service-item writes need a login token, while the
 * lookups here are anonymous.
 */
package com.quavirel.helper.exhibitor;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quavirel.helper.ApiTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Shipment bookings over data/exhibitor.json: declaration SHP-A (declared exhibits 1-3) is reviewed here exhibit by
 * exhibit, SHP-B (declared exhibit 4, declared services 2 and 3, service items 1 Forklift 100 and 2 Crane 250.5) is
 * reviewed and ordered. The stand-in keeps what is written for the life of the context.
 */
class ShipmentTest extends ApiTest {

    /**
     * Collects every name field in the response data, in document order.
     */
    private List<String> names(JsonNode r) {
        return r.get("data").findValuesAsText("name");
    }

    @Test
    void declarationIsFoundByUniqueIdAndItsCarNoChanged() {
        // The booth number comes from the seeded SHP-A declaration.
        assertThat(get("/shipment/declare/findByUniqueId?uniqueId=SHP-A", null).at("/data/boothNo").asText()).isEqualTo("7A01");
        // The car number is changed by declaration id, and the next lookup by unique id reflects
        // the change.
        assertThat(get("/shipment/declare/updateCarNo?id=1&carNo=粤B99999", null).get("code").asInt()).isEqualTo(200);
        assertThat(get("/shipment/declare/findByUniqueId?uniqueId=SHP-A", null).at("/data/carNo").asText()).isEqualTo("粤B99999");
        // An unknown unique id gives null data.
        assertThat(get("/shipment/declare/findByUniqueId?uniqueId=SHP-none", null).get("data").isNull()).isTrue();
    }

    @Test
    void declaredExhibitsAreReviewedOnceAndCancelledBackToUnreviewed() {
        String unreviewed = "/shipment/exhibit/findUnReviewExhibitList?uniqueId=SHP-A";
        String reviewed = "/shipment/exhibit/findReviewExhibitList?uniqueId=SHP-A";
        // Before any review, all three declared exhibits of SHP-A are listed as unreviewed, in
        // declaration order.
        assertThat(names(get(unreviewed, null))).containsExactly("Press", "Lathe", "Drill");
        post("/shipment/exhibit/addReviewExhibit", null, Map.of("declareExhibitId", 1));
        post("/shipment/exhibit/batchAddReviewExhibit", null, List.of(Map.of("declareExhibitId", 2), Map.of("declareExhibitId", 3, "quantity", 4)));
        // Adding declared exhibit 1 a second time creates no second review, because each declared
        // exhibit can be reviewed only once.
        post("/shipment/exhibit/addReviewExhibit", null, Map.of("declareExhibitId", 1));
        assertThat(get(unreviewed, null).get("data")).isEmpty();
        JsonNode reviews = get(reviewed, null).get("data");
        assertThat(reviews.findValuesAsText("name")).containsExactly("Press", "Lathe", "Drill");
        // Reviews added without a quantity show 2 and 1, and the explicit quantity 4 is kept as
        // given.
        assertThat(reviews.findValuesAsText("quantity")).containsExactly("2", "1", "4");

        get("/shipment/exhibit/cancelReview?id=" + reviews.at("/1/id").asInt(), null);
        // Cancelling the second review (Lathe) deletes it and sends its declared exhibit back to
        // the unreviewed list.
        assertThat(names(get(unreviewed, null))).containsExactly("Lathe");
        assertThat(names(get(reviewed, null))).containsExactly("Press", "Drill");
        // The declared exhibit is read by its own id; its volume comes from the seed data.
        assertThat(get("/shipment/exhibit/findDeclareExhibitById?id=2", null).at("/data/volume").asInt()).isEqualTo(6);
    }

    @Test
    void reviewedServicesArePricedSummedAndOrderedOnce() {
        assertThat(get("/shipment/service/findByUniqueId?uniqueId=SHP-B", null).get("data").findValuesAsText("serviceName"))
                .containsExactly("Forklift", "Crane");
        post("/shipment/service/addReviewService", null, Map.of("declareServiceId", 2));
        // A batch entry can name a service item directly with uniqueId and serviceBaseId instead
        // of a declared service.
        post("/shipment/service/batchAddReviewService", null, List.of(Map.of("declareServiceId", 3),
                Map.of("uniqueId", "SHP-B", "serviceBaseId", 1, "quantity", 1)));
        post("/shipment/exhibit/addReviewExhibit", null, Map.of("declareExhibitId", 4));
        String amount = "/shipment/amount/calculateReviewAmount?uniqueId=SHP-B";
        // The amount sums the current service reviews of SHP-B.
        assertThat(get(amount, null).at("/data/amount").decimalValue()).isEqualByComparingTo("650.5");

        JsonNode reviews = get("/shipment/service/findReviewList?uniqueId=SHP-B", null).get("data");
        get("/shipment/service/updateQuantity?id=" + reviews.at("/0/id").asInt() + "&quantity=1.5", null);
        get("/shipment/service/cancelReview?id=" + reviews.at("/2/id").asInt(), null);
        // After the first review's quantity becomes 1.5 and the third review is cancelled, the
        // total is 1.5 × 100 + 1 × 250.5 = 400.5 at the seed prices.
        assertThat(get(amount, null).at("/data/amount").decimalValue()).isEqualByComparingTo("400.5");

        JsonNode order = post("/shipment/order/createOrder", null, Map.of("uniqueId", "SHP-B")).get("data");
        assertThat(order.get("amount").decimalValue()).isEqualByComparingTo("400.5");
        // The order copies the two remaining service reviews with their quantities, plus the
        // reviewed exhibit.
        assertThat(order.get("reviewServices").findValuesAsText("quantity")).containsExactly("1.5", "1");
        assertThat(order.get("reviewExhibits").findValuesAsText("name")).containsExactly("Mill");
        JsonNode again = post("/shipment/order/createOrder", null, Map.of("uniqueId", "SHP-B"));
        // A second order for the same unique id is refused with a duplicate-submission message,
        // and the error body uses status and message rather than code and data.
        assertThat(again.get("status").asInt()).isEqualTo(400);
        assertThat(again.get("message").asText()).isEqualTo("请勿重复提交");

        // Creating the order consumes the service reviews, so the review list is empty and the
        // amount falls back to zero.
        assertThat(get("/shipment/service/findReviewList?uniqueId=SHP-B", null).get("data")).isEmpty();
        assertThat(get(amount, null).at("/data/amount").decimalValue()).isZero();
        // The order page uses total and list, and its one order has the number returned at
        // creation.
        JsonNode orders = get("/shipment/order/findPage?uniqueId=SHP-B", null).get("data");
        assertThat(orders.get("total").asInt()).isEqualTo(1);
        assertThat(orders.at("/list/0/orderNo").asText()).isEqualTo(order.get("orderNo").asText());
        // The exhibitor page sums orders per declaration: one order for 400.5.
        JsonNode exhibitor = post("/shipment/order/findShipmentExhibitorPage", null, Map.of("businessName", "kumo")).at("/data/list/0");
        assertThat(exhibitor.get("uniqueId").asText()).isEqualTo("SHP-B");
        assertThat(exhibitor.get("orderCount").asInt()).isEqualTo(1);
        assertThat(exhibitor.get("amount").decimalValue()).isEqualByComparingTo("400.5");
        // The detail lookup by order id still carries both service reviews, even though the live
        // review list is now empty.
        assertThat(get("/shipment/order/findDetailById?id=" + order.get("id").asInt(), null).at("/data/reviewServices").size()).isEqualTo(2);
    }

    @Test
    void serviceItemsAreSavedFoundUpdatedAndDeleted() {
        String token = login(8801, "13900088001", "o-ship", null);
        Map<String, Object> crate = Map.of("name", "ShipTest Crate", "unit", "m3", "unitPrice", 80);
        // Saving without a token is refused with 401 before anything is written.
        assertThat(post("/shipmentServiceBase/save", null, crate).get("code").asInt()).isEqualTo(401);
        post("/shipmentServiceBase/save", token, crate);
        Map<String, Object> query = Map.of("name", "shiptest crate");
        // The lower-case name still finds the saved item, so the name filter ignores case.
        JsonNode item = post("/shipmentServiceBase/findPage", null, query).at("/data/list/0");
        assertThat(item.get("unit").asText()).isEqualTo("m3");
        Map<String, Object> price = Map.of("id", item.get("id").asInt(), "unitPrice", 90.5);
        // Updates also need a token; only the fields sent (here the unit price) are expected to
        // change.
        assertThat(post("/shipmentServiceBase/update", null, price).get("code").asInt()).isEqualTo(401);
        post("/shipmentServiceBase/update", token, price);
        assertThat(post("/shipmentServiceBase/findPage", null, query).at("/data/list/0/unitPrice").decimalValue()).isEqualByComparingTo("90.5");
        // Delete by id is refused anonymously, then succeeds with the token, after which the name
        // query finds nothing.
        assertThat(get("/shipmentServiceBase/delete?id=" + item.get("id").asInt(), null).get("code").asInt()).isEqualTo(401);
        assertThat(get("/shipmentServiceBase/delete?id=" + item.get("id").asInt(), token).get("code").asInt()).isEqualTo(200);
        assertThat(post("/shipmentServiceBase/findPage", null, query).at("/data/total").asInt()).isZero();
    }
}
