/*
 * Gives each test a freshly started ad server and a Robolectric Activity before it runs, and stops
 * the server after it; events collects the callbacks a test records.
 */
package com.jalvario.sdk;

import android.app.Activity;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each test's host: the ad server stand-in, an Activity, and the callbacks heard. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * JUnit makes a new instance for each test, so events never carry over between tests.
     */
    protected final List<String> events = new ArrayList<>();
    protected AdServer server;
    protected Activity host;

    @Before
    public void startHost() throws Exception {
        server = Host.startServer();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String last() {
        // Throws IndexOutOfBoundsException if nothing has been recorded yet.
        return events.get(events.size() - 1);
    }
}
