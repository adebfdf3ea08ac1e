/*
 * Reads an int from the private "layout" preferences file under the key "layout".
 */
package com.calvonia.audio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored folder layout: 0 list, 1 two-column grid. A list when nothing is stored.
 */
public class LayoutPrefs {
    private final SharedPreferences prefs;

    public LayoutPrefs(Context context) {
        prefs = context.getSharedPreferences("layout", Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when the key was never written; any other stored number comes back as it is, with
     * no check.
     */
    public int getLayoutType() {
        return prefs.getInt("layout", 0);
    }
}
