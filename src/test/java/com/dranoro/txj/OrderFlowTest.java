/*
 * Follows purchases that do not start with Pay: a goods button on the SDK's strategy page, and a
 * store purchase owned before login. The page call sends submitCpOrder to the game. The game
 * answers with SubmitCpOrder JSON, and the SDK posts pay.order, then pay.callback when
 * BillingClient.testPurchasesGoThrough lets the purchase finish. The tests read those requests
 * back from the server.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.welnemex.platform.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends GameHarness {
    /**
     * The keys the game sends; andProdID becomes the product code in the order's extension and the
     * product_id of the callback.
     */
    private static final String CP_ORDER = "{\"cpOrderId\":\"cp-9\",\"serverId\":\"7\",\"roleId\":\"r1\",\"andProdID\":\"goods.g5\"}";

    /**
     * Returns the newest request for the endpoint and throws when there is none, so callers wait
     * for a request first.
     */
    private static PlatformServer.Request last(String endpoint) {
        List<PlatformServer.Request> requests = server.requests(endpoint);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void goodsBoughtOnAnSdkPageAreOrderedWithTheGamesCpOrder() throws Exception {
        BillingClient.testPurchasesGoThrough = true;
        login();
        helper.common_fun_void("LoadStrategy", "", "");
        await(() -> latestPage() != null);
        callFromPage("buyGoods", "g5");
        awaitMessage("OnLuaMessage: submitCpOrder::g5");

        helper.common_fun_void("SubmitCpOrder", CP_ORDER, "");
        await(() -> !server.requests("pay.callback").isEmpty());
        PlatformServer.Request order = last("pay.order");
        assertEquals("g5", order.params.get("goods_id"));
        assertEquals("cp-9", order.params.get("cp_order_id"));
        // The extension joins the fields as
        // "|serverID:<serverId>|roleID:<roleId>|cpOrderId:<cpOrderId>|productCode:<andProdID>".
        assertEquals("|serverID:7|roleID:r1|cpOrderId:cp-9|productCode:goods.g5", order.params.get("extension"));
        assertEquals("goods.g5", last("pay.callback").params.get("product_id"));
    }

    @Test
    public void aSecondCpOrderRequestWhileOneWaitsIsDropped() throws Exception {
        login();
        helper.common_fun_void("LoadStrategy", "", "");
        await(() -> latestPage() != null);
        callFromPage("buyGoods", "g1");
        // While g1 still waits for the game's order, this second call is dropped: only g1 reaches
        // the game.
        callFromPage("buyGoods", "g2");
        await(() -> logged("AskjSdkHelper", "SDKSubmitCpTradeSn() is requested"));
        assertTrue(gameMessages().contains("OnLuaMessage: submitCpOrder::g1"));
        assertTrue(gameMessages().stream().noneMatch(m -> m.endsWith("submitCpOrder::g2")));
    }

    @Test
    public void anOwnedUndeliveredPurchaseIsOrderedReportedAndConsumedAfterLogin() {
        // An owned purchase is reported to the game as prereg after login; the game's prereg
        // answer makes the SDK order it with the purchase's token, report it and consume it, which
        // empties the owned list.
        BillingClient.testOwnedPurchases.add(new Purchase("xysth_1", "GPA.pre-1", "token-pre-1"));
        login();
        awaitMessage("OnLuaMessage: prereg::xysth_1");

        helper.common_fun_void("prereg", "{\"andProdID\":\"xysth_1\",\"price\":0.99,\"cpOrderId\":\"cp-pre\",\"roleId\":\"r1\","
                + "\"name\":\"Hero\",\"level\":\"3\",\"serverId\":\"7\",\"serverName\":\"S7\",\"vip\":\"0\"}", "");
        await(() -> BillingClient.testOwnedPurchases.isEmpty());
        assertEquals("token-pre-1", last("pay.order").params.get("purchase_token"));
        assertEquals("cp-pre", last("pay.order").params.get("cp_order_id"));
        assertEquals("token-pre-1", last("pay.callback").params.get("purchase_token"));
    }
}
