package com.jalvario.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.jalvario.sdk.bean.ApiBean;
import com.jalvario.sdk.helper.listener.ImageRewardLoadSuccessListener;
import com.jalvario.sdk.util.HttpUtil;

/**
 * Fetches the placement's ad at once; the answer, onAdLoad or requestNext, comes on the main thread.
 */
public class ArRewardViewHelper {
    private final ImageRewardLoadSuccessListener listener;
    private ApiBean apiBean;

    public ArRewardViewHelper(Activity activity, String placementId, final ImageRewardLoadSuccessListener listener) {
        this.listener = listener;
        HttpUtil.requestAd(placementId, bean -> {
            apiBean = bean;
            listener.onAdLoad(bean);
        }, listener::requestNext);
    }

    /** Does nothing until the ad has loaded. */
    public void showAd(Context context) {
        if (apiBean != null) {
            listener.onAdShow(context, apiBean.orientation);
        }
    }
}
