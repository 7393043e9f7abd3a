/*
 * Drives ArRewardVideoAD against the local ad server: the placement picks the portrait or
 * landscape activity, the video is played to its end, closed with a confirmation, or fails, and
 * bad input (unknown placement, null activity) and a failing startActivity are covered. Each test
 * checks the listener events recorded in events and, where needed, the tracking hits the server
 * kept.
 */
package com.jalvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;

import com.jalvario.sdk.reward.ArRewardLadingViewGroup;
import com.jalvario.sdk.reward.ArRewardLandscapeADActivity;
import com.jalvario.sdk.reward.ArRewardPortraitADActivity;
import com.jalvario.sdk.reward.ArRewardVideoAD;
import com.jalvario.sdk.util.RewardDialog;

import e.c.a.d_2;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Reward video: load, show by orientation, play to the end, close, errors, invalid input. */
public class RewardVideoTest extends SdkTestBase {


    @Test
    public void portraitAdPlaysToTheEndThenOpensTheLandingPage() throws Exception {
        ActivityController<Activity> video = Host.showReward(host, "reward_portrait", events);
        assertEquals(ArRewardPortraitADActivity.class, video.get().getClass());

        Host.endVideo(video.get());
        // The reward event falls between onAdShow and onVideoComplete.
        assertEquals(List.of("onAdRequest", "onAdLoad", "onAdShow", "reward 奖励已发放", "onVideoComplete"), events);
        assertTrue(Host.destroyIfFinishing(video));
        assertFalse(events.contains("onAdClose"));
        // The landing page starts as a second ArRewardPortraitADActivity, and the view stored
        // under the intent's map_key extra must be the landing view group.
        Intent landing = Host.nextStarted();
        assertEquals(ArRewardPortraitADActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(d_2.ʻ.get(landing.getStringExtra("map_key")) instanceof ArRewardLadingViewGroup);
        // The complete_play hit for ad p1 may arrive after the asserts above, so the test polls
        // for it.
        Host.waitUntil(() -> server.hits.contains("complete_play?ad=p1"));
    }

    @Test
    public void landscapeAdShowsInTheLandscapeActivityAndItsBarOpensTheLink() throws Exception {
        ActivityController<Activity> video = Host.showReward(host, "reward_landscape", events);
        assertEquals(ArRewardLandscapeADActivity.class, video.get().getClass());

        // A tap on the bar reports onClick and starts a view of the ad's page on the server.
        Host.tapBar(video.get().getWindow().getDecorView());
        assertEquals("onClick", last());
        assertEquals(server.base() + "/page/l1", Host.nextStarted().getDataString());
    }

    @Test
    public void closingBeforeTheEndAsksFirst() throws Exception {
        ActivityController<Activity> video = Host.showReward(host, "reward_landscape", events);

        // The first close is answered with cancel, so the screen keeps running and no close is
        // reported; only the second close, confirmed, finishes it and reports onAdClose.
        Host.tap(video.get().getWindow().getDecorView(), "关闭");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertFalse(video.get().isFinishing());
        assertFalse(events.contains("onAdClose"));

        Host.tap(video.get().getWindow().getDecorView(), "关闭");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.destroyIfFinishing(video));
        assertEquals("onAdClose", last());
    }

    @Test
    public void videoErrorIsPingedReportedAndClosesTheScreen() throws Exception {
        ActivityController<Activity> video = Host.showReward(host, "reward_portrait", events);

        // The player's error listener is called directly with what = 1, and the reported message
        // ends with that code.
        Host.video(video.get().getWindow().getDecorView()).getOnErrorListener().onError(null, 1, 0);
        assertEquals("error 视频播放失败: 1", last());
        assertTrue(Host.destroyIfFinishing(video));
        // An error finishes the screen without a close event, and the video_error hit for p1 is
        // awaited.
        assertFalse(events.contains("onAdClose"));
        Host.waitUntil(() -> server.hits.contains("video_error?ad=p1"));
    }

    @Test
    public void unknownPlacementReportsAnErrorAndShowsNothing() throws Exception {
        ArRewardVideoAD ad = new ArRewardVideoAD(host, "unknown", Host.recorder(events::add));
        ad.onLoad();
        // Waits for the request and the load failure before onShow, which must then start nothing.
        Host.waitUntil(() -> events.size() == 2);
        ad.onShow(host);

        assertEquals("onAdRequest", events.get(0));
        assertTrue(last().startsWith("error 广告加载失败"));
        assertNull(Host.nextStarted());
    }

    @Test
    public void missingActivityIsRefusedAndLaterCallsThrowNothing() {
        ArRewardVideoAD ad = new ArRewardVideoAD(null, "reward_portrait", Host.recorder(events::add));
        ad.onLoad();
        ad.onShow(host);

        // Across construction, onLoad and onShow the null activity yields exactly one error event.
        assertEquals(List.of("error 有必须参数为空"), events);
        assertNull(Host.nextStarted());
    }

    @Test
    public void showsTheVideoAndThenTheLandingPageInDialogsWhenActivitiesCannotStart() throws Exception {
        ArRewardVideoAD ad = new ArRewardVideoAD(host, "reward_portrait", Host.recorder(events::add));
        ad.onLoad();
        Host.waitUntil(() -> events.contains("onAdLoad"));
        // Every startActivity throws ActivityNotFoundException, which sends the ad into its dialog
        // path.
        ad.onShow(new ContextWrapper(host) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardDialog);
        assertTrue(dialog.isShowing());
        assertEquals("onAdShow", last());

        // Completing the video in the first dialog hides it and shows a second, cancelable dialog
        // holding the landing view.
        Host.video(dialog.getWindow().getDecorView()).getOnCompletionListener().onCompletion(null);
        Dialog landing = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertTrue(Host.find(landing.getWindow().getDecorView(), v -> v instanceof ArRewardLadingViewGroup) != null);
        assertTrue(shadowOf(landing).isCancelable());
        landing.cancel();
        // Cancelling the landing dialog reports onAdClose, which may come later, hence the wait.
        Host.waitUntil(() -> last().equals("onAdClose"));
    }
}
