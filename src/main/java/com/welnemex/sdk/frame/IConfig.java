/*
 * SDK settings: the asset config name, local file names, the JS bridge name and the service
 * hosts. The values are class-wide, so whichever IConfig set them last is the one in force, and
 * ApiUrls reads the hosts statically at each call.
 */
package com.welnemex.sdk.frame;

/**
 * Subclasses fill the settings through instance setters, but every field is static, so all
 * instances share one set and the static getters need no instance; a field never set reads as
 * null.
 */
public abstract class IConfig {
    private static String sdkConfigName;
    private static String localdataProtectionKey;
    private static String externalStorageDirectory;
    private static String sdkDirectoryName;
    private static String sdkGuestOpenIdFileName;
    private static String sdkAccountInfoFileName;
    private static String sdkGoogleOrderFileName;
    private static String sdkLogFileName;
    private static String sdkWebJSInterfaceExposeName;
    private static String apiHost;
    private static String gamHost;
    private static String feedbackHost;
    private static String bulletinHost;
    private static String ugCoinHost;
    private static String cdnLogHost;
    private static String webLoginUrl;
    private static String apiLogHost;
    private static String integralHost;
    private static String diamondHost;

    /**
     * Writes the shared field, so a later instance's call replaces an earlier one's value.
     */
    public void setSdkConfigName(String name) {
        sdkConfigName = name;
    }

    /**
     * GameConfig.load opens the asset of this name, so it must be set before GameConfig.load runs.
     */
    public static String getSdkConfigName() {
        return sdkConfigName;
    }

    public void setLocaldataProtectionKey(String key) {
        localdataProtectionKey = key;
    }

    public void setExternalStorageDirectory(String directory) {
        externalStorageDirectory = directory;
    }

    public static String getExternalStorageDirectory() {
        return externalStorageDirectory;
    }

    public void setSdkDirectoryName(String name) {
        sdkDirectoryName = name;
    }

    public void setSdkGuestOpenIdFileName(String name) {
        sdkGuestOpenIdFileName = name;
    }

    public void setSdkAccountInfoFileName(String name) {
        sdkAccountInfoFileName = name;
    }

    public static String getSdkAccountInfoFileName() {
        return sdkAccountInfoFileName;
    }

    public void setSdkGoogleOrderFileName(String name) {
        sdkGoogleOrderFileName = name;
    }

    public void setSdkLogFileName(String name) {
        sdkLogFileName = name;
    }

    public void setSdkWebJSInterfaceExposeName(String name) {
        sdkWebJSInterfaceExposeName = name;
    }

    /**
     * SdkWebDialog registers its JavaScript interface under this name when each dialog is built,
     * so a change affects only dialogs built afterwards.
     */
    public static String getSdkWebJSInterfaceExposeName() {
        return sdkWebJSInterfaceExposeName;
    }

    public void setApiHost(String host) {
        apiHost = host;
    }

    /**
     * SneekGame.onCreate builds a SneekGameConfig whenever this is null or empty, so a config that
     * leaves it unset makes every onCreate build one.
     */
    public static String getApiHost() {
        return apiHost;
    }

    public void setGamHost(String host) {
        gamHost = host;
    }

    public static String getGamHost() {
        return gamHost;
    }

    public void setFeedbackHost(String host) {
        feedbackHost = host;
    }

    public void setBulletinHost(String host) {
        bulletinHost = host;
    }

    public static String getBulletinHost() {
        return bulletinHost;
    }

    public void setUGCoinHost(String host) {
        ugCoinHost = host;
    }

    public static String getUGCoinHost() {
        return ugCoinHost;
    }

    public void setCdnLogHost(String host) {
        cdnLogHost = host;
    }

    public void setWebLoginUrl(String url) {
        webLoginUrl = url;
    }

    public void setApiLogHost(String host) {
        apiLogHost = host;
    }

    public static String getApiLogHost() {
        return apiLogHost;
    }

    public void setIntegralHost(String host) {
        integralHost = host;
    }

    /**
     * Unlike the other setters this one is static, so it can be called without a config instance.
     */
    public static void setDiamondHost(String host) {
        diamondHost = host;
    }
}
