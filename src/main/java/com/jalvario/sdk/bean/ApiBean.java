package com.jalvario.sdk.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad as the server sends it; each tracking list holds the URLs to ping for that event.
 * orientation 2 is a portrait ad.
 */
public class ApiBean {
    public String adId, adTitle, adDesc, adIcon, adImg, adVideo, linkUrl, adType;
    public int clickType, orientation;
    public List<String> download_start, download_active, download_failed, download_finish, install_finish,
            click_download, install_start, video_error, complete_play, close_ad;

    public ApiBean(JSONObject json) {
        adId = json.optString("adId");
        adTitle = json.optString("adTitle");
        adDesc = json.optString("adDesc");
        adIcon = json.optString("adIcon");
        adImg = json.optString("adImg");
        adVideo = json.optString("adVideo");
        linkUrl = json.optString("linkUrl");
        adType = json.optString("adType");
        clickType = json.optInt("clickType");
        orientation = json.optInt("orientation");
        download_start = urls(json, "download_start");
        download_active = urls(json, "download_active");
        download_failed = urls(json, "download_failed");
        download_finish = urls(json, "download_finish");
        install_finish = urls(json, "install_finish");
        click_download = urls(json, "click_download");
        install_start = urls(json, "install_start");
        video_error = urls(json, "video_error");
        complete_play = urls(json, "complete_play");
        close_ad = urls(json, "close_ad");
    }

    private static List<String> urls(JSONObject json, String name) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
