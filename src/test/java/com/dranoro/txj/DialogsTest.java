/*
 * Drives the SDK's AlertDialogs through Robolectric. A helper call or an activity event shows a
 * dialog, press clicks one of its buttons, and the test then checks what follows: game messages,
 * log lines, a started activity or a server request. Every test starts from the MainActivity and
 * helper that GameHarness sets up.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.welnemex.sdk.core.control.AccountInfoControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends GameHarness {

    /**
     * Always acts on the latest dialog, so the call just before must have shown it; idleFor(0)
     * runs the main looper once, so work the click posts runs before the asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idleFor(0);
    }

    @Test
    public void exitSendsOnSdkExitAndFinishes() {
        // Confirming exit sends onSdkExit with empty arguments and finishes the activity.
        helper.exit();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(gameMessages().contains("OnLuaMessage: onSdkExit::"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theExitDialogsOtherButtonsKeepTheGame() {
        helper.exit();
        // The negative button and cancelling each return to the game; the trailing space in the
        // expected log text is part of the message.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("AskjSdkHelper", "ExitGameDialog onReturnGame() direct:true"));
        helper.exit();
        ShadowDialog.getLatestDialog().cancel();
        idleFor(0);
        assertTrue(logged("AskjSdkHelper", "ExitGameDialog onCancel() "));

        // Back shows the same dialog; its exit button would end the process, so it returns.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("AskjSdkHelper", "onBackPressed() exitGameDialogPopUp()  onReturnGame() direct:true"));
        assertFalse(activity.isFinishing());
        assertTrue(gameMessages().stream().noneMatch(m -> m.contains("onSdkExit")));
    }

    @Test
    public void fiveStarPraiseOpensTheStorePage() {
        // Confirming opens the store page for the app's package through a market: URI, read from
        // the next started intent.
        helper.common_fun_void("Korea_fiveStarPraiseDialogPopUp", "", "");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dranoro.txj", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deletingTheAccountAsksTheServerAndForgetsTheLogin() {
        login();
        helper.common_fun_void("delAccount", "", "");
        // Confirming makes the SDK send user.delAccount with the logged-in id; the wait ends once
        // the saved login cert is empty, and the user id then reads "" as well.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> AccountInfoControl.getLoginCertToken(activity, 4).isEmpty());
        assertEquals("guest-device-1", server.requests("user.delAccount").get(0).params.get("user_id"));
        assertEquals("", helper.common_fun_string("GetSDKUserID", "", ""));
    }

    @Test
    public void aPermissionIsGrantedAtOnceOrAfterAndroidAsks() {
        // A permission already granted answers at once with granted; a denied one makes the SDK
        // request it, and the test answers that request with its own code as denied, which ends in
        // onError.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        helper.common_fun_void("RECORD_AUDIO", Manifest.permission.RECORD_AUDIO, "");
        assertTrue(logged("AskjSdkHelper", "common_fun_void() onSuccess() status:granted"));

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        helper.common_fun_void("RECORD_AUDIO", Manifest.permission.RECORD_AUDIO, "");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(logged("AskjSdkHelper", "common_fun_void() onError() status:permission denied"));
    }
}
