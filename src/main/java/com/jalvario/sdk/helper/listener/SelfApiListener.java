package com.jalvario.sdk.helper.listener;

public interface SelfApiListener {
    void successAd();
}
