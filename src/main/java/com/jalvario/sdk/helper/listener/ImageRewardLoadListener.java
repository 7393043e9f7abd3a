package com.jalvario.sdk.helper.listener;

public interface ImageRewardLoadListener {
    void onAdCloseDismess();
}
