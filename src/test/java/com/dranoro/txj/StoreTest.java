/*
 * Checks the store side of the helper: product queries that fill a price cache that the lookups
 * read, Pay and Mmai orders posted to the server, checks on the order input, and how PayModel maps
 * the game's order JSON. The harness sets testPurchasesGoThrough to false, so a purchase ends in
 * onCancel with no pay.callback unless a test sets it to true.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.welnemex.platform.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends GameHarness {
    /**
     * Game-side keys: andProdID becomes product_id and the product code, level becomes role_level,
     * and cpOrderId becomes cp_order_id.
     */
    private static final String ORDER = "{\"andProdID\":\"xysth_6\",\"itemId\":\"6\",\"itemName\":\"Gems\",\"itemDes\":\"60 gems\","
            + "\"price\":5.94,\"currency\":\"USD\",\"cpOrderId\":\"cp-6\",\"roleId\":\"r1\",\"name\":\"Hero\",\"level\":\"12\","
            + "\"serverId\":\"7\",\"serverName\":\"S7\",\"vip\":\"2\"}";

    private static PlatformServer.Request last(String endpoint) {
        List<PlatformServer.Request> requests = server.requests(endpoint);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void productQueriesFillTheCacheThatThePriceLookupsRead() {
        login();
        // The id list is split on ';' and the blank entry dropped, so the server gets
        // "xysth_2,xysth_3"; the query runs in the background, so the price read straight after is
        // still "".
        helper.common_fun_void("queryProduct", "", "xysth_2; ;xysth_3");
        assertEquals("", helper.common_fun_string("GetProductPrice", "", "xysth_2"));
        await(() -> server.requests("pay.product.getProductInfo").stream()
                .anyMatch(r -> "xysth_2,xysth_3".equals(r.params.get("product_ids"))));
        await(() -> !helper.common_fun_string("GetProductPrice", "", "xysth_2").isEmpty()
                && !helper.common_fun_string("GetProductPrice", "", "xysth_3").isEmpty());
        assertEquals("inapp", last("pay.product.getProductInfo").params.get("type"));
        assertEquals("US$1.98", helper.common_fun_string("GetProductPrice", "", "xysth_2"));
        assertEquals("2970000", helper.common_fun_string("GetProductNum", "", "xysth_3"));
        // GetProductInfo returns the named field of a cached product, and "" for a field it does
        // not have.
        assertEquals("xysth_3", helper.common_fun_string("GetProductInfo", "productId", "xysth_3"));
        assertEquals("", helper.common_fun_string("GetProductInfo", "missing", "xysth_3"));

        // An unknown id answers empty and is queried, so a later call finds it.
        assertEquals("", helper.common_fun_string("GetProductPrice", "", "xysth_9"));
        await(() -> helper.common_fun_string("GetProductPrice", "", "xysth_9").equals("US$8.91"));

        // InitQueryProduct queries products the test has not named, such as xysth_303.
        helper.common_fun_void("InitQueryProduct", "", "");
        await(() -> helper.common_fun_string("GetProductPrice", "", "xysth_303").equals("US$299.97"));
    }

    @Test
    public void payOrdersOnTheServerAndTheStoreNeverCharges() {
        login();
        helper.Pay(ORDER);
        awaitMessage("OnLuaMessage: prereg::xysth_6");
        // The store purchase does not go through, so Pay ends in onCancel after the server order,
        // and nothing reaches pay.callback.
        await(() -> logged("AskjSdkHelper", "Pay() onCancel() "));
        PlatformServer.Request order = last("pay.order");
        assertEquals("cp-6", order.params.get("cp_order_id"));
        assertEquals("xysth_6", order.params.get("product_id"));
        assertEquals("12", order.params.get("role_level"));
        assertEquals("|serverID:7|roleID:r1|cpOrderId:cp-6|productCode:xysth_6", order.params.get("extension"));
        assertTrue(server.requests("pay.callback").isEmpty());
    }

    @Test
    public void aPurchaseThatGoesThroughIsDeliveredAndConsumed() {
        BillingClient.testPurchasesGoThrough = true;
        login();
        // With purchases going through, the order is reported to pay.callback, success is logged
        // with the callback's order id, and the purchase is consumed, which empties the owned
        // list.
        helper.Mmai(ORDER);
        await(() -> !server.requests("pay.callback").isEmpty());
        assertEquals("cp-6", last("pay.order").params.get("cp_order_id"));
        await(() -> logged("AskjSdkHelper", "Pay() onSuccess() data:" + last("pay.callback").params.get("order_id")));
        assertTrue(BillingClient.testOwnedPurchases.isEmpty());
    }

    @Test
    public void payRefusesABadCurrencyOrLevelAndNeedsALogin() {
        // A bad currency code or a missing level throws straight out of Pay; a valid order without
        // a login is reported through onError.
        assertThrows(IllegalArgumentException.class, () -> helper.Pay(ORDER.replace("USD", "XX")));
        assertThrows(NumberFormatException.class, () -> helper.Pay(ORDER.replace("\"level\":\"12\",", "")));
        helper.Pay(ORDER);
        await(() -> logged("AskjSdkHelper", "Pay() onError() error:ErrorInfo{code=0, msg='not logged in'}"));
    }

    @Test
    public void payModelMapsTheGameKeysAndBuildsTheExtension() {
        AskjSdkHelper askj = (AskjSdkHelper) helper;
        // Without a currency key the model uses "USD", and the price is parsed as a double.
        PayModel model = askj.getPayModelFromJson(ORDER.replace(",\"currency\":\"USD\"", ""));
        assertEquals("xysth_6", model.getGooglePayID());
        assertEquals("Hero", model.getRoleName());
        assertEquals("12", model.getRoleLevel());
        assertEquals("USD", model.getCurrencyString());
        assertEquals(5.94, model.getItemPrice(), 0);
        assertEquals("|serverID:7|roleID:r1|cpOrderId:cp-6|productCode:xysth_6", model.getExtension());
        // Unparsable JSON still returns a model, with its fields left null.
        assertNull(askj.getPayModelFromJson("not json").getGooglePayID());
    }
}
