/*
 * The game's SDK settings, read once from the JSON file in assets that IConfig names (the SDK
 * config file). Until it is loaded, or when it can't be read, every getter answers empty or false.
 */
package com.welnemex.sdk.frame.info;

import android.content.Context;

import com.welnemex.sdk.frame.IConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class GameConfig {
    private static JSONObject config = new JSONObject();

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(IConfig.getSdkConfigName())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            config = new JSONObject();
        }
    }

    public static String getAppId() {
        return config.optString("app_id");
    }

    public static String getAdMobId() {
        return config.optString("admob_id");
    }

    public static String getUserServiceTerm() {
        return config.optString("user_service_term");
    }

    public static String getSubUserServiceTerm() {
        return config.optString("sub_user_service_term");
    }

    public static String getUGCoinServiceTerm() {
        return config.optString("ug_coin_service_term");
    }

    /** Whether a first start logs in as a guest by itself. */
    public static boolean getFirstAutoLoginGuestControl() {
        return config.optBoolean("first_auto_login_guest");
    }

    public static String getNaverHomeUrl() {
        return config.optString("naver_home_url");
    }

    public static String getRedPacketUrl() {
        return config.optString("red_packet_url");
    }
}
