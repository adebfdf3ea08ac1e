/*
 * Covers the video lists of the main screen over a device with three videos in two folders. The
 * videos tab plays the tapped file, the folders tab opens a folder showing its videos newest
 * first, every ad mode on folder and video taps still opens the item, and offline taps only toast.
 * setUp resets the main screen's static state (mCurrentlyWhere, cameFromAudioActivity) and the
 * audio playing flag, then adds the videos after granting storage. The list helper settles pending
 * work before looking up a RecyclerView, which is null if that list was never shown.
 */
package com.calvonia.audio;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;
import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {
    private AdConfigEntry config;
    private XNX_MainActivity main;
    private File garden;
    private File beach;
    private File birthday;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        // Static, so it is reset to 1 here; a folder tap sets it to 3, as the folder test asserts.
        XNX_MainActivity.mCurrentlyWhere = 1;
        XNX_MainActivity.cameFromAudioActivity = false;
        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        Device.registerMedia();
        Device.grantStorage();
        // Movies gets Garden before Birthday, so newest first reads Birthday, Garden; Camera holds
        // only Beach.
        garden = Device.addVideo("Movies/Garden.mp4");
        beach = Device.addVideo("DCIM/Camera/Beach.mp4");
        birthday = Device.addVideo("Movies/Birthday.mp4");
    }

    private RecyclerView list(int id) {
        Device.settle();
        return main.findViewById(id);
    }

    private RecyclerView openFolders() {
        main = Robolectric.buildActivity(XNX_MainActivity.class).setup().get();
        main.<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.bottom_folder);
        return list(R.id.folder_recycler);
    }

    private Intent started() {
        Device.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void videosTabPlaysTheTappedVideo() throws Exception {
        main = Robolectric.buildActivity(XNX_MainActivity.class).setup().get();
        RecyclerView videos = list(R.id.videos2_recycler);
        assertEquals(asList("Beach", "Birthday", "Garden"), Device.rows(videos));
        // Row 1 of Beach, Birthday, Garden is Birthday.
        Device.tapRow(videos, 1);
        Intent intent = started();
        assertEquals(birthday.getPath(), intent.getStringExtra("path"));

        // Device.show builds the activity the intent names, so the player is checked with the same
        // extras.
        XNX_PlayingVideo player = (XNX_PlayingVideo) Device.show(intent);
        VideoView view = player.findViewById(R.id.playing_video_view);
        assertEquals(birthday.getPath(), shadowOf(view).getVideoPath());
        assertEquals("Birthday", player.<TextView>findViewById(R.id.playing_video_name).getText().toString());
    }

    @Test
    public void folderTapOpensItsVideosNewestFirst() {
        RecyclerView folders = openFolders();
        assertEquals(asList("Movies", "Camera"), Device.rows(folders));
        Device.tapRow(folders, 0);
        RecyclerView videos = list(R.id.foldervideos_recycler);
        // 3 is the value set once a folder's videos are shown.
        assertEquals(3, XNX_MainActivity.mCurrentlyWhere);
        assertEquals(asList("Birthday", "Garden"), Device.rows(videos));
        Device.tapRow(videos, 1);
        assertEquals(garden.getPath(), started().getStringExtra("path"));
    }

    @Test
    public void adModesOpenTheTappedItemOnceTheAdClosesOrFails() {
        // Without a unit id the ad fails to load.
        for (String unit : new String[]{"local-unit", ""}) {
            // The folder tap and the video tap inside it share the unit and mode, so each run
            // passes through two ad steps.
            config.fb_folderitemclickinter = unit;
            config.fb_foldervdoitmclkinter = unit;
            AdConfig.ADMOB_INTER_AD = unit;
            for (String mode : new String[]{"fb", "admob", "start"}) {
                config.folderitemclickmode = mode;
                config.foldervdoitmclkmode = mode;
                // Row 1 is Camera, which holds only Beach.
                Device.tapRow(openFolders(), 1);
                RecyclerView videos = list(R.id.foldervideos_recycler);
                assertEquals(mode + unit, asList("Beach"), Device.rows(videos));
                Device.tapRow(videos, 0);
                assertEquals(mode + unit, beach.getPath(), started().getStringExtra("path"));
                assertFalse(mode + unit, ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void withoutNetworkTapsOnlyToast() {
        ConnectivityManager network = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored midway.
        NetworkInfo online = network.getActiveNetworkInfo();
        RecyclerView folders = openFolders();
        shadowOf(network).setActiveNetworkInfo(null);
        Device.tapRow(folders, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Internet"));
        // The folder was never opened, so its list is absent.
        assertNull(list(R.id.foldervideos_recycler));

        shadowOf(network).setActiveNetworkInfo(online);
        Device.tapRow(folders, 0);
        RecyclerView videos = list(R.id.foldervideos_recycler);
        // The device goes offline again only after the folder opened, so only the video tap is
        // tested.
        shadowOf(network).setActiveNetworkInfo(null);
        // Cleared so the check below sees this tap's toast, not the folder's.
        ShadowToast.reset();
        Device.tapRow(videos, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Internet"));
        assertNull(started());
    }
}
