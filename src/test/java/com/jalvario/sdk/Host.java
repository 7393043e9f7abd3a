package com.jalvario.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvario.sdk.reward.ArRewardVideoAD;
import com.jalvario.sdk.util.ARConstant;

import adserver.AdServer;
import e.c.a.e_2;
import e.c.a.f_2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The host's part for the example and the tests: what Android and the device do around the SDK.
 */
public final class Host {

    /** Starts the ad server stand-in on a free port and points the SDK at it. */
    public static AdServer startServer() throws IOException {
        AdServer server = new AdServer(0);
        ARConstant.adServerUrl = server.base();
        return server;
    }

    /** The app's reward listener: hands each callback on as a line. */
    public static e_2 recorder(Consumer<String> heard) {
        return new e_2() {
            public void onAdRequest() { heard.accept("onAdRequest"); }
            public void onAdLoad() { heard.accept("onAdLoad"); }
            public void onAdShow() { heard.accept("onAdShow"); }
            public void onClick() { heard.accept("onClick"); }
            public void onAdClose() { heard.accept("onAdClose"); }
            public void onVideoComplete() { heard.accept("onVideoComplete"); }
            public void ʻ(String msg) { heard.accept("error " + msg); }
            public void ʼ(String msg) { heard.accept("reward " + msg); }
        };
    }

    /** The app's splash listener: hands each callback on as a line. */
    public static f_2 splashRecorder(Consumer<String> heard) {
        return new f_2() {
            public void onAdRequest() { heard.accept("onAdRequest"); }
            public void onClick() { heard.accept("onClick"); }
            public void onAdDismissed() { heard.accept("onAdDismissed"); }
            public void onNoAd(String msg) { heard.accept("onNoAd " + msg); }
            public void onAdShow() { heard.accept("onAdShow"); }
            public void onAdLoad() { heard.accept("onAdLoad"); }
        };
    }

    /** Loads and shows a reward ad as an app does, then starts the screen it asks for. */
    public static ActivityController<Activity> showReward(Activity host, String placement, List<String> events) throws Exception {
        ArRewardVideoAD ad = new ArRewardVideoAD(host, placement, recorder(events::add));
        ad.onLoad();
        waitUntil(() -> events.contains("onAdLoad"));
        ad.onShow(host);
        return launch(nextStarted());
    }

    /** Runs the main thread until done holds; the SDK's network work runs on its own threads. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Destroys the activity if it has asked to finish, as Android would. */
    public static boolean destroyIfFinishing(ActivityController<Activity> controller) {
        boolean finishing = controller.get().isFinishing();
        if (finishing) {
            controller.pause().stop().destroy();
        }
        return finishing;
    }

    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the control that carries the word. */
    public static void tap(View root, String word) {
        find(root, v -> v instanceof TextView && word.contentEquals(((TextView) v).getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ad's icon, title and description bar. */
    public static void tapBar(View root) {
        find(root, v -> v instanceof LinearLayout && v.hasOnClickListeners()).performClick();
    }

    public static ShadowVideoView video(View root) {
        return shadowOf((VideoView) find(root, v -> v instanceof VideoView));
    }

    /** Ends the video on screen, as the device does when it has played through. */
    public static void endVideo(Activity activity) {
        video(activity.getWindow().getDecorView()).getOnCompletionListener().onCompletion(null);
    }
}
