/*
 * Checks that an anonymous RewardCustomAdapter gives the same five entries as a JSON string from
 * extraInfo and as a map from extraInfoSig, and that handleCached passes its sdkSupplier to the
 * callback given at construction.
 */
package com.jalvario.sdk;

import static org.junit.Assert.assertEquals;

import com.wj.mobads.AdInitConfig;
import com.wj.mobads.AdSdkHttp;
import com.wj.mobads.manager.center.SdkSupplier;
import com.wj.mobads.manager.custom.RewardCustomAdapter;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/** An app's adapter on RewardCustomAdapter: extra info, reward id, cached video. */
public class RewardCustomAdapterTest {

    @Test
    public void extraInfoFormsCarryTheSameValuesAndCachedReachesTheSetting() throws Exception {
        AdInitConfig.Companion.setAppId("app-1");
        // The reward time 30 is appended to the uuid before hashing, so the expected reward id
        // depends on it.
        AdInitConfig.Companion.setRewardTime(30);
        List<SdkSupplier> cached = new ArrayList<>();
        // The callback collects whatever handleCached passes, and the SoftReference holds null, so
        // no Activity takes part in these calls.
        RewardCustomAdapter adapter = new RewardCustomAdapter(new SoftReference<>(null), cached::add) {
        };
        adapter.sdkSupplier = new SdkSupplier();
        adapter.sdkSupplier.adspotId = "slot-9";

        JSONObject info = new JSONObject(adapter.extraInfo("http://img/1.png"));
        Map<String, Object> sig = adapter.extraInfoSig("http://img/1.png");
        String uuid = AdSdkHttp.INSTANCE.getUuid();
        // Lowercase hex MD5 of the UTF-8 text of the uuid followed by "30": a uuid "u" hashes
        // "u30".
        String rewardId = HexFormat.of().formatHex(
                MessageDigest.getInstance("MD5").digest((uuid + 30).getBytes(StandardCharsets.UTF_8)));
        assertEquals(Map.of("rewardId", rewardId, "polAppId", "app-1", "platAdsId", "slot-9", "uuId", uuid,
                "media_data", "http://img/1.png"), sig);
        // Equal counts and equal values for every map key mean the JSON holds exactly the map's
        // entries.
        assertEquals(5, info.length());
        for (String key : sig.keySet()) {
            assertEquals(sig.get(key), info.get(key));
        }

        adapter.handleCached();
        assertEquals(List.of(adapter.sdkSupplier), cached);
    }
}
