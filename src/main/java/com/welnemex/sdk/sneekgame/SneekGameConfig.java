/*
 * Supplies the SneekGame SDK settings by filling an IConfig subclass in its constructor: the asset
 * config name, local file and directory names, the JS bridge name and every service host. All
 * values are fixed literals.
 */
package com.welnemex.sdk.sneekgame;

import com.welnemex.sdk.frame.IConfig;

public class SneekGameConfig extends IConfig {

    public SneekGameConfig(){
        setSdkConfigName("sneekgame-sdkconfig"); //assets目录下配置文件名称
        setLocaldataProtectionKey("LOCAL_DATA_PROTECTION_KEY"); //本地数据保护秘钥
        setExternalStorageDirectory("SneekGame"); //扩展存储数据目录
        setSdkDirectoryName("com.sneekgame.sdk"); //SDK目录
        setSdkGuestOpenIdFileName("sdk_guest_openid"); //游客OpenId文件名
        setSdkAccountInfoFileName("sdk_accountinfo"); //SDK账户文件名
        setSdkGoogleOrderFileName("sdk_googleorder"); //Google订单文件名
        setSdkLogFileName("sdk_log"); //SDK日志文件
        setSdkWebJSInterfaceExposeName("vsdk");////WebJSInterface中暴露到JS的类名
        setApiHost("https://api.vendor.example/");
        setGamHost("https://assistant.vendor.example/");
        setFeedbackHost("https://feedback.vendor.example/");
        // Bulletins go to the same host as the GamHost above.
        setBulletinHost("https://assistant.vendor.example/");
        setUGCoinHost("https://pay.vendor.example/");
        setCdnLogHost("https://cdnlog.vendor.example/");
        setWebLoginUrl("https://cdn.vendor.example/html/sdklogin.html");
        setApiLogHost("https://apilog.vendor.example/");
        setIntegralHost("https://point.vendor.example/");
        // Unlike the other setters, this is called statically on IConfig, so the value is held by
        // the class rather than this instance. It reuses the API log host.
        IConfig.setDiamondHost("https://apilog.vendor.example/");
    }
}
