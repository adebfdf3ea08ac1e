/*
 * Exercises the audio player opened from the songs screen: playback, pause and resume from the
 * screen and from the notification broadcasts, skipping, and the life of the playing service. Each
 * test starts from three songs whose rows, as the first test shows, run Alpha, Bravo, Charlie. It
 * taps a row and shows the activity that tap asked for. The assertions read the static player and
 * notification of XNX_PlayingAudioActivity and XNX_PlayingAudioService, so setUp clears those
 * statics first.
 */
package com.calvonia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonia.audio.BroadcastReceiverForAudio.XNX_NextSongBroadcast;
import com.calvonia.audio.BroadcastReceiverForAudio.XNX_PauseAndPlayBroadcast;
import com.calvonia.audio.BroadcastReceiverForAudio.XNX_PreviousSongBroadcast;
import com.calvonia.svdoplr.Activities.XNX_AudioSongsActivity;
import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Indexed by each song's first letter: 0 is Alpha, 1 is Bravo and 2 is Charlie, whatever order
     * they were added in.
     */
    private String[] paths = new String[3];
    private XNX_AudioSongsActivity songs;

    @Before
    public void setUp() throws Exception {
        AudioFragment.arrayListVideosSearch = null;
        XNX_PlayingAudioActivity.mediaPlayer = null;
        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        Device.registerMedia();
        String[] names = {"Charlie", "Alpha", "Bravo"};
        for (String name : names) {
            // 'C' - 'A' is 2, so Charlie, added first, still lands in paths[2].
            paths[name.charAt(0) - 'A'] = Device.addAudio("Music/" + name + ".mp3", name + " Band").getPath();
        }
        songs = Robolectric.buildActivity(XNX_AudioSongsActivity.class).setup().get();
    }

    /**
     * Lays the list out so that row holders exist, taps one row, and shows the player the tap
     * asked for.
     */
    private Activity open(int row) throws Exception {
        RecyclerView list = AudioTabTest.laidOut(songs.findViewById(R.id.audioRecyclerView));
        AudioTabTest.row(list, row).performClick();
        return Device.show(shadowOf(songs).getNextStartedActivity());
    }

    private static void assertPlaying(Activity player, String path) {
        shadowOf(Looper.getMainLooper()).idle();
        // The name comes from the path. For ".../Music/Bravo.mp3" the text after the last slash is
        // "Bravo.mp3", and dropping the four characters of ".mp3" leaves "Bravo". The artist is
        // then expected as "Bravo Band", as setUp stored it.
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        assertEquals(name, ((TextView) player.findViewById(R.id.playing_audio_name)).getText().toString());
        assertEquals(name + " Band", ((TextView) player.findViewById(R.id.playing_audio_artist)).getText().toString());
        assertEquals(DataSource.toDataSource(path), shadowOf(XNX_PlayingAudioActivity.mediaPlayer).getDataSource());
        assertTrue(XNX_PlayingAudioActivity.mediaPlayer.isPlaying());
    }

    private static void assertPauseButton(Activity player, XNX_PlayingAudioService service, int button, int action, boolean foreground) {
        ImageView view = player.findViewById(R.id.playing_audio_pause_play);
        assertEquals(button, shadowOf(view.getDrawable()).getCreatedFromResId());
        // actions[1] is the notification action whose icon must follow the screen's pause/play
        // state.
        assertEquals(action, XNX_PlayingAudioService.notification.actions[1].getIcon().getResId());
        // foreground being true means the service has not left the foreground.
        assertEquals(foreground, !shadowOf(service).isForegroundStopped());
    }

    @Test
    public void playsPausesResumesAndSkipsToTheNeighbours() throws Exception {
        Activity player = open(1);
        // startCommand(0, 1) passes no flags and a start id of 1.
        XNX_PlayingAudioService service = Robolectric.buildService(XNX_PlayingAudioService.class).create().startCommand(0, 1).get();
        assertPlaying(player, paths[1]);
        assertEquals("Bravo", shadowOf(XNX_PlayingAudioService.notification).getContentText());

        player.findViewById(R.id.playing_audio_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(XNX_PlayingAudioActivity.mediaPlayer.isPlaying());
        assertPauseButton(player, service, R.drawable.ic_play, R.drawable.ic_play_audio, false);

        new XNX_PauseAndPlayBroadcast().onReceive(Device.app(), new Intent());
        assertPlaying(player, paths[1]);
        assertPauseButton(player, service, R.drawable.ic_pause, R.drawable.ic_pause_audio, true);

        // Skipping from Bravo: next gives Charlie, next again wraps to Alpha, previous wraps back
        // to Charlie, and previous gives Bravo.
        player.findViewById(R.id.playing_audio_next).performClick();
        assertPlaying(player, paths[2]);
        new XNX_NextSongBroadcast().onReceive(Device.app(), new Intent());
        assertPlaying(player, paths[0]);
        new XNX_PreviousSongBroadcast().onReceive(Device.app(), new Intent());
        assertPlaying(player, paths[2]);
        player.findViewById(R.id.playing_audio_previous).performClick();
        assertPlaying(player, paths[1]);
    }

    @Test
    public void aSongOpenedFromANarrowedListSkipsToItsNeighbours() throws Exception {
        Toolbar toolbar = songs.findViewById(R.id.audioToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("charlie", false);
        // The filter runs off the main thread, so this polls every 20 ms, for up to 2 s, until the
        // list is down to one song.
        for (int i = 0; i < 100 && songs.arrayListVideos.size() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity player = open(0);
        assertPlaying(player, paths[2]);
        // Next after Charlie wraps to Alpha of the full three-song list rather than staying on the
        // lone narrowed row.
        player.findViewById(R.id.playing_audio_next).performClick();
        assertPlaying(player, paths[0]);
    }

    @Test
    public void serviceFlagsItsLifeInSharedPreferencesAndStopsAHiddenPlayerAtItsEnd() throws Exception {
        SharedPreferences prefs = Device.app().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        ServiceController<XNX_PlayingAudioService> service = Robolectric.buildService(XNX_PlayingAudioService.class).create();
        assertEquals(1, prefs.getInt("dataInside", -1));
        AudioTabTest.row(AudioTabTest.laidOut(songs.findViewById(R.id.audioRecyclerView)), 0).performClick();
        // The player screen is set up, then paused and stopped, so it is hidden while its song is
        // still playing when the service ends.
        Robolectric.buildActivity(XNX_PlayingAudioActivity.class, shadowOf(songs).getNextStartedActivity()).setup().pause().stop();
        MediaPlayer player = XNX_PlayingAudioActivity.mediaPlayer;
        assertTrue(player.isPlaying());
        service.startCommand(0, 1).destroy();
        assertEquals(0, prefs.getInt("dataInside", -1));
        // Destroying the service released the hidden screen's player, leaving it in END, and
        // cleared the playing flag.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(XNX_PlayingAudioActivity.mediaPlayerIsPlaying);
    }
}
