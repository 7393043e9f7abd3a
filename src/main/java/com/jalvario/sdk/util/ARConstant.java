package com.jalvario.sdk.util;

public class ARConstant {
    /** LogTag writes to the log only while this is on. */
    public static boolean showLog;
    /** The ad server's base address, such as "http://host:port"; the app sets it before loading ads. */
    public static String adServerUrl;
}
