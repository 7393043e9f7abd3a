package com.jalvario.sdk.reward;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jalvario.sdk.bean.ApiBean;
import com.jalvario.sdk.helper.listener.ImageRewardListener;
import com.jalvario.sdk.util.HttpUtil;
import com.jalvario.sdk.util.ViewUtil;

/**
 * Plays the reward video under the ad's icon, title and description, with a close control.
 */
public class ArRewardViewGroup extends FrameLayout {
    private final ImageRewardListener listener;
    /** Set once the video has completed or failed; leaving the screen before that closes the ad. */
    private boolean ended;

    public ArRewardViewGroup(Context context, final ApiBean bean, final ImageRewardListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.BLACK);

        VideoView video = new VideoView(context);
        video.setOnCompletionListener(mp -> {
            ended = true;
            HttpUtil.ping(bean.complete_play);
            listener.onRewardVertify("奖励已发放");
            listener.onVideoCompleted(bean.adId, bean.adTitle, bean.adDesc, bean.adIcon, bean.adImg, bean.adVideo,
                    bean.linkUrl, bean.clickType, bean.adType, bean.download_start, bean.download_active,
                    bean.download_failed, bean.download_finish, bean.install_finish, bean.click_download,
                    bean.install_start, bean.video_error, bean.complete_play, bean.close_ad);
        });
        video.setOnErrorListener((mp, what, extra) -> {
            ended = true;
            HttpUtil.ping(bean.video_error);
            listener.onAdError("视频播放失败: " + what);
            return true;
        });
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        View bar = ViewUtil.infoBar(context, bean.adIcon, bean.adTitle, bean.adDesc);
        bar.setOnClickListener(v -> {
            listener.onAdBarClick();
            ViewUtil.openLink(context, bean.linkUrl);
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View close = ViewUtil.label(context, "关闭");
        close.setOnClickListener(v -> listener.showDialog());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        video.setVideoURI(Uri.parse(bean.adVideo));
        video.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!ended) {
            ended = true;
            listener.onAdClose();
        }
    }
}
