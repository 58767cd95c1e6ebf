/*
 * What the tests share: the platform server stand-in with the SDK pointed at it, MainActivity
 * started as Android starts it, and the game's side (calls to the helper, messages it gets).
 */
package com.dranoro.txj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.welnemex.platform.PlatformServer;
import com.welnemex.sdk.core.data.info.SdkUserInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public abstract class GameHarness {
    protected static PlatformServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected IBaseSdkHelper helper;

    @Before
    public void startApp() throws Exception {
        server = new PlatformServer();
        server.pointSdkAt();
        SdkUserInfo.getInstance().setUserId("");
        SdkUserInfo.getInstance().setToken("");
        SdkUserInfo.getInstance().setServer("", "");
        SdkUserInfo.getInstance().setRole("", "", 0);
        BillingClient.testPurchasesGoThrough = false;
        BillingClient.testOwnedPurchases.clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        helper = activity.GetSdkHelper();
    }

    @After
    public void settle() {
        // Lets the start's update check and other calls in flight end inside this test.
        idleFor(100);
        server.stop();
    }

    /** Runs the main thread until the condition holds; fails after 10 s. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(5);
        }
        fail("condition not met in 10 s");
    }

    protected static void idleFor(long ms) {
        long deadline = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        } while (System.currentTimeMillis() < deadline);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Every message the game got, as "method: message". */
    protected static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg.substring(MainActivity.SDK_OBJECT.length() + 1));
        }
        return messages;
    }

    /** Waits for the game's first message that starts with prefix, and returns it. */
    protected static String awaitMessage(String prefix) {
        String[] found = new String[1];
        await(() -> {
            for (String message : gameMessages()) {
                if (message.startsWith(prefix)) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in as the game does and returns the loginSuccess message. */
    protected String login() {
        helper.login();
        return awaitMessage("OnSdkMessage: loginSuccess");
    }

    /** The web page the SDK shows last; null when the last dialog shows none. */
    protected static WebView latestPage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.content);
        View view = content == null ? null : content.getChildAt(0);
        return view instanceof WebView ? (WebView) view : null;
    }

    /** Calls the SDK's JavaScript interface as the page shown last does. */
    protected static Object callFromPage(String method, Object... args) throws Exception {
        Object js = shadowOf(latestPage()).getJavascriptInterface("vsdk");
        for (Method candidate : js.getClass().getMethods()) {
            if (candidate.getName().equals(method)) {
                candidate.setAccessible(true);
                return candidate.invoke(js, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

}
