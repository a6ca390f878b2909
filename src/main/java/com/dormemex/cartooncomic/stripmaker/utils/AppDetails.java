/*
 * Holds process-wide app metadata in static fields: a fixed name and platform, plus package name,
 * version and paid-user status, which stay empty strings until something sets them.
 */
package com.dormemex.cartooncomic.stripmaker.utils;

public class AppDetails {
    private static final String appName = "Dormemex Comic Strip Maker";
    private static String packageName = "";
    private static String appVersion = "";
    private static final String platform = "Android";

    /**
     * Stored as a string and empty until set, so callers compare text rather than test a boolean.
     */
    private static String isPaidUser= "";


    public static String getAppName() {
        return appName;
    }

    public static String getPackageName() {
        return packageName;
    }
    public static void setPackageName(String packageName) {
        AppDetails.packageName = packageName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
    public static void setAppVersion(String appVersion) {
        AppDetails.appVersion = appVersion;
    }
    public static String getPlatform() {
        return platform;
    }

    public static void setIsPaidUser(String isPaidUser) {
        AppDetails.isPaidUser = isPaidUser;
    }
    public static String getIsPaidUser() {
        return isPaidUser;
    }
}
