/*
 * Two thin static helpers: one turns a colour resource into a colour int, and the other starts an
 * intent the caller has built, passing its options bundle along.
 */
package com.calvonia.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Opens a prepared custom-tab intent and gives the toolbar colour for it.
 */
public class CustomTabsLauncher {

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Adds nothing of its own; the caller supplies a ready intent, and the options bundle may be
     * null.
     */
    public static void launchCustomTab(Activity activity, Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }
}
