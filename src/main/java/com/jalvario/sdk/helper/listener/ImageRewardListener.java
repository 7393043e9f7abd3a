package com.jalvario.sdk.helper.listener;

import android.content.Context;

import java.util.List;

public interface ImageRewardListener {
    void onAdLoad();

    void onAdShow(Context context);

    void onAdBarClick();

    void onAdError(String errorStr);

    void onAdClose();

    void onRewardVertify(String msg);

    void onVideoCompleted(String adId, String adTitle, String adDesc,
                          String adIcon, String adImg, String adVideo,
                          String linkUrl, int clickType, String adType,
                          List<String> download_start, List<String> download_active, List<String> download_failed, List<String> download_finish, List<String> install_finish, List<String> click_download, List<String> install_start, List<String> video_error, List<String> complete_play, List<String> close_ad);

    void showDialog();

    void requestNext();
}
