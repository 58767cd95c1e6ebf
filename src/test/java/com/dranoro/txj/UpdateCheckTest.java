/*
 * Tests how the app's version check reaches the game as stopGameUpdate messages: 0 when no newer
 * version is found, 1 after the server's latest version code rises, and 0 again when the check
 * cannot complete.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;

import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends GameHarness {

    @Test
    public void aNewerVersionStopsTheGameUpdateAndIsSentAgainOnRequest() {
        assertEquals("1", server.requests("app.channel_version").get(0).params.get("version_code"));
        awaitMessage("OnSdkMessage: stopGameUpdate::0");

        // Raising the latest code above the reported 1 makes the next start's check find a newer
        // version.
        server.latestVersionCode = 2;
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitMessage("OnSdkMessage: stopGameUpdate::1");
        // A repeat request must resend the message, making two messages ending stopGameUpdate::1.
        restarted.GetSdkHelper().SetCheckAppUpdate();
        assertEquals(2, gameMessages().stream().filter(m -> m.endsWith("stopGameUpdate::1")).count());
    }

    @Test
    public void aFailedCheckLetsTheGameUpdate() {
        new SneekGameConfig().setApiLogHost("http://127.0.0.1:1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for two 0 messages: one from the earlier start, and one from this start, whose
        // check failed.
        await(() -> gameMessages().stream().filter(m -> m.endsWith("stopGameUpdate::0")).count() >= 2);
    }
}
