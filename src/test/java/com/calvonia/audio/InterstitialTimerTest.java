/*
 * Checks the game interstitial that XNX_MainActivity starts on a timer once resumed. The ad
 * appears only after interad_duration milliseconds, and its image opens the chosen game mode's
 * page in a Chrome custom tab. A second ad waits until the first is closed. Each mode is chosen by
 * setting chkintergamead on the sample configuration.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTimerTest {
    private AdConfigEntry config;
    private ActivityController<XNX_MainActivity> main;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        config.chkintergamead = "gamezop";
        Device.registerMedia();
        main = Robolectric.buildActivity(XNX_MainActivity.class).setup();
    }

    private static Intent startedAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(Device.app()).getNextStartedActivity();
    }

    private Activity gameAdAfterTheDelay() throws Exception {
        // This brackets the delay. For example, with "5000" the looper is first advanced 4000 ms
        // with nothing started, then 1000 ms more, by which point the ad must have been asked for.
        long delay = Long.parseLong(config.interad_duration);
        assertNull(startedAfter(delay - 1000));
        Intent ad = startedAfter(1000);
        assertEquals(XNX_AutoGameInter.class.getName(), ad.getComponent().getClassName());
        return Device.show(ad);
    }

    @Test
    public void timerOpensTheGameAdWhoseImageOpensTheModesPageAndCloseAllowsTheNext() throws Exception {
        String[][] modes = {{"gamezop", config.gamezop_url}, {"qureka", config.qureka_url}, {"three", config.three_url}};
        for (String[] mode : modes) {
            config.chkintergamead = mode[0];
            // A pause and resume arms the timer again, for the mode just set.
            main.pause().resume();
            Activity ad = gameAdAfterTheDelay();
            ad.findViewById(R.id.iv_main).performClick();
            Intent page = shadowOf(Device.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(mode[1], page.getDataString());
            // The page intent targets Chrome and carries the custom-tabs session and toolbar
            // colour extras, the colour being the app's primary colour.
            assertEquals("com.android.chrome", page.getPackage());
            assertTrue(page.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
            assertEquals(ContextCompat.getColor(ad, R.color.colorPrimary), page.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));

            ad.findViewById(R.id.iv_close).performClick();
            // Closing finishes the ad, which the next turn of the loop relies on to get a new one.
            assertTrue(ad.isFinishing());
        }
    }

    @Test
    public void noSecondGameAdOpensUntilTheFirstIsLeft() throws Exception {
        Activity ad = gameAdAfterTheDelay();
        main.pause().resume();
        // A full delay passes with the first ad still open, and nothing new is started.
        assertNull(startedAfter(Long.parseLong(config.interad_duration)));

        ad.onBackPressed();
        main.pause().resume();
        gameAdAfterTheDelay();
    }
}
