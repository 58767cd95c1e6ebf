/*
 * The dialog in which the SDK shows its web pages: a WebView with the SDK's JavaScript interface
 * exposed under the name that IConfig gives.
 */
package com.welnemex.sdk.sneekgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.welnemex.sdk.frame.IConfig;

class SdkWebDialog extends Dialog {
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    SdkWebDialog(Activity activity, SneekGame sdk) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SdkJsInterface(sdk), IConfig.getSdkWebJSInterfaceExposeName());
        setContentView(webView);
    }

    void open(String url) {
        webView.loadUrl(url);
        show();
    }
}
