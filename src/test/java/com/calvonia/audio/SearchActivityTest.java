/*
 * Drives the search screen over a device with three videos: typing into the toolbar's SearchView
 * narrows the list, tapping a row starts the player with the file's path in the "path" extra,
 * every item-click ad mode still ends in that start, and an offline tap only toasts. setUp
 * installs the sample config through Device, clears the static playing flag of
 * XNX_PlayingAudioActivity and adds the videos after granting storage. The search helper builds a
 * fresh activity, types the query and waits for the filtered row count. The started helper settles
 * pending work before reading the next started intent.
 */
package com.calvonia.audio;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.calvonia.svdoplr.Activities.XNX_SearchActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private AdConfigEntry config;
    private File birthday;
    private File garden;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        // This flag is static and would otherwise carry over from another test.
        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        Device.registerMedia();
        Device.grantStorage();
        // The videos are added as Garden, Beach, Birthday, yet the unfiltered list reads Beach,
        // Birthday, Garden, so the list does not follow insertion order.
        garden = Device.addVideo("Movies/Garden.mp4");
        Device.addVideo("DCIM/Camera/Beach.mp4");
        birthday = Device.addVideo("Movies/Birthday.mp4");
    }

    /** Opens the search screen and types the query into the menu's search field. */
    private XNX_SearchActivity search(String query, int expectedRows) throws InterruptedException {
        // A fresh activity per query, so each search starts from the full list.
        XNX_SearchActivity search = Robolectric.buildActivity(XNX_SearchActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Toolbar bar = search.findViewById(R.id.searchToolBar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // Polls up to 100 × 20 ms = 2 s until the adapter holds the expected count; if it never
        // does, the method still returns and the caller's assertions fail instead.
        for (int i = 0; i < 100 && search.mVideoRecyclerView.getAdapter().getItemCount() != expectedRows; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return search;
    }

    private static Intent started(XNX_SearchActivity search) {
        // Settling first lets work posted by the tap, such as ad callbacks, happen before the
        // intent is read; null means nothing was started.
        Device.settle();
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void queryNarrowsTheListAndTapOpensTheMatch() throws Exception {
        XNX_SearchActivity search = Robolectric.buildActivity(XNX_SearchActivity.class).setup().get();
        assertEquals(asList("Beach", "Birthday", "Garden"), Device.rows(search.mVideoRecyclerView));

        // "GAR" matches Garden despite the case, so the filter ignores case.
        search = search("GAR", 1);
        assertEquals(asList("Garden"), Device.rows(search.mVideoRecyclerView));
        Device.tapRow(search.mVideoRecyclerView, 0);
        assertEquals(garden.getPath(), started(search).getStringExtra("path"));
    }

    @Test
    public void adModesOpenTheTappedVideoOnceTheAdClosesOrFails() throws Exception {
        // Without a unit id the ad fails to load.
        for (String unit : new String[]{"local-unit", ""}) {
            // Six runs, each unit id with each of the three modes; the message mode + unit names
            // the run that fails.
            config.fb_searchitmclkinter = unit;
            AdConfig.ADMOB_INTER_AD = unit;
            for (String mode : new String[]{"fb", "admob", "start"}) {
                config.searchitmclkmode = mode;
                // "b" matches Beach and Birthday, so row 1 is Birthday.
                XNX_SearchActivity search = search("b", 2);
                assertEquals(mode + unit, asList("Beach", "Birthday"), Device.rows(search.mVideoRecyclerView));
                Device.tapRow(search.mVideoRecyclerView, 1);
                assertEquals(mode + unit, birthday.getPath(), started(search).getStringExtra("path"));
            }
        }
    }

    @Test
    public void withoutNetworkATapOnlyToasts() {
        XNX_SearchActivity search = Robolectric.buildActivity(XNX_SearchActivity.class).setup().get();
        ConnectivityManager network = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device count as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Device.tapRow(search.mVideoRecyclerView, 0);
        // Only the toast's ending is checked, and a null intent shows the tap opened nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Internet"));
        assertNull(started(search));
    }
}
