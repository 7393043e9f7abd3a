/*
 * Base for custom reward-video adapters. It keeps the reward setting passed at construction and
 * builds the same five reward fields, either as a JSON string or as a map. The app id, uuid and
 * reward time come from global singletons, and the ad spot id comes from the inherited
 * sdkSupplier. handleCached forwards a cache notice for that supplier to the setting.
 */
package com.wj.mobads.manager.custom;

import android.app.Activity;

import com.wj.mobads.AdInitConfig;
import com.wj.mobads.AdSdkHttp;
import com.wj.mobads.manager.center.BaseSupplierAdapter;
import com.wj.mobads.manager.center.reward.RewardVideoSetting;
import com.wj.mobads.util.MD5Util;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RewardCustomAdapter extends BaseSupplierAdapter {

    public RewardVideoSetting rewardSetting;

    public RewardCustomAdapter(SoftReference<Activity> context, RewardVideoSetting setting) {
        super(context,setting);
        rewardSetting=setting;
    }

    /**
     * If a put throws JSONException, the trace is printed and the partly filled object is still
     * returned as a string.
     */
    public String extraInfo(String imgUrl) {
        JSONObject extra = new JSONObject();
        try {
            // rewardId is md5Decode of the uuid concatenated with the reward time, so it changes
            // whenever either value changes.
            extra.put("rewardId", MD5Util.md5Decode(AdSdkHttp.INSTANCE.getUuid() +AdInitConfig.Companion.getRewardTime()));
            extra.put("polAppId", AdInitConfig.Companion.getAppId());
            extra.put("platAdsId", sdkSupplier.adspotId);
            extra.put("uuId",AdSdkHttp.INSTANCE.getUuid());
            extra.put("media_data", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }

    /**
     * Holds the same keys and values as extraInfo, but as a map, so no JSON exception can arise.
     */
    public HashMap<String,Object> extraInfoSig(String imgUrl) {
        HashMap<String,Object> map=new HashMap<String,Object>();
        map.put("rewardId", MD5Util.md5Decode(AdSdkHttp.INSTANCE.getUuid() +AdInitConfig.Companion.getRewardTime()));
        map.put("polAppId", AdInitConfig.Companion.getAppId());
        map.put("platAdsId", sdkSupplier.adspotId);
        map.put("uuId",AdSdkHttp.INSTANCE.getUuid());
        map.put("media_data", imgUrl);
       return map;

    }

    public void handleCached() {
        try {
            // A null setting means nothing is notified, and any Throwable from the callback is
            // printed and swallowed rather than reaching the caller.
            if (rewardSetting != null) {
                rewardSetting.adapterVideoCached(sdkSupplier);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
