/*
 * Forwards any received broadcast to XNX_PlayingAudioActivity.pauseOrPlay and ignores the intent's
 * contents.
 */
package com.calvonia.audio.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvonia.svdoplr.Activities.XNX_PlayingAudioActivity;

/**
 * The notification's Pause action: pauses or resumes the song, as the player's button does.
 */
public class XNX_PauseAndPlayBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Toggles by the static flag, so a second broadcast undoes the first; pauseOrPlay then
        // sends the "pause" broadcast itself.
        XNX_PlayingAudioActivity.pauseOrPlay(context);
    }
}
