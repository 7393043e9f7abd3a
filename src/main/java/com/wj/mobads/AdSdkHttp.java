package com.wj.mobads;

import java.util.UUID;

public class AdSdkHttp {
    public static final AdSdkHttp INSTANCE = new AdSdkHttp();

    /** One id for the whole process. */
    private final String uuid = UUID.randomUUID().toString();

    private AdSdkHttp() {
    }

    public String getUuid() {
        return uuid;
    }
}
