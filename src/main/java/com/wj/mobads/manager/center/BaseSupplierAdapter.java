package com.wj.mobads.manager.center;

import android.app.Activity;

import com.wj.mobads.manager.center.reward.RewardVideoSetting;

import java.lang.ref.SoftReference;

/**
 * Base of the adapters that bring an ad source into a placement; the caller sets sdkSupplier.
 */
public abstract class BaseSupplierAdapter {
    protected SoftReference<Activity> softReferenceActivity;
    protected RewardVideoSetting baseSetting;
    public SdkSupplier sdkSupplier;

    public BaseSupplierAdapter(SoftReference<Activity> softReferenceActivity, RewardVideoSetting baseSetting) {
        this.softReferenceActivity = softReferenceActivity;
        this.baseSetting = baseSetting;
    }
}
