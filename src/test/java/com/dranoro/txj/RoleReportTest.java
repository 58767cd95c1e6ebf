/*
 * Checks SubmitExtraData, which takes role JSON and an event type. Some types keep the role in
 * SdkUserInfo, and others post the fields to one endpoint each. lastRequest waits until the
 * endpoint has at least one request and returns the params of the newest, so it returns at once
 * for an endpoint that was already hit.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnemex.platform.PlatformServer;
import com.welnemex.sdk.core.data.info.SdkUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest extends GameHarness {
    /**
     * Numbers here reach the requests as strings, e.g. roleLevel 12 becomes "12".
     */
    private static final String ROLE = "{\"serverID\":7,\"serverName\":\"S7\",\"roleID\":\"r1\",\"roleName\":\"Hero\","
            + "\"roleLevel\":12,\"vip\":3,\"payCardID\":\"c1\",\"payCardName\":\"Month\",\"money\":150,"
            + "\"diaChangeType\":\"add\",\"eventID\":\"e1\",\"itemId\":\"i1\",\"url\":\"cdn/a.bundle\",\"status\":\"404\","
            + "\"createRoleTime\":\"1700000000\"}";

    private static Map<String, String> lastRequest(String endpoint) {
        await(() -> !server.requests(endpoint).isEmpty());
        java.util.List<PlatformServer.Request> requests = server.requests(endpoint);
        return requests.get(requests.size() - 1).params;
    }

    @Test
    public void roleEventsKeepTheRoleAndPostTheirFields() {
        login();
        // Type 3 keeps the role and server in SdkUserInfo without waiting for a request.
        helper.SubmitExtraData(ROLE, 3);
        assertEquals("r1", SdkUserInfo.getInstance().getRoleId());
        assertEquals("7", SdkUserInfo.getInstance().getServerId());

        // Each type posts to its own endpoint: 8 to user.role_vip_task, 10 to
        // user.role_click_vip_task, 40 to user.role_pay_card_task, 110 to role.diamond and 90 to
        // cdn.app_resource_load.
        helper.SubmitExtraData(ROLE, 8);
        Map<String, String> vip = lastRequest("user.role_vip_task");
        assertEquals("3", vip.get("vip"));
        assertEquals("12", vip.get("role_level"));
        assertEquals("guest-device-1", vip.get("user_id"));
        assertEquals("Askj", vip.get("app_name"));

        helper.SubmitExtraData(ROLE, 10);
        assertEquals("1700000000", lastRequest("user.role_click_vip_task").get("create_role_time"));
        helper.SubmitExtraData(ROLE, 40);
        assertEquals("Month", lastRequest("user.role_pay_card_task").get("pay_card_name"));
        helper.SubmitExtraData(ROLE, 110);
        Map<String, String> diamond = lastRequest("role.diamond");
        assertEquals("150", diamond.get("money"));
        assertEquals("add", diamond.get("change_type"));
        // ROLE has no ersn key, and the request carries "0".
        assertEquals("0", diamond.get("ersn"));
        helper.SubmitExtraData(ROLE, 90);
        assertEquals("404", lastRequest("cdn.app_resource_load").get("status"));
        // The role that later requests carry is the one kept by the role reports.
        assertEquals("Hero", lastRequest("cdn.app_resource_load").get("role_name"));
    }

    @Test
    public void typeZeroSendsNothingAndBadJsonFallsBackToDefaults() {
        // Type 0 keeps nothing, so the role id stays the "" set by the harness.
        helper.SubmitExtraData(ROLE, 0);
        assertEquals("", SdkUserInfo.getInstance().getRoleId());

        // Unparsable JSON keeps the defaults: "1" for the server id and name, and 1 for the level.
        helper.SubmitExtraData("not json", 2);
        assertEquals("1", SdkUserInfo.getInstance().getServerId());
        assertEquals("1", SdkUserInfo.getInstance().getServerName());
        assertEquals(1, SdkUserInfo.getInstance().getRoleLevel());

        // An empty object posts vip and server_id as "1" and an empty role_id.
        helper.SubmitExtraData("{}", 8);
        Map<String, String> vip = lastRequest("user.role_vip_task");
        assertEquals("1", vip.get("vip"));
        assertEquals("1", vip.get("server_id"));
        assertTrue(vip.get("role_id").isEmpty());
    }
}
