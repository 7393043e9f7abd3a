package com.jalvario.sdk.helper.listener;

import android.content.Context;

import com.jalvario.sdk.bean.ApiBean;

public interface ImageRewardLoadSuccessListener {
    void onAdLoad(ApiBean apiBean);

    void onAdShow(Context context, int orientation);

    void requestNext(String errCode);
}
