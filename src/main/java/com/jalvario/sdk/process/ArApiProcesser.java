/*
 * Drives two ad formats, a rewarded video and a splash ad, by turning callbacks from the loading
 * helpers into calls on the caller's listeners. For rewarded ads, the load callback in rewardApi
 * stores the ApiBean, and the show callback builds an ArRewardViewGroup from it. It shows that
 * view once, first trying a portrait or landscape activity class picked by reflection and falling
 * back to a RewardDialog if that fails. The view group is put in the static map d_2.ʻ under the
 * key "arRewardViewGroup", and only that key travels in the Intent. When the video completes,
 * startRewardLoadingAct shows a landing view the same way, and shared fields track the dialogs,
 * activity contexts and orientation so the close, error and completion paths can tear down what
 * was shown.
 */
package com.jalvario.sdk.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalvario.sdk.R;
import com.jalvario.sdk.bean.ApiBean;
import com.jalvario.sdk.helper.LogTag;
import com.jalvario.sdk.helper.listener.ImageRewardListener;
import com.jalvario.sdk.helper.listener.ImageRewardLoadListener;
import com.jalvario.sdk.helper.listener.ImageRewardLoadSuccessListener;
import com.jalvario.sdk.helper.listener.SelfApiListener;
import com.jalvario.sdk.reward.ArRewardLadingViewGroup;
import com.jalvario.sdk.reward.ArRewardViewGroup;
import com.jalvario.sdk.reward.ArRewardViewHelper;
import com.jalvario.sdk.splash.SplashHeadAd;
import com.jalvario.sdk.splash.SplashParentIBiz;
import com.jalvario.sdk.util.RewardDialog;

import e.c.a.b;
import e.c.a.c;
import e.c.a.d_2;
import e.c.a.e_2;
import e.c.a.f_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArApiProcesser {
    /**
     * Set only by the Activity constructor; rewardApi passes it to ArRewardViewHelper, so it is
     * null when the Context constructor was used.
     */
    private Activity activity;
    /**
     * Filled by the load callback in rewardApi and read when the show callback builds the view
     * group, so a show before any load builds from null.
     */
    ApiBean apiBean;
    ArRewardViewGroup ldRewardViewGroup;
    private Context mContext;
    /**
     * Context from the most recent onAdShow; startRewardLoadingAct builds and launches the landing
     * view from it, so it must run after a show.
     */
    Context contextRewordLoad;
    /**
     * Result of getRewardContex on the reward activity class, set only on the activity path; the
     * teardown callbacks call finishRewardAct only when it is non-null.
     */
    Activity contextReward;
    /**
     * Same role as contextReward for the landing view; the close listener in startRewardLoadingAct
     * checks it before finishing through the portrait class.
     */
    private Activity contextLadingReward;
    private ArRewardViewHelper ldRewardViewHelper;

    /**
     * Lets only the first onAdShow display anything; nothing in this class sets it back to true,
     * so later shows on the same instance only rebuild the view group.
     */
    boolean isLoad = true;
    /**
     * Main reward dialog, created only when the activity launch throws; every teardown path
     * dismisses it if present.
     */
    RewardDialog rewardDialog = null;
    private RewardDialog rewardLoadDialog = null;

    /**
     * Orientation passed to onAdShow; 2 selects the portrait activity class, and any other value
     * selects the landscape one.
     */
    int videoOrientation;

    public ArApiProcesser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new instance of the orientation's activity class by reflection and calls
     * finishRewoard on that new object, not on any reference held here. Any failure, such as a
     * missing class or a failed cast to b, is swallowed, so teardown never throws to its callers.
     */
    final void finishRewardAct() {
        try {
            Class rewardClass;
            if (videoOrientation == 2) {
                // 竖屏
                LogTag.d("ArRewordViewUtil", "---竖屏: ");
                rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardPortraitADActivity");
            } else {
                // 横屏
                LogTag.d("ArRewordViewUtil", "---横屏: ");
                rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardLandscapeADActivity");
            }
            b rewardAdActivity = (b) rewardClass.newInstance();
            rewardAdActivity.finishRewoard();
        } catch (Throwable e) {

        }
    }

    /**
     * Same reflective lookup as finishRewardAct, then calls showDialog with a callback whose
     * cancel and sure are both empty, so no choice made in that dialog reaches this class or the
     * listener.
     */
    private void showRewardDialog() {
        try {
            Class rewardClass;
            if (videoOrientation == 2) {
                // 竖屏
                LogTag.d("ArRewordViewUtil", "---竖屏: ");
                rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardPortraitADActivity");
            } else {
                // 横屏
                LogTag.d("ArRewordViewUtil", "---横屏: ");
                rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardLandscapeADActivity");
            }
            b rewardAdActivity = (b) rewardClass.newInstance();
            rewardAdActivity.showDialog(new c() {
                @Override
                public void cancel() {

                }

                @Override
                public void sure() {

                }
            });
        } catch (Throwable e) {

        }
    }

    /**
     * Shows the landing view after a video completes, using contextRewordLoad from the earlier
     * onAdShow. It always uses the portrait activity class, whatever videoOrientation holds, and
     * falls back to a RewardDialog when starting the activity throws.
     */
    final void startRewardLoadingAct(String adId, String adTitle, String adDesc,
                                     String adIcon, String adImg, String adVideo,
                                     String linkUrl, int clickType, String adType,
                                     List<String> download_start, List<String> download_active, List<String> download_failed, List<String> download_finish, List<String> install_finish, List<String> click_download, List<String> install_start, List<String> video_error, List<String> complete_play, List<String> close_ad, final e_2 rewardListener) {
        ArRewardLadingViewGroup ladingViewGroup = null;
        try {
            ladingViewGroup = new ArRewardLadingViewGroup(contextRewordLoad, adId, adTitle,
                    adDesc, adIcon, adImg, adVideo, linkUrl, clickType,
                    adType,
                    download_start,
                    download_active,
                    download_failed,
                    download_finish,
                    install_finish,
                    click_download,
                    install_start,
                    video_error,
                    complete_play,
                    close_ad,
                    rewardListener,
                    new ImageRewardLoadListener() {
                        // Dismisses the landing dialog if that path was used, then finishes
                        // through the portrait class only when contextLadingReward was set by the
                        // activity path.
                        @Override
                        public void onAdCloseDismess() {
                            if (rewardLoadDialog != null) {
                                rewardLoadDialog.dismiss();
                            }
                            if (contextLadingReward != null) {
                                try {
                                    Class rewardPortraitADActivity = Class.forName("com.jalvario.sdk.reward.ArRewardPortraitADActivity");
                                    b rewardAdActivity = (b) rewardPortraitADActivity.newInstance();
                                    rewardAdActivity.finishRewoard();
                                } catch (Throwable e) {

                                }
                            }
                        }
                    }
            );
        } catch (Throwable e) {
            // If the view group cannot be built there is nothing to show, so neither the activity
            // nor the dialog is tried.
            return;
        }
        try {
            LogTag.d("ArRewordViewUtil", "---loading--activity");
            // Assigning a new map to d_2.ʻ replaces whatever it held, including the reward view
            // group stored there by onAdShow.
            Map<String,Object> map = new HashMap<>();
            map.put("arRewardViewGroup",ladingViewGroup);
            d_2.ʻ=map;

            Intent intent = new Intent();
            Class rewardPortraitADActivity = Class.forName("com.jalvario.sdk.reward.ArRewardPortraitADActivity");
            b rewardAdActivity = (b) rewardPortraitADActivity.newInstance();
            // Read before startActivity, so it stays set even if the launch below throws and the
            // dialog fallback runs.
            contextLadingReward = rewardAdActivity.getRewardContex();
            intent.putExtra("map_key","arRewardViewGroup");
            intent.setClass(contextRewordLoad, rewardPortraitADActivity);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when contextRewordLoad is not
            // an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextRewordLoad.startActivity(intent);

        } catch (Throwable e) {
            try {
                LogTag.d("ArRewordViewUtil", "---loading--dialog");
                rewardLoadDialog = new RewardDialog(contextRewordLoad, R.style.ar_rews_dialog,
                        ladingViewGroup, false, rewardListener);
                if (rewardLoadDialog != null) {
                    // Unlike the main reward dialog, this one can be dismissed by the back key or
                    // a touch outside it.
                    rewardLoadDialog.setCancelable(true);
                    rewardLoadDialog.setCanceledOnTouchOutside(true);
                }
                if (rewardLoadDialog != null) {
                    rewardLoadDialog.show();
                }
            } catch (Throwable throwable) {

            }

        }
    }

    /**
     * Starts a rewarded ad request for placement_id and returns the helper that drives loading.
     * rewardListener.onAdRequest is called before the helper is even constructed, so it precedes
     * every other callback this method wires up.
     */
    public ArRewardViewHelper rewardApi(String placement_id, final SelfApiListener adlistener, final e_2 rewardListener) {

        //请求广告
        rewardListener.onAdRequest();

        ldRewardViewHelper = new ArRewardViewHelper(activity, placement_id, new ImageRewardLoadSuccessListener() {
            @Override
            public void onAdLoad(ApiBean bean) {
                //广告加载成功
                apiBean = bean;
                // Here successAd fires on load, whereas splashApi fires it on show.
                rewardListener.onAdLoad();
                adlistener.successAd();
            }

            @Override
            public void onAdShow(Context context, int orientation) {
                // Stored before the view group is built so that finishRewardAct, showRewardDialog
                // and the launch below pick the matching activity class.
                videoOrientation = orientation;
                //广告展示
                ldRewardViewGroup = new ArRewardViewGroup(context, apiBean, new ImageRewardListener() {
                    @Override
                    public void onAdLoad() {

                    }

                    @Override
                    public void onAdShow(Context context) {

                    }

                    @Override
                    public void onAdBarClick() {
                        //广告点击事件
                        rewardListener.onClick();
                    }

                    @Override
                    public void onAdError(String errorStr) {
                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        if (contextReward != null) {
                            finishRewardAct();
                        }
                        rewardListener.ʻ(errorStr);
                    }


                    @Override
                    public void onAdClose() {
                        //广告关闭
                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        if (contextReward != null) {
                            finishRewardAct();
                        }
                        rewardListener.onAdClose();
                    }

                    @Override
                    public void onRewardVertify(String msg) {
                        //激励广告校验回调
                        rewardListener.ʼ(msg);
                    }

                    @Override
                    public void onVideoCompleted(String adId, String adTitle, String adDesc,
                                                 String adIcon, String adImg, String adVideo,
                                                 String linkUrl, int clickType, String adType,
                                                 List<String> download_start, List<String> download_active, List<String> download_failed, List<String> download_finish, List<String> install_finish, List<String> click_download, List<String> install_start, List<String> video_error, List<String> complete_play, List<String> close_ad) {
                        rewardListener.onVideoComplete();
                        //加载落地页广告
                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        if (contextReward != null) {
                            finishRewardAct();
                        }
                        startRewardLoadingAct(adId, adTitle,
                                adDesc,
                                adIcon,
                                adImg, adVideo, linkUrl, clickType, adType, download_start, download_active, download_failed, download_finish, install_finish, click_download,
                                install_start, video_error, complete_play, close_ad, rewardListener);
                    }

                    @Override
                    public void showDialog() {
                        // showRewardDialog picks the activity class from videoOrientation as
                        // stored by the latest onAdShow.
                        showRewardDialog();
                    }

                    @Override
                    public void requestNext() {
                        if (rewardDialog != null) {
                            rewardDialog.dismiss();
                        }
                        if (contextReward != null) {
                            finishRewardAct();
                        }
                    }
                });
                try {
                    // 开启激励广告
                    contextRewordLoad = context;
                    if (isLoad) {
                        isLoad=false;
                        try {
                            if (ldRewardViewGroup != null) {
                                try {
                                    LogTag.d("ArRewordViewUtil", "---Activity: orientation--" + orientation);
                                    // 开启激励广告
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("arRewardViewGroup",ldRewardViewGroup);
                                    // Replaces the static map with one holding only this view
                                    // group, under the key that the Intent below carries.
                                    d_2.ʻ=map;

                                    Intent intent = new Intent();
                                    Class rewardClass;
                                    if (videoOrientation == 2) {
                                        // 竖屏
                                        LogTag.d("LDRewordViewUtil", "---竖屏: ");
                                        rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardPortraitADActivity");
                                    } else {
                                        // 横屏
                                        LogTag.d("LDRewordViewUtil", "---横屏: ");
                                        rewardClass = Class.forName("com.jalvario.sdk.reward.ArRewardLandscapeADActivity");
                                    }
                                    b rewardAdActivity = (b) rewardClass.newInstance();
                                    // Set before the launch, so once this line has run the
                                    // teardown callbacks call finishRewardAct even if
                                    // startActivity then throws.
                                    contextReward = rewardAdActivity.getRewardContex();
                                    intent.putExtra("map_key","arRewardViewGroup");
                                    intent.setClass(context, rewardClass);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);

                                } catch (Throwable e) {
                                    // Fallback when any step of the activity launch throws: a
                                    // RewardDialog that the back key and outside touches cannot
                                    // dismiss, so only the teardown callbacks close it.
                                    try {
                                        LogTag.d("ArRewordViewUtil", "---dialog");
                                        rewardDialog = new RewardDialog(context, R.style.ar_rews_dialog,
                                                ldRewardViewGroup, false, rewardListener);
                                        rewardDialog.setCancelable(false);
                                        rewardDialog.setCanceledOnTouchOutside(false);
                                        if (rewardDialog != null) {
                                            rewardDialog.show();
                                        }
                                    } catch (Throwable throwable) {
                                        // If the dialog also fails, the fixed message goes to
                                        // rewardListener.ʻ and onAdShow is never reported.
                                        rewardListener.ʻ("请重新加载广告");
                                        return;
                                    }

                                }
                            }
                            // Reached after the activity started or the dialog showed, or when
                            // ldRewardViewGroup is null; a throw from the listener itself becomes
                            // the same fixed message.
                            try {
                                rewardListener.onAdShow();
                            } catch (Throwable throwable) {
                                rewardListener.ʻ("请重新加载广告");
                                return;
                            }
                        } catch (Throwable e1) {
                            rewardListener.ʻ("请重新加载广告");
                        }
                    }
                } catch (Throwable e1) {
                    rewardListener.ʻ("请重新加载广告");
                }
            }

            @Override
            public void requestNext(String errCode) {
                //加载失败
                rewardListener.ʻ(errCode);
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
                if (contextReward != null) {
                    finishRewardAct();
                }
            }
        });

        return ldRewardViewHelper;
    }

    /**
     * Reports onAdRequest, wraps splashListener in a SplashParentIBiz, and hands it, together with
     * the container and placement, to a new SplashHeadAd that the caller keeps. It uses its own
     * activity parameter, not the field, so it works with either constructor.
     */
    public SplashHeadAd splashApi(Activity activity, ViewGroup viewGroup, String placement_id, SelfApiListener adlistener, f_2 splashListener) {
        splashListener.onAdRequest();
        SplashParentIBiz callBack = new SplashParentIBiz() {
            @Override
            public void onClicked() {
                splashListener.onClick();
            }

            @Override
            public void onDismiss() {
                splashListener.onAdDismissed();
            }

            @Override
            public void onFailed(String errorStr) {
                LogTag.d("Splashad  splashApi","onFailed"+errorStr);
                splashListener.onNoAd(errorStr);
            }

            @Override
            public void onShow() {
                LogTag.d("Splashad  splashApi","onShow");
                // For splash ads successAd fires on show, not on load as in rewardApi.
                adlistener.successAd();
                splashListener.onAdShow();
            }

            @Override
            public void onSuccess() {
                LogTag.d("Splashad  splashApi","onSuccess");
                splashListener.onAdLoad();
            }
        };
        return new SplashHeadAd(activity, viewGroup, callBack, placement_id);
    }

    /**
     * Leaves activity null, so rewardApi called on an instance built this way passes null to
     * ArRewardViewHelper.
     */
    public ArApiProcesser(Context mContext) {
        this.mContext = mContext;
    }
}
