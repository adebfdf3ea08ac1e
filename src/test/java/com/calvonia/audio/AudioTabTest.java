/*
 * Covers the two song lists, the audio tab of XNX_MainActivity and XNX_AudioSongsActivity. It
 * checks rows titled by file name, a tap that opens XNX_PlayingAudioActivity with the song's
 * details, the ad shown first in each mode, and narrowing by search. setUp loads the sample
 * configuration and adds Night Drive before Morning Walk. The static helpers laidOut, row and
 * title are also used by AudioPlayerTest.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.svdoplr.Activities.XNX_AudioSongsActivity;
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
public class AudioTabTest {
    private AdConfigEntry config;
    private File night;
    private File morning;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        // These statics are cleared so that lists or a playing flag left by an earlier test don't
        // change what these rows show.
        AudioFragment.arrayListVideosSearch = null;
        XNX_AudioSongsActivity.arrayListVideosSearch = null;
        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        Device.registerMedia();
        night = Device.addAudio("Music/Night Drive.mp3", "Low Lights");
        morning = Device.addAudio("Download/Morning Walk.mp3", "Calm Trio");
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView binds no rows until it is measured and laid out. An exact 1080 by 1920
        // gives every row added here a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Only rows bound by the last layout have a holder; for any other position this lookup
        // returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.audio_row_title)).getText().toString();
    }

    private RecyclerView audioTab() {
        XNX_MainActivity main = Robolectric.buildActivity(XNX_MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.bottom_audio);
        // Lets the fragment transaction for the audio tab commit before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return laidOut(main.findViewById(R.id.audio_recycler_bottom));
    }

    private static Intent started() {
        return shadowOf(Device.app()).getNextStartedActivity();
    }

    @Test
    public void audioTabListsSongsByFileNameAndTapOpensThePlayer() {
        RecyclerView list = audioTab();
        assertEquals(2, list.getAdapter().getItemCount());
        // Morning Walk comes first although it was added second, so the rows are ordered by title
        // rather than by insertion.
        assertEquals("Morning Walk", title(list, 0));
        assertEquals("Night Drive", title(list, 1));

        row(list, 1).performClick();
        Intent player = started();
        assertEquals(XNX_PlayingAudioActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Night Drive", player.getStringExtra("name"));
        assertEquals("Low Lights", player.getStringExtra("artist"));
        assertEquals(night.getPath(), player.getStringExtra("path"));
        assertEquals(1, player.getIntExtra("position", -1));
    }

    @Test
    public void adModesOpenTheTappedSongOnceTheAdClosesOrFailsAndOfflineOpensNothing() {
        RecyclerView list = audioTab();
        // Without a unit id the ad fails to load.
        for (String unit : new String[]{"local-unit", ""}) {
            // Each unit is used for both networks: the configuration's Facebook id and the static
            // AdMob id.
            config.fb_audioitmclkinter = unit;
            AdConfig.ADMOB_INTER_AD = unit;
            // There are six taps in all, two units by three modes. Each must end with the tapped
            // song opened and no dialog showing, whether the ad closed or failed to load.
            for (String mode : new String[]{"fb", "admob", "start"}) {
                config.audioitmclkmode = mode;
                row(list, 0).performClick();
                Device.settle();
                assertEquals(mode + unit, morning.getPath(), started().getStringExtra("path"));
                assertFalse(mode + unit, ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // With no active network, the tap opens nothing and only shows a toast.
        shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        assertEquals("Coonect Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songsScreenNarrowsByQueryAndOpensTheTappedSong() throws Exception {
        XNX_AudioSongsActivity screen = Robolectric.buildActivity(XNX_AudioSongsActivity.class).setup().get();
        RecyclerView list = laidOut(screen.findViewById(R.id.audioRecyclerView));
        assertEquals("Morning Walk", title(list, 0));
        assertEquals("Night Drive", title(list, 1));

        Toolbar toolbar = screen.findViewById(R.id.audioToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("NIGHT", false);
        // The filter finishes on another thread, so this waits up to 2 s, in 20 ms steps, for the
        // list to reach one row.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the filter's notifyDataSetChanged, the list must be laid out again before the
        // remaining row has a holder.
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Night Drive", title(list, 0));

        row(list, 0).performClick();
        Intent player = started();
        assertEquals(XNX_PlayingAudioActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(night.getPath(), player.getStringExtra("path"));
        assertEquals("Low Lights", player.getStringExtra("artist"));
    }
}
