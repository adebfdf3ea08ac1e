/*
 * Tests the status tab of the main screen: it lists only the videos in
 * StatusFolders.WHATSAPP_STATUSES, opens one in XNX_PlayingVideo, and copies it into Saved
 * Statuses on external storage, showing a toast for each outcome. setUp recreates the status
 * folder with two .mp4 files and one .jpg, each holding its own name as content, so a saved copy
 * can be matched to its source. statusTab builds the main activity and switches the bottom
 * navigation to the status item; row views are reached through AudioTabTest's helpers.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusTabTest {
    private AdConfigEntry config;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        Device.registerMedia();
        // Deleting first means files left by an earlier test cannot raise the row count.
        FileUtils.deleteDirectory(StatusFolders.WHATSAPP_STATUSES);
        StatusFolders.WHATSAPP_STATUSES.mkdirs();
        for (String name : new String[]{"Sunset.mp4", "Party.mp4", "Photo.jpg"}) {
            Files.write(status(name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
    }

    private RecyclerView statusTab() {
        XNX_MainActivity main = Robolectric.buildActivity(XNX_MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.status_video);
        shadowOf(Looper.getMainLooper()).idle();
        return AudioTabTest.laidOut(main.findViewById(R.id.recycler_view_videos));
    }

    private static View button(RecyclerView list, int position, int id) {
        return AudioTabTest.row(list, position).findViewById(id);
    }

    private static String tapThumbnail(RecyclerView list, int position) {
        button(list, position, R.id.thumbnail_image_view).performClick();
        Device.settle();
        Intent video = shadowOf(Device.app()).getNextStartedActivity();
        // Joins the started class and path with a space so one string compares both; null when
        // nothing was started.
        return video == null ? null : video.getComponent().getClassName() + " " + video.getStringExtra("path");
    }

    private static File status(String name) {
        return new File(StatusFolders.WHATSAPP_STATUSES, name);
    }

    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Saved Statuses/" + name);
    }

    @Test
    public void statusTabListsVideosOpensOneAndSavesIt() throws Exception {
        RecyclerView list = statusTab();
        // Photo.jpg is left out, so only the two videos are listed.
        assertEquals(2, list.getAdapter().getItemCount());

        // The test does not fix which video is row 1, so the path is cut from the result after the
        // first space and checked against the status folder.
        String opened = tapThumbnail(list, 1);
        File video = new File(opened.substring(opened.indexOf(' ') + 1));
        assertEquals(XNX_PlayingVideo.class.getName() + " " + video, opened);
        assertEquals(status(video.getName()), video);

        button(list, 1, R.id.video_download_btn).performClick();
        // The saved copy must hold the source's content, which is its file name.
        assertEquals(video.getName(), new String(Files.readAllBytes(saved(video.getName()).toPath()), StandardCharsets.UTF_8));
        assertEquals("Saved to gallery :", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adModesOpenTheTappedVideoOnceTheAdClosesAndOfflineOpensNothing() {
        RecyclerView list = statusTab();
        // The plain tap gives the result that every ad mode must match.
        String expected = tapThumbnail(list, 0);
        // Without a unit id the ad fails to load.
        for (String unit : new String[]{"local-unit", ""}) {
            config.fb_statusitmclkinter = unit;
            AdConfig.ADMOB_INTER_AD = unit;
            for (String mode : new String[]{"fb", "admob", "start"}) {
                config.statusitmclkmode = mode;
                assertEquals(mode + unit, expected, tapThumbnail(list, 0));
                // The latest dialog must be closed again once the video has opened.
                assertFalse(mode + unit, ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // With no active network the tap must start nothing and only toast.
        shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tapThumbnail(list, 0));
        assertEquals("Coonect Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingKeepsAnEarlierCopyAndReportsAFailedCopy() throws Exception {
        // A copy already saved under the same name must be kept, not overwritten.
        Files.write(Device.file("Saved Statuses/Sunset.mp4").toPath(), "earlier".getBytes(StandardCharsets.UTF_8));
        RecyclerView list = statusTab();
        // Row 0 is taken to be Sunset and row 1 Party; Party's source is deleted after the list
        // was built, so its save has nothing to copy.
        status("Party.mp4").delete();
        button(list, 0, R.id.video_download_btn).performClick();
        button(list, 1, R.id.video_download_btn).performClick();
        assertEquals("earlier", new String(Files.readAllBytes(saved("Sunset.mp4").toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowToast.showedToast("Already saved :"));
        assertFalse(saved("Party.mp4").exists());
        // showedToast looks at every toast so far, since the two saves each show one.
        assertTrue(ShadowToast.showedToast("Failed to save ! :"));
    }
}
