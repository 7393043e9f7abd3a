package com.jalvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.jalvario.sdk.helper.ArFileProvider;
import com.jalvario.sdk.reward.ArRewardLadingViewGroup;

import e.c.a.a;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The landing page after the video: download and install, open the link, close; the file provider. */
public class LandingTest extends SdkTestBase {

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots for the process; Robolectric gives each test new dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private ActivityController<Activity> landingOf(String placement) throws Exception {
        ActivityController<Activity> video = Host.showReward(host, placement, events);
        Host.endVideo(video.get());
        Host.destroyIfFinishing(video);
        return Host.launch(Host.nextStarted());
    }

    @Test
    public void downloadAdDownloadsInstallsAndCloses() throws Exception {
        ActivityController<Activity> landing = landingOf("reward_portrait");

        Host.tap(landing.get().getWindow().getDecorView(), "立即下载");
        Host.waitUntil(() -> server.hits.containsAll(List.of("click_download?ad=p1", "install_start?ad=p1")));
        assertTrue(server.hits.indexOf("download_start?ad=p1") < server.hits.indexOf("download_finish?ad=p1"));
        assertEquals("onClick", last());
        Intent install = Host.nextStarted();
        assertEquals("content://com.jalvario.sdk.arfileprovider/ar_cache/p1.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(22, new File(host.getCacheDir(), "p1.apk").length());

        Host.tap(landing.get().getWindow().getDecorView(), "关闭");
        assertEquals("onAdClose", last());
        assertTrue(Host.destroyIfFinishing(landing));
        Host.waitUntil(() -> server.hits.contains("close_ad?ad=p1"));
    }

    @Test
    public void linkAdOpensItsLink() throws Exception {
        ActivityController<Activity> landing = landingOf("reward_landscape");

        Host.tap(landing.get().getWindow().getDecorView(), "查看详情");
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.base() + "/page/l1", view.getDataString());
    }

    @Test
    public void failedDownloadIsPingedAndInstallsNothing() throws Exception {
        List<String> none = List.of();
        List<String> failed = List.of(server.base() + "/track/download_failed?ad=x");
        ArRewardLadingViewGroup landing = new ArRewardLadingViewGroup(host, "x", "title", "desc", "", "", "",
                server.base() + "/files/missing.apk", 2, "reward", none, none, failed, none, none, none, none,
                none, none, none, Host.recorder(events::add), () -> events.add("dismissed"));

        Host.tap(landing, "立即下载");
        Host.waitUntil(() -> server.hits.contains("download_failed?ad=x"));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertNull(Host.nextStarted());
    }

    @Test
    public void fileProviderServesFilesUnderTheCachePathOnly() {
        a provider = new ArFileProvider();
        String authority = host.getPackageName() + ".arfileprovider";

        assertEquals("content://com.jalvario.sdk.arfileprovider/ar_cache/x.apk",
                provider.getUriFile(host, authority, new File(host.getCacheDir(), "x.apk")).toString());
        assertThrows(IllegalArgumentException.class,
                () -> provider.getUriFile(host, authority, new File(host.getFilesDir(), "x.apk")));
    }
}
