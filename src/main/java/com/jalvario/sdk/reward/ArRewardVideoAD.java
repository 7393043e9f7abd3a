/*
 * Wraps one rewarded-video ad slot: the constructor checks and stores the activity, slot id and
 * listener, onLoad gets a view helper for that slot from ArApiProcesser, and onShow hands display
 * to that helper. Calls must go load, then show; showing before a load, or after one that threw,
 * does nothing.
 */
package com.jalvario.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvario.sdk.helper.listener.SelfApiListener;
import com.jalvario.sdk.process.ArApiProcesser;

import e.c.a.e_2;

public class ArRewardVideoAD {
    private e_2 ldRewardListener;
    private Activity activity;
    private String adslotId;
    private ArRewardViewHelper arRewardViewHelper;

    public ArRewardVideoAD(Activity activity, String adslotId, e_2 ldRewardListener) {
        try {
            // On a null activity or empty slot id every field stays null and the listener, if
            // given, gets the error text instead.
            if (activity == null || TextUtils.isEmpty(adslotId) ) {
                if (ldRewardListener != null) {
                    ldRewardListener.ʻ("有必须参数为空");
                }
                return;
            }
            this.activity = activity;
            this.adslotId = adslotId;
            this.ldRewardListener = ldRewardListener;
        } catch (Throwable throwable) {

        }

    }

    public String getAdSlotId() {
        return adslotId;
    }

    public e_2 getRewardListener() {
        return ldRewardListener;
    }

    public Activity getRewordAct() {
        return activity;
    }

    public void onLoad() {
        try {
            ArApiProcesser arApiProcesser = new ArApiProcesser(activity);
            // The returned helper is kept for onShow; this success callback does nothing.
            arRewardViewHelper = arApiProcesser.rewardApi(adslotId, new SelfApiListener() {
                @Override
                public void successAd() {

                }
            }, ldRewardListener);
        } catch (Throwable throwable) {
            Log.d("ArRewardVideoAd", "广告初始化失败--" + throwable.toString());
        }
    }

    public void onShow(Context context) {
        try {
            // Still null until onLoad stores a helper, so an early call is skipped.
            if (arRewardViewHelper != null)
                arRewardViewHelper.showAd(context);
        } catch (Throwable throwable) {

        }
    }

    public void onDestroy() {

    }
}
