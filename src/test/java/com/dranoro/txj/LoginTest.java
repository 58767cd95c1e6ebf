/*
 * Checks guest login through the helper. The tests look at the loginSuccess message and the user
 * id, token and cert it stores, at the next login after SwitchLogin reusing the saved cert, at
 * repeated logins dropped while one runs, and at loginFail when the API host is unreachable.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnemex.sdk.core.control.AccountInfoControl;
import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameHarness {

    @Test
    public void gameLoginEndsInLoginSuccessAndTheNextOneUsesTheSavedToken() {
        String message = login();
        // The message carries the user id, then the token, which ends in a number; the token is
        // the part after the last "::".
        assertTrue(message, message.matches("OnSdkMessage: loginSuccess::guest-device-1::token-guest-device-1-\\d+"));
        assertEquals("guest-device-1", helper.common_fun_string("GetSDKUserID", "", ""));
        assertEquals(message.substring(message.lastIndexOf("::") + 2), helper.GetSDKToken());
        assertEquals(helper.GetSDKToken(), activity.GetAccountToken());
        assertEquals("cert-guest-device-1", AccountInfoControl.getLoginCertToken(activity, 4));

        // Counting first lets the wait see exactly one new tokenLogin, which must send the cert
        // that the first login saved.
        int tokenLogins = server.requests("user.tokenLogin").size();
        helper.common_fun_void("SwitchLogin", "", "");
        assertEquals("", helper.GetSDKToken());
        helper.login();
        await(() -> server.requests("user.tokenLogin").size() == tokenLogins + 1);
        assertEquals("cert-guest-device-1", server.requests("user.tokenLogin").get(tokenLogins).params.get("cert_token"));
    }

    @Test
    public void aLoginInFlightDropsRepeatsUntilSwitchLogin() {
        // The second login call, made while the first runs, sends nothing; SwitchLogin lets the
        // third through, so appGuest gets two requests.
        int guestLogins = server.requests("user.appGuest").size();
        helper.login();
        helper.login();
        helper.common_fun_void("SwitchLogin", "", "");
        helper.login();
        await(() -> gameMessages().stream().filter(m -> m.contains("loginSuccess")).count() >= 2);
        assertEquals(guestLogins + 2, server.requests("user.appGuest").size());
    }

    @Test
    public void anUnreachableServerGivesLoginFail() {
        new SneekGameConfig().setApiHost("http://127.0.0.1:1/");
        helper.login();
        awaitMessage("OnSdkMessage: loginFail");
        assertEquals("", helper.GetSDKToken());
    }
}
