/*
 * The app's start with the game's part played by a short script: Robolectric starts MainActivity
 * with the platform server stand-in up, and the "game" takes the helper from the engine and logs
 * in, queries a product, pays, reports its role and exits. Every message that reaches the game is
 * printed as "[game] ...". Run: mvn -q test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.dranoro.txj;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameExample extends GameHarness {

    @Test
    public void play() {
        IBaseSdkHelper game = ((MainActivity) UnityPlayer.currentActivity).GetSdkHelper();
        System.out.println("[example] app " + game.common_fun_string("GetAppId", "", "") + ", game " + game.GetGameId()
                + ", SDK " + game.GetSDKVersionCode() + ", server " + server.url());

        System.out.println("[example] login()");
        login();

        System.out.println("[example] queryProduct xysth_6");
        game.common_fun_void("queryProduct", "", "xysth_6");
        await(() -> !game.common_fun_string("GetProductPrice", "", "xysth_6").isEmpty());
        System.out.println("[example] GetProductPrice xysth_6 = " + game.common_fun_string("GetProductPrice", "", "xysth_6"));

        System.out.println("[example] Pay xysth_6 (the store stand-in never charges: it ends cancelled)");
        game.Pay("{\"andProdID\":\"xysth_6\",\"itemId\":\"6\",\"itemName\":\"Gems\",\"price\":5.94,\"currency\":\"USD\","
                + "\"cpOrderId\":\"cp-1\",\"roleId\":\"r1\",\"name\":\"Hero\",\"level\":\"12\",\"serverId\":\"7\","
                + "\"serverName\":\"S7\",\"vip\":\"2\"}");
        await(() -> logged("AskjSdkHelper", "Pay() onCancel() "));

        System.out.println("[example] SubmitExtraData role enter, VIP up");
        game.SubmitExtraData("{\"serverID\":7,\"serverName\":\"S7\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,\"vip\":2}", 3);
        game.SubmitExtraData("{\"serverID\":7,\"serverName\":\"S7\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,\"vip\":3}", 8);
        await(() -> !server.requests("user.role_vip_task").isEmpty());

        System.out.println("[example] exit()");
        game.exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        System.out.println("[example] activity finishing: " + activity.isFinishing());
    }
}
