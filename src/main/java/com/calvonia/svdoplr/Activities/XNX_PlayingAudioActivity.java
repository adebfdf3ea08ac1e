/*
 * Runs one shared MediaPlayer through static fields and methods. onCreate binds the views, picks
 * the song list and the index, wires the three buttons and calls play. play releases any earlier
 * player, starts the new one, updates the views and the SeekBar loop, and restarts
 * XNX_PlayingAudioService; skip moves the index and calls play, and pauseOrPlay toggles the player
 * and broadcasts. The receivers call these statics directly, so onCreate must have run first to
 * set songsList and the views.
 */
package com.calvonia.svdoplr.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvonia.audio.AudioFragment;
import com.calvonia.audio.AudioItem;
import com.calvonia.audio.R;
import com.calvonia.audio.XNX_PlayingAudioService;

import java.util.ArrayList;

/**
 * Plays the song of the "path" extra and shows its name and artist. The player and the views are
 * static, so the notification's receivers run the same code as this screen's buttons.
 */
public class XNX_PlayingAudioActivity extends AppCompatActivity {
    public static MediaPlayer mediaPlayer;
    /**
     * Mirrors the player's state, and pauseOrPlay decides by this flag rather than asking the
     * player, so every start, pause or stop made elsewhere must update it as well.
     */
    public static boolean mediaPlayerIsPlaying;
    /**
     * True between onResume and onPause.
     */
    public static boolean isActivityVisible;
    /**
     * The notification's text.
     */
    public static String songName;
    public static ImageView mPauseAndPlays;
    /**
     * Views of the most recently created screen; play writes to them even when a receiver calls
     * it.
     */
    static TextView mSongName, mArtistName;
    static SeekBar mSeekBar;
    /**
     * The list the song was chosen from and its index there, for next and previous.
     */
    static ArrayList<AudioItem> songsList;
    /**
     * Index into songsList; skip changes it before playing.
     */
    static int position;
    /**
     * Bound to the main looper, so the SeekBar runnable runs on the UI thread wherever play was
     * called from.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the SeekBar at the player's position, once a second.
     */
    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Both values are in milliseconds, because play sets the maximum to getDuration().
            mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            // Reposts itself, so the single post from play keeps it running until removeCallbacks
            // stops it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xnx_activity_playing_audio);
        mSongName = findViewById(R.id.playing_audio_name);
        mArtistName = findViewById(R.id.playing_audio_artist);
        mSeekBar = findViewById(R.id.playing_audio_seekbar);
        mPauseAndPlays = findViewById(R.id.playing_audio_pause_play);
        // Both lists keep a snapshot of the same query in the same order. A tap in a list narrowed
        // by a query gives a "position" in the narrowed list, so the song is found by its path.
        songsList = AudioFragment.arrayListVideosSearch != null ? AudioFragment.arrayListVideosSearch : XNX_AudioSongsActivity.arrayListVideosSearch;
        // The extra is only a fallback: the loop below replaces it whenever a song with the same
        // path is in the list, and if a path appears twice the last match wins.
        position = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < songsList.size(); i++) {
            if (songsList.get(i).getStrPath().equals(getIntent().getStringExtra("path"))) {
                position = i;
            }
        }

        mPauseAndPlays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseOrPlay(XNX_PlayingAudioActivity.this);
            }
        });
        findViewById(R.id.playing_audio_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(XNX_PlayingAudioActivity.this, -1);
            }
        });
        findViewById(R.id.playing_audio_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(XNX_PlayingAudioActivity.this, 1);
            }
        });

        // Called last, after songsList and position are set, so next and previous step from the
        // right song.
        play(this, getIntent().getStringExtra("name"), getIntent().getStringExtra("artist"), getIntent().getStringExtra("path"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
        // The notification may have paused or resumed the song while this screen was hidden.
        mPauseAndPlays.setImageResource(mediaPlayerIsPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    /**
     * Pauses a playing song or resumes a paused one. The "pause" broadcast makes
     * XNX_PlayingAudioService swap the button and the notification's middle action.
     */
    public static void pauseOrPlay(Context context) {
        // For example, while playing, a call pauses and sets the flag to false; the next call
        // resumes from the paused position and sets it to true.
        if (mediaPlayerIsPlaying) {
            mediaPlayer.pause();
            mediaPlayerIsPlaying = false;
        } else {
            mediaPlayer.start();
            mediaPlayerIsPlaying = true;
        }
        // Sent in both branches, so listeners learn of every toggle but not its direction; they
        // must read mediaPlayerIsPlaying.
        context.sendBroadcast(new Intent("pause"));
    }

    /**
     * Plays the song step places after the playing one in its list (-1: the one before), wrapping
     * round at both ends.
     */
    public static void skip(Context context, int step) {
        // Adding the size keeps the left operand non-negative for a step of -1. With 5 songs at
        // index 0, (0 - 1 + 5) % 5 = 4, the last song; at index 4 with a step of 1, (4 + 1 + 5) %
        // 5 = 0. An empty list makes the remainder throw an ArithmeticException.
        position = (position + step + songsList.size()) % songsList.size();
        AudioItem item = songsList.get(position);
        play(context, item.getSongName(), item.getSongArtist(), item.getStrPath());
    }

    /**
     * Releases the player left by an earlier song, if any (the lists release only a playing one),
     * plays path and starts the service again so the notification shows the new name.
     */
    static void play(Context context, String name, String artist, String path) {
        // The SeekBar loop is stopped before release so it never reads a released player.
        if (mediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mediaPlayer.release();
        }
        // MediaPlayer.create prepares the player synchronously and returns null when the source
        // cannot be opened.
        mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
        mediaPlayer.start();
        mediaPlayerIsPlaying = true;
        // Set before startService below, so the service finds the new name.
        songName = name;
        mSongName.setText(name);
        mArtistName.setText(artist);
        // The range is in milliseconds, to match getCurrentPosition in mRunnable.
        mSeekBar.setMax(mediaPlayer.getDuration());
        // Shows the pause icon because the song is now playing, whatever icon the last toggle
        // left.
        mPauseAndPlays.setImageResource(R.drawable.ic_pause);
        mHandler.post(mRunnable);
        // Calling startService on a service that is already running delivers another start to it
        // rather than creating a second instance.
        context.startService(new Intent(context, XNX_PlayingAudioService.class));
    }
}
