/*
 * Reads an int from the private "theme" preferences file under the key "theme".
 */
package com.calvonia.audio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored theme: 0 SecondTheme, 1 AppTheme, 2 GreenTheme, 3. AppTheme when nothing is stored.
 */
public class ThemePrefs {
    private final SharedPreferences prefs;

    public ThemePrefs(Context context) {
        prefs = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /**
     * Returns 1 when nothing was stored; any value outside the listed ones is returned unchanged.
     */
    public int getTheme() {
        return prefs.getInt("theme", 1);
    }
}
