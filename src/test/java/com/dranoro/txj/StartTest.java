/*
 * Checks what starting MainActivity leaves behind: values read from the SDK config file, the
 * update check's stopGameUpdate message, lifecycle calls forwarded and logged under the SneekGame
 * tag, and the answers of the helper's info queries.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameHarness {

    @Test
    public void startInitialisesTheSdkAndForwardsTheLifecycle() {
        // The SDK read its config file at the start, and the update check came back to the game.
        assertEquals("30126", helper.common_fun_string("GetAppId", "", ""));
        // Splitting at ": " drops the method name and keeps the message and its argument.
        assertEquals("stopGameUpdate::0", awaitMessage("OnSdkMessage: stopGameUpdate").split(": ")[1]);

        // The controller drives each lifecycle step, so each forward is logged before the asserts.
        controller.pause().resume();
        assertTrue(logged("SneekGame", "onPause -> AdsControl"));
        assertTrue(logged("SneekGame", "onResume -> AdsControl"));
        controller.pause().stop().destroy();
        assertTrue(logged("SneekGame", "onDestroy -> AdsControl"));
    }

    @Test
    public void infoQueriesAnswerFromTheHelperAndTheConfigFile() {
        assertEquals(30126, helper.GetGameId());
        assertEquals(30126, helper.common_fun_int("GetGameId", "", ""));
        assertEquals(1, helper.common_fun_int("GetIsNotShowScreenTimeTip", "", ""));
        // An unknown name answers 0 here; an unknown GetValue key answers "".
        assertEquals(0, helper.common_fun_int("Unknown", "", ""));
        assertEquals(102, helper.GetSubChannelID());
        assertEquals("110", helper.GetSDKVersionCode());
        assertEquals("Askj", helper.common_fun_string("GetGameName", "", ""));
        assertEquals("", helper.common_fun_string("GetSDKUserID", "", ""));
        assertEquals("", helper.GetSDKToken());
        assertEquals(0, helper.isSupportFunc("switchLogin"));
        assertEquals("1", helper.GetValue("auto_login"));
        assertEquals("", helper.GetValue("other"));
    }
}
