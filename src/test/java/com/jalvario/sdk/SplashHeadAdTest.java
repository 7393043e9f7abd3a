/*
 * Tests the splash ad that ArApiProcesser.splashApi puts into a FrameLayout set as the host's
 * content. The ad and a skip countdown are added as two children, and a tap on the ad reports a
 * click and opens its link. The skip control or the countdown reaching zero removes both and
 * reports onAdDismissed once, and an unknown placement reports onNoAd and adds nothing.
 * Main-looper time is advanced by hand to drive the countdown.
 */
package com.jalvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvario.sdk.process.ArApiProcesser;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Splash: show, tap, skip, countdown end, failure. */
public class SplashHeadAdTest extends SdkTestBase {
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        container = new FrameLayout(host);
        host.setContentView(container);
    }

    private void show(String placement) {
        new ArApiProcesser(host).splashApi(host, container, placement, () -> events.add("successAd"),
                Host.splashRecorder(events::add));
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsTheAdWhoseTapOpensTheLinkAndSkipDismissesItOnce() throws Exception {
        show("splash");
        Host.waitUntil(() -> events.contains("onAdShow"));
        // successAd comes from the callback passed to splashApi and falls between onAdLoad and
        // onAdShow.
        assertEquals(List.of("onAdRequest", "onAdLoad", "successAd", "onAdShow"), events);
        assertEquals(2, container.getChildCount());

        container.getChildAt(0).performClick();
        assertEquals("onClick", events.get(4));
        assertEquals(server.base() + "/page/s1", Host.nextStarted().getDataString());

        Host.tap(container, "跳过 5");
        // Idling past the countdown after a skip proves that onAdDismissed is not reported a
        // second time.
        idleFor(6);
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onAdDismissed"), events.subList(5, events.size()));
    }

    @Test
    public void countdownDismissesTheAdAtZero() throws Exception {
        show("splash");
        Host.waitUntil(() -> events.contains("onAdShow"));

        // Countdown trace: the label reads 跳过 5 at first and 跳过 4 after 1 s, both views are still
        // there after 4 s, and they are gone by 6 s.
        idleFor(1);
        assertNotNull(Host.find(container, v -> v instanceof TextView && "跳过 4".contentEquals(((TextView) v).getText())));
        idleFor(3);
        assertEquals(2, container.getChildCount());
        idleFor(2);
        assertEquals(0, container.getChildCount());
        assertEquals(1, Collections.frequency(events, "onAdDismissed"));
    }

    @Test
    public void unknownPlacementGivesNoAd() throws Exception {
        show("unknown");
        Host.waitUntil(() -> events.size() == 2);

        assertEquals("onAdRequest", events.get(0));
        assertTrue(events.get(1).startsWith("onNoAd 广告加载失败"));
        assertEquals(0, container.getChildCount());
    }
}
