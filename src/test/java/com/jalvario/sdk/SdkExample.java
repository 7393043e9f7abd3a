package com.jalvario.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.jalvario.sdk.process.ArApiProcesser;
import com.jalvario.sdk.reward.ArRewardVideoAD;
import com.wj.mobads.AdInitConfig;
import com.wj.mobads.manager.center.SdkSupplier;
import com.wj.mobads.manager.custom.RewardCustomAdapter;

import adserver.AdServer;
import e.c.a.e_2;
import e.c.a.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.SoftReference;

/**
 * How an app uses the SDK, against the ad server stand-in: mvn -B test -Dtest=SdkExample
 * Only the host's part is done here (the server, an Activity, starting the activities that the SDK
 * asks for, the end of the video); every callback is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * The last printed line; the waits below poll it to learn that a callback has arrived.
     */
    private String last = "";

    private void say(String line) {
        last = line;
        System.out.println("[example] " + line);
    }

    private e_2 rewardListener(String name) {
        return Host.recorder(event -> say(name + " " + event));
    }

    private ActivityController<Activity> showStarted() throws Exception {
        Intent intent = Host.nextStarted();
        say("started " + intent.getComponent().getShortClassName());
        // Under Robolectric a started activity is only recorded, so the next intent is taken and
        // its screen launched by hand.
        return Host.launch(intent);
    }

    private void printStarted() {
        Intent intent = Host.nextStarted();
        // Link and install intents are printed by action, data and type rather than by component.
        say("started " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
    }

    @Test
    public void run() throws Exception {
        AdServer server = Host.startServer();
        Activity host = Robolectric.setupActivity(Activity.class);

        // A missing slot id is refused, and later calls throw nothing
        ArRewardVideoAD empty = new ArRewardVideoAD(host, "", rewardListener("empty"));
        empty.onLoad();
        empty.onShow(host);

        // An unknown placement
        new ArRewardVideoAD(host, "unknown", rewardListener("unknown")).onLoad();
        // Only the prefix is matched, because the rest of the error text is not fixed here.
        Host.waitUntil(() -> last.startsWith("unknown error"));

        // The portrait download ad, played to the end, then its landing page
        ArRewardVideoAD portrait = new ArRewardVideoAD(host, "reward_portrait", rewardListener("portrait"));
        portrait.onLoad();
        // Loading is asynchronous, so each onShow waits for onAdLoad first.
        Host.waitUntil(() -> last.equals("portrait onAdLoad"));
        portrait.onShow(host);
        ActivityController<Activity> video = showStarted();
        Host.endVideo(video.get());
        say("video screen finished: " + Host.destroyIfFinishing(video));
        ActivityController<Activity> landing = showStarted();
        Host.tap(landing.get().getWindow().getDecorView(), "立即下载");
        // The install_start ping arrives asynchronously and is awaited before the started intent
        // is read.
        Host.waitUntil(() -> server.hits.contains("install_start?ad=p1"));
        printStarted();
        Host.tap(landing.get().getWindow().getDecorView(), "关闭");
        say("landing screen finished: " + Host.destroyIfFinishing(landing));

        // The landscape link ad: bar tap, end, landing action opens the link
        ArRewardVideoAD landscape = new ArRewardVideoAD(host, "reward_landscape", rewardListener("landscape"));
        landscape.onLoad();
        Host.waitUntil(() -> last.equals("landscape onAdLoad"));
        landscape.onShow(host);
        video = showStarted();
        // The bar link can be opened in the middle of the video; the video still has to be ended
        // afterwards.
        Host.tapBar(video.get().getWindow().getDecorView());
        printStarted();
        Host.endVideo(video.get());
        Host.destroyIfFinishing(video);
        landing = showStarted();
        Host.tap(landing.get().getWindow().getDecorView(), "查看详情");
        printStarted();

        // Closing before the end asks first; 取消 keeps playing, 确定 closes
        ArRewardVideoAD closed = new ArRewardVideoAD(host, "reward_landscape", rewardListener("closed"));
        closed.onLoad();
        Host.waitUntil(() -> last.equals("closed onAdLoad"));
        closed.onShow(host);
        video = showStarted();
        Host.tap(video.get().getWindow().getDecorView(), "关闭");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        say("still playing: " + !video.get().isFinishing());
        Host.tap(video.get().getWindow().getDecorView(), "关闭");
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Host.destroyIfFinishing(video);

        // The splash ad in a container: tap, then skip; and an unknown placement
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        f_2 splashListener = Host.splashRecorder(event -> say("splash " + event));
        new ArApiProcesser(host).splashApi(host, container, "splash", () -> say("splash successAd"), splashListener);
        Host.waitUntil(() -> last.equals("splash onAdShow"));
        // The ad view is at child 0 and the skip control at child 1.
        say("splash skip control: " + ((android.widget.TextView) container.getChildAt(1)).getText());
        container.getChildAt(0).performClick();
        printStarted();
        // The skip label shows the countdown, which reads 5 right after onAdShow.
        Host.tap(container, "跳过 5");
        say("splash views left: " + container.getChildCount());
        // The container and listener are reused; an unknown placement reports onNoAd.
        new ArApiProcesser(host).splashApi(host, container, "unknown", () -> say("splash successAd"), splashListener);
        Host.waitUntil(() -> last.startsWith("splash onNoAd"));

        // An app's own adapter on RewardCustomAdapter
        AdInitConfig.Companion.setAppId("app-1");
        AdInitConfig.Companion.setRewardTime(30);
        RewardCustomAdapter adapter = new RewardCustomAdapter(new SoftReference<>(host),
                supplier -> say("adapterVideoCached " + supplier.adspotId)) {
        };
        adapter.sdkSupplier = new SdkSupplier();
        adapter.sdkSupplier.adspotId = "slot-9";
        say("extraInfo " + adapter.extraInfo("http://img/1.png"));
        say("extraInfoSig " + adapter.extraInfoSig("http://img/1.png"));
        adapter.handleCached();
        // This class has no @After, so the server is stopped here.
        server.stop();
    }
}
