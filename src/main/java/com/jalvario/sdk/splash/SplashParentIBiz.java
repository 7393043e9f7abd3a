package com.jalvario.sdk.splash;

public interface SplashParentIBiz {
    void onClicked();

    void onDismiss();

    void onFailed(String errorStr);

    void onShow();

    void onSuccess();
}
