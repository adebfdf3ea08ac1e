/*
 * Checks that the two start screens chain by button: the first screen's start button launches
 * XNX_Start_ActivityTWO, and that screen's button launches XNX_MainActivity. The intent from the
 * first click is shown through Device.show, so the second screen is tested as it was launched, not
 * built fresh.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @Test
    public void startButtonsLeadToMainScreen() throws Exception {
        Activity first = Robolectric.buildActivity(XNX_Start_Activity.class).setup().get();
        first.findViewById(R.id.xnx_start_button).performClick();
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(XNX_Start_ActivityTWO.class.getName(), second.getComponent().getClassName());

        Activity two = Device.show(second);
        two.findViewById(R.id.xnx_start_two_button).performClick();
        assertEquals(XNX_MainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }
}
