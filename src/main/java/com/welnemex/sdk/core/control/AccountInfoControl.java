package com.welnemex.sdk.core.control;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.black.tools.algorithm.Base64;
import com.black.tools.log.BlackLog;
import com.welnemex.sdk.core.component.callback.DownloadFileCallback;
import com.welnemex.sdk.core.config.ConfigState;
import com.welnemex.sdk.core.data.db.AccountDbHelper;
import com.welnemex.sdk.core.data.entity.AuthAccountEntity;
import com.welnemex.sdk.core.util.NetworkUtil;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.ErrorInfo;
import com.welnemex.sdk.frame.info.GameConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class AccountInfoControl {
    private static final String PASSWORD_KEY_ALIAS = "sneekgame_account_password";
    private static final int GCM_IV_LENGTH = 12;

    /** The AES key that saved passwords are encrypted with; it never leaves the Android keystore. */
    private static SecretKey passwordKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(PASSWORD_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /** The password encrypted with AES-GCM, as Base64 of IV and ciphertext; "" when it can't be. */
    private static String encryptPassword(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(sealed, 0, data, iv.length, sealed.length);
            return Base64.encode(data);
        } catch (Exception e) {
            BlackLog.showLogE("AccountInfoControl encryptPassword failed: " + e);
            return "";
        }
    }

    /** Reverses encryptPassword; "" when stored is empty or doesn't decrypt (as a value saved unencrypted). */
    private static String decryptPassword(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(stored);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, data, 0, GCM_IV_LENGTH));
            return new String(cipher.doFinal(data, GCM_IV_LENGTH, data.length - GCM_IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            BlackLog.showLogE("AccountInfoControl decryptPassword failed: " + e);
            return "";
        }
    }

    /**
     * Enter all account info.
     *
     * @param context any Context
     * @return a list that store all account info
     */
    public static List<Map<String, String>> getAllAccount(Context context) {
        SdCardFileControl.getAccountContent(context, "");
        List<Map<String, String>> list = new AccountDbHelper(context).queryAllAccounts();
        if (list == null || list.size() <= 0)
            return null;
        return list;
    }

    /**
     * Store account info.
     *
     * @param context   any Context
     * @param account   the account to store
     * @param password  the password to store (stored encrypted with a key in the Android keystore)
     */
    public static void saveAccountData(Context context, String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            AccountDbHelper dbHelper = new AccountDbHelper(context);
            String encrypted = encryptPassword(password);
            if (dbHelper.hasAccount(account)) {
                dbHelper.updateAccount(account, encrypted, "" + new Date().getTime());
            } else {
                dbHelper.insertAccount(account, encrypted, "" + new Date().getTime());
            }
            SdCardFileControl.saveAccountContent(context, account, encrypted, "" + new Date().getTime());
        }
    }

    /**
     * Delete account info.
     *
     * @param context   any Context
     * @param account   the account to delete
     * @return Information to delete success or not
     */
    public static boolean removeAccountData(Context context, String account) {
        boolean isSaveDb = true;
        if (!TextUtils.isEmpty(account)) {
            AccountDbHelper dbHelper = new AccountDbHelper(context);
            if (dbHelper.hasAccount(account)) {
                isSaveDb = dbHelper.deleteAccount(account) == 1;
            }
            boolean isSaveSdCard = SdCardFileControl.clearAccountContent(context, account);
            if (isSaveDb && isSaveSdCard)
                return true;
        }
        return false;
    }

    /**
     * Store last login account, password and login time.
     *
     * @param context   any Context
     * @param account   the account to store
     * @param password  the password to store (stored encrypted with a key in the Android keystore)
     */
    public static void saveLoginInfo(Context context, String account, String password) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            SharedPreferencesControl.putString(context, "LastLoginAccount", account);
            SharedPreferencesControl.putString(context, "LastLoginPassword", encryptPassword(password));
            SharedPreferencesControl.putString(context, "LastLoginTime", "" + new Date().getTime());
        }
    }

    public static void savePhoneAutoToken(Context context, String phoneAutoToken) {
        if (context == null
                || TextUtils.isEmpty(phoneAutoToken)) {
            return;
        }
        SharedPreferencesControl.putString(context, "LastLoginPhoneToken", phoneAutoToken);
    }

    /**
     * get remember phone auto token
     * @param context
     * @return
     */
    public static String getPhoneAutoToken(Context context) {
        if (context == null) {
            return "";
        }
        return SharedPreferencesControl.getString(context, "LastLoginPhoneToken", "");
    }

    /**
     * Read last uploaded account to login.
     *
     * @param context any Context
     * @return last uploaded account
     */
    public static String getLastLoginSuccessAccount(Context context) {
        return SharedPreferencesControl.getString(context, "LastLoginAccount", "");
    }

    /**
     * Read last uploaded password to login.
     *
     * @param context any Context
     * @return last uploaded password
     */
    public static String getLastLoginSuccessPwd(Context context) {
        String accountTime = getLastLoginSuccessTime(context);
        long between = (new Date().getTime() - Long.parseLong(accountTime)) / 1000;
        if (between < (4 * 7 * 24 * 60 * 60)) {
            return decryptPassword(SharedPreferencesControl.getString(context, "LastLoginPassword", ""));
        } else {
            SharedPreferencesControl.putString(context, "LastLoginPassword", "");
        }
        return "";
    }

    /**
     * Read last uploaded login time.
     *
     * @param context any Context
     * @return last login time
     */
    public static String getLastLoginSuccessTime(Context context) {
        return SharedPreferencesControl.getString(context, "LastLoginTime", "" + new Date().getTime());
    }

    /**
     * Read account.
     *
     * @param context any Context
     * @param account account
     * @return password
     */
    public static String getAccountPwd(Context context, String account) {
        String time = getAccountTime(context, account);
        long between = (new Date().getTime() - Long.parseLong(time)) / 1000;
        if (between < (4 * 7 * 24 * 60 * 60)) {
            if (!TextUtils.isEmpty(account)) {
                String pwd = new AccountDbHelper(context).getPassword(account);
                return decryptPassword(pwd);
            }
        } else if (new AccountDbHelper(context).updateAccount(account, "", time) == 1) {
            // Expired: the saved password is cleared, the account and its time stay.
            SdCardFileControl.saveAccountContent(context, account, "", time);
        }
        return "";
    }

    /**
     * Read account login time.
     *
     * @param context any Context
     * @param account account
     * @return times
     */
    public static String getAccountTime(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return "0";
        }
        return new AccountDbHelper(context).getTime(account);
    }

    public static String getLoginNickName(Context context) {
        return SharedPreferencesControl.getString(context, "LastLoginNickname", "");
    }

    /**
     * save user id in last login success
     *
     * @param userId
     */
    public static void saveLoginSuccessUserId(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            //User id error
            return;
        }
        SharedPreferencesControl.putString(context, "LastLoginUserId", userId);
    }


    /**
     * save user type for each login success
     **
     * @param userType
     * @param nickName
     */
    public static void saveLoginSuccessUserType(Context context, int userType, String nickName) {
        if (userType < 0) {
            //Login Type: error
            return;
        }
        //not empty
        if (TextUtils.isEmpty(nickName)) {
            //nickName: error
            return;
        }
        //save
        SharedPreferencesControl.putInt(context, "LoginSuccessFlag", userType);
        SharedPreferencesControl.putString(context, "LastLoginNickname", nickName);
        BlackLog.showLogI("AccountInfoControl saveLoginSuccessUserType -> userType:" + userType + " nickName:" + nickName);
    }

    /**
     * get user id in last login success
     * @return
     */
    public static String getLoginSuccessUserId(Context context) {
        return SharedPreferencesControl.getString(context, "LastLoginUserId", "");
    }

    /**
     * get user type in last login success
     *
     * @return
     */
    public static int getLoginSuccessUserType(Context context) {
        int userType = SharedPreferencesControl.getInt(context, "LoginSuccessFlag", -1);
        if (userType >= 0) {
            //has login success before
            ConfigState.setFirstLogin(false);
            return userType;
        }
        ConfigState.setFirstLogin(true);
        if (GameConfig.getFirstAutoLoginGuestControl()) {
            // guest auto login on first start
            return 4;
        }
        return 0;
    }

    public static void saveLoginCertToken(Context context, int userType, String token) {
        if (userType < 0) {
            //Login Type: error
            return;
        }
        if (TextUtils.isEmpty(token)) {
            //cert token: error
            return;
        }
        //save
        SharedPreferencesControl.putString(context, "LastLoginCertToken" + userType, token);
        BlackLog.showLogD("saveLoginCertToken -> userType:" + userType);
    }

    public static String getLoginCertToken(Context context, int userType) {
        BlackLog.showLogD("getLoginCertToken -> userType:" + userType);
        return SharedPreferencesControl.getString(context, "LastLoginCertToken" + userType, "");
    }

    public static void clearLoginCertToken(Context context, int userType) {
        BlackLog.showLogD("clearLoginCertToken -> userType:" + userType);
        if (userType >= 0) {
            SharedPreferencesControl.removeKey(context, "LastLoginCertToken" + userType);
        }
    }

    public static void init(final Context ctx) {
        AuthAccountEntity.GetBindInitRequest request = new AuthAccountEntity.GetBindInitRequest(ctx);
        RequestControl.getInstance().doPost(request, new ISDK.Callback<String>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ConfigState.bindGiftStatus = 0;
                ConfigState.bindGiftType = 0;
                ConfigState.bindGiftCount = 0;
                ConfigState.bindGiftTitle = null;
                ConfigState.bindGiftContent = null;
                ConfigState.bindGiftReward = null;
            }

            @Override
            public void onSuccess(String s) {
                AuthAccountEntity.BindGiftInitResponse gameBindInitResp = new AuthAccountEntity.BindGiftInitResponse(s);
                if (!gameBindInitResp.isSuccess()) {
                    return;
                }
                if (!TextUtils.isEmpty(ConfigState.bindRewardImageUrl)) {
                    File file = new File(ctx.getCacheDir(), "bind_reward_image.jpg");
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            NetworkUtil.downloadFile(ConfigState.bindRewardImageUrl, file, new DownloadFileCallback() {

                                @Override
                                public void onError(ErrorInfo error) {
                                    BlackLog.showLogE("getRewardResources downloadFile onError -> " + error.toString());
                                }

                                @Override
                                public void onSuccess(File downFile, long fileSize) {
                                    BlackLog.showLogI("getRewardResources downloadFile onSuccess -> downFile:" + downFile.getAbsolutePath() + " fileSize:" + fileSize);
                                }
                            });
                        }
                    }).start();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
