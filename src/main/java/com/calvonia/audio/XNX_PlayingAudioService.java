/*
 * Runs a started, unbound foreground service that shows a media-style notification with Previous,
 * Pause and Next actions while audio plays. A preference flag reads 1 while the service exists and
 * 0 once it is destroyed. onStartCommand registers a receiver for "pause" broadcasts, and
 * onDestroy unregisters it, so onStartCommand must run first. The receiver swaps the middle action
 * between Pause and Play and enters or leaves the foreground state. Playback state is shared
 * through static fields of XNX_PlayingAudioActivity, which this service reads and writes.
 */
package com.calvonia.audio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;
import com.calvonia.audio.BroadcastReceiverForAudio.XNX_NextSongBroadcast;
import com.calvonia.audio.BroadcastReceiverForAudio.XNX_PauseAndPlayBroadcast;
import com.calvonia.audio.BroadcastReceiverForAudio.XNX_PreviousSongBroadcast;

public class XNX_PlayingAudioService extends Service {

    /**
     * Preference key whose value is 1 from onCreate until onDestroy writes 0.
     */
    final String DATA_NAME = "dataInside";
    final String SHARED_PREF_NAME = "sharedPrefName";

    SharedPreferences.Editor editor;

    /**
     * Static so the receiver can edit and re-post it. It is null until onStartCommand builds it.
     */
    public static Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();

        // The editor is kept as a field because onDestroy reuses it. apply() writes in the
        // background without blocking.
        editor = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(DATA_NAME, 1);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no visible activity and a player still running, pending mRunnable callbacks are
        // removed and the player is stopped, released and dropped here.
        if(!XNX_PlayingAudioActivity.isActivityVisible && XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
            // Removing pending mRunnable callbacks first stops them from touching the player after
            // it is released and set to null.
            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);
            XNX_PlayingAudioActivity.mediaPlayer.stop();
            XNX_PlayingAudioActivity.mediaPlayer.release();
            XNX_PlayingAudioActivity.mediaPlayer = null;
            XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        }
        editor.putInt(DATA_NAME, 0);
        editor.apply();

        // Undoes the registration made in onStartCommand.
        unregisterReceiver(pausePlayReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        registerReceiver(pausePlayReceiver, new IntentFilter("pause"));

        // This PendingIntent and the Previous and Next ones all use request code 0. Each targets a
        // different receiver class, so Intent.filterEquals keeps them apart. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing match.
        PendingIntent pausePlayIntent = PendingIntent.getBroadcast(XNX_PlayingAudioService.this, 0,
                new Intent(XNX_PlayingAudioService.this, XNX_PauseAndPlayBroadcast.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The content text is read from songName only here. The receiver changes only the action
        // icon and label, not this text.
        notification = new NotificationCompat.Builder(XNX_PlayingAudioService.this, XNX_MyApplication.CHANNEL_1_ID)
                .setContentTitle("Playing Audio")
                .setContentText(XNX_PlayingAudioActivity.songName)
                .setSmallIcon(R.drawable.audioimg)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.audioimg))
                .setSound(null)
                .setColor(Color.rgb(255, 140, 0))
                .addAction(R.drawable.ic_prev_audio, "Previous", PendingIntent.getBroadcast(XNX_PlayingAudioService.this, 0, new Intent(XNX_PlayingAudioService.this, XNX_PreviousSongBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(R.drawable.ic_pause_audio, "Pause", pausePlayIntent)
                .addAction(R.drawable.ic_next_audio, "Next", PendingIntent.getBroadcast(XNX_PlayingAudioService.this, 0, new Intent(XNX_PlayingAudioService.this, XNX_NextSongBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true)
                .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2))
                .build();

        // Id 1 is also used by the receiver's notify calls, so each update replaces this
        // notification in place.
        startForeground(1, notification);

        // If the system kills the service, it is not recreated until something starts it again.
        return Service.START_NOT_STICKY;

    }

    // Swaps the pause/play action of the notification to match the player state
    @SuppressLint("WrongConstant")
    private final BroadcastReceiver pausePlayReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {

            // Notification.actions and this Notification.Action constructor are available only
            // from API 19, so older devices skip the update.
            if (Build.VERSION.SDK_INT < 19) {
                return;
            }

            // The new action shows the opposite of the current state. While playing, the button
            // offers Pause; otherwise it offers Play.
            if(XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {

                PendingIntent pausePlayIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, XNX_PauseAndPlayBroadcast.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // mPauseAndPlays is used only while the activity is visible, so its view exists.
                if(XNX_PlayingAudioActivity.isActivityVisible) {
                    XNX_PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = true;
                } else {
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = true;
                }

                // Slot 1 is the middle action, the pause/play one added in onStartCommand.
                notification.actions[1] = new Notification.Action(R.drawable.ic_pause_audio, "Pause",
                        pausePlayIntent);

                final NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(NOTIFICATION_SERVICE);

                notificationManager.notify(1, notification);
                // Returns to the foreground in case an earlier paused state called stopForeground.
                startForeground(1, notification);

            } else {

                PendingIntent pausePlayIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, XNX_PauseAndPlayBroadcast.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                if (XNX_PlayingAudioActivity.isActivityVisible) {
                    XNX_PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_play);
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                } else {
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                }

                notification.actions[1] = new Notification.Action(R.drawable.ic_play_audio, "Play", pausePlayIntent);
                final NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(NOTIFICATION_SERVICE);

                notificationManager.notify(1, notification);
                // Passing false keeps the notification on screen, but the service is no longer
                // foreground while paused.
                stopForeground(false);
            }

        }
    };

}
