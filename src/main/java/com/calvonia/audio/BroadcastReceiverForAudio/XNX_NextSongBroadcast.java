/*
 * Forwards any received broadcast to XNX_PlayingAudioActivity.skip with a step of 1 and ignores
 * the intent's contents.
 */
package com.calvonia.audio.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;

/**
 * The notification's Next action: plays the next song, as the player's button does.
 */
public class XNX_NextSongBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Depends on the activity's static list and views being set already, because skip reads
        // songsList and play writes to the views.
        XNX_PlayingAudioActivity.skip(context, 1);
    }
}
