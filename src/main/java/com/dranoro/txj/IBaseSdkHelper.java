/*
 * What the game's activity and engine call on the platform SDK bridge: lifecycle and input
 * forwarding, login and pay, role reports and the generic common_fun_* entry points.
 */
package com.dranoro.txj;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

public interface IBaseSdkHelper {
    void SetActivity(Context activity);
    void OnCreate(MainActivity activity, Bundle bundle);
    void InitSdk(Bundle coldBoot);
    void SetCheckAppUpdate();
    void CallFunction(String fun, String arg);

    boolean onTouchEvent(MotionEvent event);
    void onStart();
    void onPause();
    void onResume();
    void onNewIntent(Intent intent);
    void onStop();
    void onDestroy();
    void onRestart();
    void onWindowAttributesChanged(WindowManager.LayoutParams params);
    void onWindowFocusChanged(boolean hasFocus);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onConfigurationChanged(Configuration newConfig);
    void onSaveInstanceState(Bundle outState);
    void dispatchTouchEvent(MotionEvent ev);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onBackPressed();
    boolean onKeyUp(int keyCode, KeyEvent event);
    void onKeyDown(int keyCode, KeyEvent event);
    boolean onCreateOptionsMenu(Menu menu);
    boolean onOptionsItemSelected(MenuItem item);

    void login();
    void logout();
    void kickOff();
    void exit();
    void ShowAccountCenter();
    void Mmai(String orderInfo);
    void Pay(String orderInfo);
    void SubmitExtraData(String strData, int type);
    void SubmitLoadingLog(int loadingType, String loadingLabel);

    int GetChannelId();
    String GetSDKVersionCode();
    String GetSDKToken();
    String GetUserId();
    String GetUserName();
    String GetSdkExtension();
    int GetSubChannelID();
    String GetSubChannelSubName();
    int GetGameId();
    String GetDeviceId();
    String GetIdentifyId();
    int isSupportExit();
    int isSupportFunc(String func_name);
    String GetValue(String key);
    int GetEvn();
    String GetMetaString(String key);
    String GetSdkUserId();
    int IsSupportSwitchLogin();

    void common_fun_void(String method_name, String arg1, String arg2);
    int common_fun_int(String method_name, String arg1, String arg2);
    String common_fun_string(String method_name, String arg1, String arg2);
    double common_fun_double(String method_name, String arg1, String arg2);
    float common_fun_float(String method_name, String arg1, String arg2);
}
