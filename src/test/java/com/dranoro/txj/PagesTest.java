/*
 * Checks the pages the SDK shows in a WebView dialog and its "vsdk" JavaScript bridge: which URL
 * each screen name loads, and how bridge calls reach the game as messages and get their answers
 * back. pageUrl waits until a page is shown and reads the URL last loaded into it.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends GameHarness {

    private static String pageUrl() {
        await(() -> latestPage() != null);
        return shadowOf(latestPage()).getLastLoadedUrl();
    }

    private void openStrategyStation() {
        login();
        helper.common_fun_void("LoadStrategy", "", "");
        // The strategy page URL is the server's address plus the logged-in guest's id.
        assertEquals(server.url() + "strategy.html?user_id=guest-device-1", pageUrl());
    }

    @Test
    public void thePageGetsTheTaskStatusesTheGameSends() throws Exception {
        openStrategyStation();
        // The page's bridge thread blocks until the game answers.
        CompletableFuture<Object> statuses = CompletableFuture.supplyAsync(() -> {
            try {
                return callFromPage("queryTaskStatus", "t1,t2");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The ids reach the game split on the comma, each followed by "::".
        awaitMessage("OnLuaMessage: sdkquerytaskstatus::t1::t2::");
        helper.common_fun_void("UpdateTaskStatus", "{\"t1\":2,\"t2\":1}", "");
        // In this example the game's 2 comes back as "1" and its 1 as "0", with every value sent
        // as a string.
        assertEquals("{\"t1\":\"1\",\"t2\":\"0\"}", statuses.get());
    }

    @Test
    public void jumpsAndTheRedPointReachTheGame() throws Exception {
        openStrategyStation();
        callFromPage("jumpTask", "t1");
        callFromPage("facePaintingJump", "t2");
        // The bridge returns true and passes both numbers to the game; the second is also kept in
        // CustomerRedPoinMsgNum.
        assertEquals(true, callFromPage("updateRedPoint", 1, 3));
        assertTrue(gameMessages().contains("OnLuaMessage: sdkjumptask::t1"));
        assertTrue(gameMessages().contains("OnLuaMessage: sdkjumptask::t2"));
        assertTrue(gameMessages().contains("OnSdkMessage: CustomerRedPoint::1::3"));
        assertEquals(3, AskjSdkHelper.CustomerRedPoinMsgNum);
    }

    @Test
    public void eachScreenNameOpensItsPage() {
        helper.common_fun_void("bulletinEventDialogPopup", "", "");
        assertEquals(server.url() + "notice.html?app_id=30126", pageUrl());
        helper.common_fun_void("Korea_Naver", "", "");
        assertEquals("https://community.example/board", pageUrl());
        // Korea_Naver2 loads the address passed as its first argument; the other names load fixed
        // addresses.
        helper.common_fun_void("Korea_Naver2", "https://community.example/post/1", "");
        assertEquals("https://community.example/post/1", pageUrl());
        helper.common_fun_void("Korea_Naver3", "", "");
        assertEquals("https://community.example/home", pageUrl());
        helper.common_fun_void("Korea_red_packet", "", "");
        assertEquals("https://event.example/red-packet", pageUrl());
    }
}
