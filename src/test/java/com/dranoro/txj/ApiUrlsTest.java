/*
 * Checks that ApiUrls builds each address from the hosts last set on SneekGameConfig, reading them
 * at call time rather than once.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;

import com.welnemex.sdk.core.config.ApiUrls;
import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void urlsFollowTheHostsSetLast() {
        SneekGameConfig config = new SneekGameConfig();
        assertEquals("https://api.vendor.example/?method=user.appGuest", ApiUrls.appGuestUrl());
        assertEquals("https://apilog.vendor.example/?ct=user&ac=role_vip_task", ApiUrls.roleVipTaskUrl());

        // From here, api-host addresses use port 1 and gam-host ones use port 2.
        config.setApiHost("http://127.0.0.1:1/");
        config.setGamHost("http://127.0.0.1:2/");
        assertEquals("http://127.0.0.1:1/index.php?ct=config&ac=init", ApiUrls.configInitUrl());
        assertEquals("http://127.0.0.1:1/?ct=advert&ac=advert_config", ApiUrls.getAdConfigUrl());
        assertEquals("http://127.0.0.1:2/?method=bindGift.getBindInit", ApiUrls.bindGiftInitUrl());
        // No term address in the config file: the built ones stand.
        assertEquals("http://127.0.0.1:1/index.php?ct=index&ac=terms", ApiUrls.userServiceTermUrl());
        // This address uses neither setter's host, so it keeps its default.
        assertEquals("https://pay.vendor.example/?ct=terms", ApiUrls.ugCoinServiceTermUrl());
    }
}
