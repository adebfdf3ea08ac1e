/*
 * Checks the application class on Robolectric: starting the app registers a notification channel,
 * and loadAds fetches the ad config from a local ConfigServer, fills
 * XNX_MyApplication.xnsvideo_data and AdConfig.ADMOB_INTER_AD, then calls back ready or failed.
 * The config list and ad id are static, so reset clears them before each test and stop shuts the
 * server down after it. The loadAds helper turns the callback into a recorded word by polling: it
 * sleeps on the test thread and idles the main looper so posted work runs.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import host.ConfigServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final List<String> results = new ArrayList<>();
    private ConfigServer server;

    @Before
    public void reset() {
        // Both fields are static, so without this reset a previous test's entries would raise the
        // size counts asserted below.
        XNX_MyApplication.xnsvideo_data.clear();
        AdConfig.ADMOB_INTER_AD = null;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startCreatesNotificationChannel() {
        // The channel must exist from application start alone; no activity is built first.
        NotificationManager manager = Device.app().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(XNX_MyApplication.CHANNEL_1_ID));
    }

    @Test
    public void loadAdsFillsConfigAndReportsReady() throws Exception {
        server = Device.serveConfig(null);
        loadAds();

        assertEquals(List.of("ready"), results);
        // The default served config yields exactly one entry, and the assertions expect its
        // interstitial id to be copied into AdConfig as well.
        assertEquals(1, XNX_MyApplication.xnsvideo_data.size());
        assertEquals("local-admob-interid", XNX_MyApplication.xnsvideo_data.get(0).admob_interid);
        assertEquals("local-admob-interid", AdConfig.ADMOB_INTER_AD);
    }

    @Test
    public void entryWithoutRequiredKeyReportsFailureAndKeepsEarlierEntries() throws Exception {
        // Copies the sample's first entry, drops its privacypolicy key and appends it, so the
        // served list holds one good entry followed by one bad one.
        JSONObject configs = new JSONObject(new String(Device.class.getResourceAsStream("/config.json").readAllBytes(), StandardCharsets.UTF_8));
        JSONArray entries = configs.getJSONArray("com.calvonia.audio");
        JSONObject incomplete = new JSONObject(entries.getJSONObject(0).toString());
        incomplete.remove("privacypolicy");
        entries.put(incomplete);
        server = Device.serveConfig(configs.toString());
        loadAds();

        // Failure is reported once the bad entry is reached, yet the good entry parsed before it
        // stays in the list.
        assertEquals(List.of("failed"), results);
        assertEquals(1, XNX_MyApplication.xnsvideo_data.size());
        assertEquals("http://localhost/privacypolicy", XNX_MyApplication.xnsvideo_data.get(0).privacypolicy);
    }

    private void loadAds() throws InterruptedException {
        ((XNX_MyApplication) Device.app()).loadAds(new XNX_MyApplication.StartAdListener() {
            @Override
            public void onAdReady() {
                results.add("ready");
            }

            @Override
            public void onAdFailed() {
                results.add("failed");
            }
        });
        // Waits at most 200 × 50 ms = 10 s and stops as soon as either callback has fired; each
        // round idles the main looper so work posted by the network reply runs.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
