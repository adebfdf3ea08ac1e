/*
 * Exercises the splash activity: with storage granted it fetches the ad config from a local
 * server, stores the entry and the open-ad and privacy ids, and moves on to XNX_Start_Activity
 * without waiting for its fallback timer. Further tests cover the storage permission request and
 * its answers, every splash ad mode including a failing open ad, a config with no entry for this
 * package, and a reply that is not JSON. reset clears the static config list and ids and sets
 * isActive_adMob back to true, because these survive between tests; stop shuts the server down
 * after each test.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;

import host.ConfigServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private ConfigServer server;

    @Before
    public void reset() {
        XNX_SplashScreen.xnsvideo_data.clear();
        AdConfig.ADMOB_OPEN_AD = null;
        AdConfig.PRIVACY_POLICY = null;
        AdConfig.isActive_adMob = true;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void grantedStorageLoadsConfigAndOpensStartScreen() throws Exception {
        // The assertions below expect the default served entry to have splashmode off and the
        // local ids.
        server = Device.serveConfig(null);
        Device.grantStorage();
        XNX_SplashScreen splash = Robolectric.buildActivity(XNX_SplashScreen.class).setup().get();

        assertStartScreen(startedBeforeFallbackTimer());
        // Once it has handed over to the start screen, the splash finishes itself.
        assertTrue(splash.isFinishing());
        assertEquals(1, XNX_SplashScreen.xnsvideo_data.size());
        AdConfigEntry config = XNX_SplashScreen.xnsvideo_data.get(0);
        assertEquals("off", config.splashmode);
        assertEquals("local-fb-splash-inter", config.fb_splash_inter);
        assertEquals("local-admob-openadid", AdConfig.ADMOB_OPEN_AD);
        assertEquals("http://localhost/privacypolicy", AdConfig.PRIVACY_POLICY);
    }

    @Test
    public void storageRequestGoesOnWithReadAloneAndClosesSplashWhenBothAreRefused() throws Exception {
        server = Device.serveConfig(null);
        XNX_SplashScreen splash = Robolectric.buildActivity(XNX_SplashScreen.class).setup().get();
        // Both storage permissions are asked for in one request, write first.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked));
        // Clears intents started so far, so nothing started before the answer can satisfy the
        // check below.
        shadowOf(Device.app()).clearNextStartedActivities();
        // Write refused but read granted is enough for the splash to go on to the start screen.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertStartScreen(startedBeforeFallbackTimer());

        // A second splash still waiting for an answer has not finished; refusing both permissions
        // makes it finish.
        XNX_SplashScreen refused = Robolectric.buildActivity(XNX_SplashScreen.class).setup().get();
        assertFalse(refused.isFinishing());
        refused.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }

    @Test
    public void everySplashAdModeEndsOnStartScreenEvenWhenTheOpenAdFails() throws Exception {
        // The sample is read as text so each round can rewrite its splashmode and open-ad unit by
        // plain string replacement.
        String sample = new String(Device.class.getResourceAsStream("/config.json").readAllBytes(), StandardCharsets.UTF_8);
        Device.grantStorage();
        // An empty open-ad unit id makes that ad fail to load.
        for (String[] modeAndUnit : new String[][]{{"fb", "unit"}, {"admob", "unit"}, {"openapp", "unit"}, {"openapp", ""}}) {
            // Cleared every round because the list is static and the assertion reads entry 0,
            // which would otherwise belong to an earlier mode.
            XNX_SplashScreen.xnsvideo_data.clear();
            // The replacement only matches the exact text "splashmode": "off" with one space, so
            // the sample must keep that spacing or every round silently stays off.
            server = Device.serveConfig(sample.replace("\"splashmode\": \"off\"", "\"splashmode\": \"" + modeAndUnit[0] + "\"")
                    .replace("local-admob-openadid", modeAndUnit[1]));
            Robolectric.buildActivity(XNX_SplashScreen.class).setup();

            assertStartScreen(startedBeforeFallbackTimer());
            assertEquals(modeAndUnit[0], XNX_SplashScreen.xnsvideo_data.get(0).splashmode);
            // Each round's server is stopped before the field is overwritten, leaving only the
            // last for stop().
            server.stop();
        }
    }

    @Test
    public void unknownPackageLeavesTheStartScreenToTheFallbackTimer() throws Exception {
        // "{}" has no key for this package, so no entry is added and nothing starts within the
        // helper's wait.
        server = Device.serveConfig("{}");
        Device.grantStorage();
        Robolectric.buildActivity(XNX_SplashScreen.class).setup();

        assertNull(startedBeforeFallbackTimer());
        assertTrue(XNX_SplashScreen.xnsvideo_data.isEmpty());
        // The start screen comes only from the fallback timer, which Device.nextStarted leaves to
        // run.
        assertStartScreen(Device.nextStarted());
    }

    @Test
    public void bodyThatIsNotJsonAddsPlaceholderAndOpensStartScreen() throws Exception {
        // A plain JDK HttpServer on a free loopback port (port 0) answers 200 with HTML, so the
        // app gets a successful reply whose body is not JSON.
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body = "<html>Service Unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        try {
            // Points the app at this server through the static config URL.
            AdConfig.APP_CONFIG_URL = "http://127.0.0.1:" + plain.getAddress().getPort() + "/";
            Device.grantStorage();
            XNX_SplashScreen splash = Robolectric.buildActivity(XNX_SplashScreen.class).setup().get();

            assertStartScreen(startedBeforeFallbackTimer());
            assertTrue(splash.isFinishing());
            assertEquals(1, XNX_SplashScreen.xnsvideo_data.size());
            // A body that is not JSON still yields one entry, with an empty splashmode.
            assertEquals("", XNX_SplashScreen.xnsvideo_data.get(0).splashmode);
        } finally {
            // stop(0) closes at once, and the finally block runs it even when an assertion failed.
            plain.stop(0);
        }
    }

    private static void assertStartScreen(Intent next) {
        // Only the target class is compared; extras are not checked.
        assertNotNull(next);
        assertEquals(XNX_Start_Activity.class.getName(), next.getComponent().getClassName());
    }

    /** Waits 4 s at most, so the 7 s fallback timer can't stand in; moves the looper clock for delayed posts. */
    private static Intent startedBeforeFallbackTimer() throws InterruptedException {
        // Each round moves the looper clock 1 s so delayed posts come due, settles, and checks for
        // a started activity; between rounds the thread sleeps 50 ms, 80 × 50 ms = 4 s of real
        // time, so network replies can arrive.
        for (int i = 0; i < 80; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Device.settle();
            Intent next = shadowOf(Device.app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
