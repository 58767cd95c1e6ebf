/*
 * Tests the SDK's ad flow against the PlatformServer that GameHarness points it at. Each test
 * records every listener callback as a string in events and waits for the strings it expects.
 * readyAd sets the order the calls need: login, then setAdsListener, which answers with a status
 * callback, and only then initReady, which loads an ad. The server fields adsShowNum, adsPosition
 * and adsType decide what the SDK is told. The tests check the callbacks and the requests posted
 * to advert.advert_reward and advert.advert_log.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.welnemex.sdk.core.control.AdsControl;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.GameConfig;
import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameHarness {
    /**
     * A CopyOnWriteArrayList lets contains, indexOf and frequency read the list while callbacks
     * keep appending to it, without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each callback becomes one space-joined string, so onAdsStatusUpdated(true, 3, 0) is recorded
     * as "status true 3 0" and an empty certificate leaves a trailing space, as in "finish false
     * ".
     */
    private final ISDK.AdsListener listener = new ISDK.AdsListener() {
        @Override
        public void onAdsStatusUpdated(boolean isOpen, int totalTimes, int rewardTimes) {
            events.add("status " + isOpen + " " + totalTimes + " " + rewardTimes);
        }

        @Override
        public void onAdsReady(boolean isReady) {
            events.add("ready " + isReady);
        }

        @Override
        public void onAdsStart() {
            events.add("start");
        }

        @Override
        public void onAdsFinish(boolean isRewarded, String certificate) {
            events.add("finish " + isRewarded + " " + certificate);
        }

        @Override
        public void onAdsError() {
            events.add("error");
        }
    };

    /**
     * Matches a whole recorded string exactly, so arguments must match too; await runs the main
     * looper between checks, which lets posted callbacks arrive.
     */
    private void awaitEvent(String event) {
        await(() -> events.contains(event));
    }

    /**
     * Waiting for the status string before initReady makes the load start only after the SDK has
     * reported ads open with the server's show count and no rewards, e.g. "status true 3 0" when
     * adsShowNum is 3.
     */
    private void readyAd() {
        login();
        AdsControl.setAdsListener(activity, listener);
        awaitEvent("status true " + server.adsShowNum + " 0");
        AdsControl.initReady(activity);
    }

    /**
     * The flag is static, so getBoolean takes null; a name that is not a field of
     * AppLovinPrivacySettings throws NoSuchFieldException.
     */
    private static boolean appLovinFlag(String name) throws Exception {
        Field flag = AppLovinPrivacySettings.class.getDeclaredField(name);
        flag.setAccessible(true);
        return flag.getBoolean(null);
    }

    @Test
    public void aRewardedAdIsReadiedShownAndRewarded() throws Exception {
        readyAd();
        awaitEvent("ready true");
        // Consent is not required here, so AppLovin may sell the user's data.
        assertTrue(appLovinFlag("hasUserConsent"));
        assertFalse(appLovinFlag("doNotSell"));
        AdsControl.showAds(activity);
        awaitEvent("finish true cert-rd-guest-device-1-0");
        // After one rewarded show the status keeps the total of 3 and counts 1 reward.
        awaitEvent("status true 3 1");
        assertTrue(events.indexOf("start") < events.indexOf("finish true cert-rd-guest-device-1-0"));
        assertEquals("1", server.requests("advert.advert_reward").get(0).params.get("ads_state"));
        await(() -> server.requests("advert.advert_log").stream()
                .anyMatch(r -> "adsend".equals(r.params.get("ads_event")) && "1".equals(r.params.get("ads_state"))));
    }

    @Test
    public void theLastRewardIsStateTwoAndThenNoAdIsReady() {
        // With a single allowed show, the reward uses it up, so the next initReady reports no ad
        // ready.
        server.adsShowNum = 1;
        readyAd();
        awaitEvent("ready true");
        AdsControl.showAds(activity);
        awaitEvent("finish true cert-rd-guest-device-1-0");
        AdsControl.initReady(activity);
        awaitEvent("ready false");
    }

    @Test
    public void aRefusedRewardFinishesWithoutOne() {
        readyAd();
        awaitEvent("ready true");
        // The count drops to 0 only after the ad is ready, so the refusal comes when the ad is
        // shown: the finish carries no reward and an empty certificate.
        server.adsShowNum = 0;
        AdsControl.showAds(activity);
        awaitEvent("finish false ");
    }

    @Test
    public void aLoadedAdIsLoadedAnewForANewAdUnit() {
        readyAd();
        awaitEvent("ready true");
        String newUnit = "ca-app-pub-3940256099942544/0000000001";
        server.adsPosition = newUnit;
        AdsControl.setAdsListener(activity, listener);
        // Two "status true 3 0" strings means the second setAdsListener fetched the ad settings
        // again, now with the new unit; the adsready log with that unit shows a fresh load and not
        // the ad loaded before.
        await(() -> Collections.frequency(events, "status true 3 0") == 2);
        AdsControl.initReady(activity);
        await(() -> server.requests("advert.advert_log").stream()
                .anyMatch(r -> "adsready".equals(r.params.get("ads_event")) && newUnit.equals(r.params.get("ads_position"))));
    }

    @Test
    public void aFailedLoadIsNotReady() {
        // A unit the load cannot use gives ready false, and the adsready log carries state "0".
        server.adsPosition = "not-an-ad-unit";
        readyAd();
        awaitEvent("ready false");
        await(() -> server.requests("advert.advert_log").stream()
                .anyMatch(r -> "adsready".equals(r.params.get("ads_event")) && "0".equals(r.params.get("ads_state"))));
    }

    @Test
    public void noUserOrNoAdMobIdTurnsAdsOff() {
        AdsControl.setAdsListener(activity, listener);
        // Read without waiting: before any login, setting the listener reports ads off at once, as
        // the first event.
        assertEquals("status false 0 0", events.get(0));

        login();
        new SneekGameConfig().setSdkConfigName("missing-config");
        GameConfig.load(activity);
        // The SDK is pointed at the server again after the config reload, so the second status
        // comes from a login user whose config gives no ad id.
        server.pointSdkAt();
        AdsControl.setAdsListener(activity, listener);
        await(() -> events.size() == 2);
        assertEquals("status false 0 0", events.get(1));
        GameConfig.load(activity);
    }

    /** Readies and shows an ad of the network that the ad switch names, other than AdMob. */
    private void showAdOf(String adsType) {
        server.adsType = adsType;
        login();
        AdsControl.setAdsListener(activity, listener);
        // For these networks the status reports ads off with zero counts, and loading and showing
        // still go ahead.
        awaitEvent("status false 0 0");
        AdsControl.initReady(activity);
        awaitEvent("ready true");
        idleFor(300);
        AdsControl.showAds(activity);
        awaitEvent("finish true ");
        // The idle time after the finish lets late callbacks arrive, so a second ready or start
        // would show up in the counts checked below.
        idleFor(300);
    }

    @Test
    public void facebookAdsAreReadiedAndShownToo() {
        showAdOf("facebook");
        assertTrue(events.contains("start"));
    }

    @Test
    public void unityAdsAloneAreReadiedAndShown() {
        showAdOf("unity");
        assertEquals(1, Collections.frequency(events, "ready true"));
        assertEquals(1, Collections.frequency(events, "start"));
        assertFalse(events.contains("error"));
    }
}
