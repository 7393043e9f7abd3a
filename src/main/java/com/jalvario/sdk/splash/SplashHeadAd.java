package com.jalvario.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvario.sdk.bean.ApiBean;
import com.jalvario.sdk.util.HttpUtil;
import com.jalvario.sdk.util.ViewUtil;

/**
 * Fetches the placement's splash ad at once and shows its image in the container with a skip
 * control that counts down; skipping or the count reaching 0 removes both and dismisses the ad.
 */
public class SplashHeadAd {
    private final Activity activity;
    private final ViewGroup container;
    private final SplashParentIBiz callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView image;
    private TextView skip;
    private int secondsLeft = 5;
    private boolean dismissed;

    public SplashHeadAd(Activity activity, ViewGroup container, SplashParentIBiz callBack, String placementId) {
        this.activity = activity;
        this.container = container;
        this.callBack = callBack;
        HttpUtil.requestAd(placementId, this::show, callBack::onFailed);
    }

    private void show(final ApiBean bean) {
        callBack.onSuccess();
        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        HttpUtil.loadImage(image, bean.adImg);
        image.setOnClickListener(v -> {
            callBack.onClicked();
            ViewUtil.openLink(activity, bean.linkUrl);
        });
        skip = ViewUtil.label(activity, "跳过 " + secondsLeft);
        skip.setOnClickListener(v -> dismiss());
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(skip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callBack.onShow();
        handler.postDelayed(this::tick, 1000);
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (--secondsLeft <= 0) {
            dismiss();
        } else {
            skip.setText("跳过 " + secondsLeft);
            handler.postDelayed(this::tick, 1000);
        }
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        container.removeView(image);
        container.removeView(skip);
        callBack.onDismiss();
    }
}
