/*
 * Robolectric tests of how account data is saved, read back, encrypted, expired and removed across
 * the database, SD card file and shared preferences, plus the bind-gift fetch made after login.
 * Each test works on the harness activity. Some tests write stored values directly to backdate
 * timestamps and then check that passwords older than the limit come back empty.
 */
package com.dranoro.txj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnemex.platform.SoftwareAndroidKeyStore;
import com.welnemex.sdk.core.config.ConfigState;
import com.welnemex.sdk.core.control.AccountInfoControl;
import com.welnemex.sdk.core.control.SdCardFileControl;
import com.welnemex.sdk.core.control.SharedPreferencesControl;
import com.welnemex.sdk.core.data.db.AccountDbHelper;
import com.welnemex.sdk.sneekgame.SneekGameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends GameHarness {
    /**
     * 5 * 7 * 24 * 3600 * 1000 = 3,024,000,000 ms, which is above the int maximum of
     * 2,147,483,647, so the leading 5L keeps the product in long arithmetic.
     */
    private static final long FIVE_WEEKS_MS = 5L * 7 * 24 * 3600 * 1000;

    @Before
    public void keyStore() {
        // Runs before every test because Robolectric provides no AndroidKeyStore provider of its
        // own.
        SoftwareAndroidKeyStore.install();
    }

    @Test
    public void savedAccountsAreListedReadAndRemovedAndExpireAfterFourWeeks() {
        // With nothing saved, the list is null rather than empty.
        assertNull(AccountInfoControl.getAllAccount(activity));
        AccountInfoControl.saveAccountData(activity, "alice", "pw-a");
        AccountInfoControl.saveAccountData(activity, "bob", "pw-b");
        // Saving an existing name replaces its entry, so two accounts remain and bob's password is
        // the latest one.
        AccountInfoControl.saveAccountData(activity, "bob", "pw-b2");
        assertEquals(2, AccountInfoControl.getAllAccount(activity).size());
        assertEquals("pw-b2", AccountInfoControl.getAccountPwd(activity, "bob"));
        // The password is kept encrypted, in the database and on the SD card.
        String stored = new AccountDbHelper(activity).getPassword("bob");
        // The stored value is Base64, and even decoded it must not contain the plain password.
        assertFalse(new String(Base64.getDecoder().decode(stored)).contains("pw-b2"));
        assertTrue(SdCardFileControl.getAccountContent(activity, "bob").contains("password"));
        assertFalse(SdCardFileControl.getAccountContent(activity, "bob").contains("pw-b2"));

        assertTrue(AccountInfoControl.removeAccountData(activity, "bob"));
        assertEquals(1, AccountInfoControl.getAllAccount(activity).size());
        // Removal leaves the SD card content and the password lookup as empty strings, not null.
        assertEquals("", SdCardFileControl.getAccountContent(activity, "bob"));
        assertEquals("", AccountInfoControl.getAccountPwd(activity, "bob"));

        // Milliseconds from five weeks ago, as a decimal string, matching how times are stored.
        String old = "" + (System.currentTimeMillis() - FIVE_WEEKS_MS);
        // Writes alice's record directly with the old time, so the read time is unchanged but the
        // password counts as expired.
        new AccountDbHelper(activity).updateAccount("alice", "cHctYQ==", old);
        assertEquals(old, AccountInfoControl.getAccountTime(activity, "alice"));
        assertEquals("", AccountInfoControl.getAccountPwd(activity, "alice"));
    }

    @Test
    public void lastLoginUserTypeAndCertTokensAreKept() {
        AccountInfoControl.saveLoginInfo(activity, "alice", "pw-a");
        assertEquals("alice", AccountInfoControl.getLastLoginSuccessAccount(activity));
        assertEquals("pw-a", AccountInfoControl.getLastLoginSuccessPwd(activity));
        assertFalse(SharedPreferencesControl.getString(activity, "LastLoginPassword", "").contains("pw-a"));
        // Backdating the last login time by five weeks makes the saved last-login password expire.
        SharedPreferencesControl.putString(activity, "LastLoginTime", "" + (System.currentTimeMillis() - FIVE_WEEKS_MS));
        assertEquals("", AccountInfoControl.getLastLoginSuccessPwd(activity));

        // Nothing saved: a first login, and the config file asks for a guest.
        assertEquals(4, AccountInfoControl.getLoginSuccessUserType(activity));
        assertTrue(ConfigState.isFirstLogin());
        // An empty nickname leaves the saved type unchanged, so the guest value 4 remains.
        AccountInfoControl.saveLoginSuccessUserType(activity, 1, "");
        assertEquals(4, AccountInfoControl.getLoginSuccessUserType(activity));
        // With a nickname, type 1 is kept and the first-login flag is cleared.
        AccountInfoControl.saveLoginSuccessUserType(activity, 1, "Alice");
        assertEquals(1, AccountInfoControl.getLoginSuccessUserType(activity));
        assertFalse(ConfigState.isFirstLogin());
        assertEquals("Alice", AccountInfoControl.getLoginNickName(activity));

        AccountInfoControl.saveLoginCertToken(activity, 1, "cert-1");
        // A token saved under -1 must not overwrite the one saved under 1.
        AccountInfoControl.saveLoginCertToken(activity, -1, "cert-x");
        assertEquals("cert-1", AccountInfoControl.getLoginCertToken(activity, 1));
        AccountInfoControl.clearLoginCertToken(activity, 1);
        assertEquals("", AccountInfoControl.getLoginCertToken(activity, 1));

        AccountInfoControl.savePhoneAutoToken(activity, "phone-1");
        assertEquals("phone-1", AccountInfoControl.getPhoneAutoToken(activity));
    }

    @Test
    public void loginFetchesTheBindGiftAndItsImageAndAFailureResetsIt() {
        // Reset first so that the wait below passes only once login has fetched the gift again.
        ConfigState.bindGiftStatus = 0;
        login();
        await(() -> ConfigState.bindGiftStatus == 1);
        assertEquals("Bind gift", ConfigState.bindGiftTitle);
        // The count is expected to equal 14, the length of that string.
        assertEquals("guest-device-1".length(), ConfigState.bindGiftCount);
        File image = new File(activity.getCacheDir(), "bind_reward_image.jpg");
        // The image is written in the background, so the test polls until the file holds 8 bytes.
        await(() -> image.length() == 8);

        // Nothing listens on port 1 of the loopback address, so the next fetch fails, and that
        // failure must reset the status to 0 and clear the title.
        new SneekGameConfig().setGamHost("http://127.0.0.1:1/");
        AccountInfoControl.init(activity);
        await(() -> ConfigState.bindGiftStatus == 0);
        assertNull(ConfigState.bindGiftTitle);
    }
}
