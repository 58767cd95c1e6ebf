/*
 * A copy of the saved accounts in external storage (the directory and file that IConfig names),
 * so that they outlive a reinstall: one JSON object, account -> {"password", "time"}, the password
 * as AccountInfoControl encrypted it.
 */
package com.welnemex.sdk.core.control;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.black.tools.log.BlackLog;
import com.welnemex.sdk.frame.IConfig;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SdCardFileControl {

    private static File accountFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), IConfig.getExternalStorageDirectory());
        return new File(dir, IConfig.getSdkAccountInfoFileName());
    }

    private static JSONObject readAll() {
        File file = accountFile();
        try {
            if (file.exists()) {
                return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            BlackLog.showLogE("SdCardFileControl read failed: " + e);
        }
        return new JSONObject();
    }

    private static boolean writeAll(JSONObject accounts) {
        File file = accountFile();
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), accounts.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            BlackLog.showLogE("SdCardFileControl write failed: " + e);
            return false;
        }
    }

    /** The saved entry of one account as JSON, or every entry when account is empty; "" if none. */
    public static String getAccountContent(Context context, String account) {
        JSONObject accounts = readAll();
        if (TextUtils.isEmpty(account)) {
            return accounts.length() == 0 ? "" : accounts.toString();
        }
        JSONObject entry = accounts.optJSONObject(account);
        return entry == null ? "" : entry.toString();
    }

    public static boolean saveAccountContent(Context context, String account, String password, String time) {
        JSONObject accounts = readAll();
        try {
            accounts.put(account, new JSONObject().put("password", password).put("time", time));
        } catch (Exception e) {
            return false;
        }
        return writeAll(accounts);
    }

    public static boolean clearAccountContent(Context context, String account) {
        JSONObject accounts = readAll();
        accounts.remove(account);
        return writeAll(accounts);
    }
}
