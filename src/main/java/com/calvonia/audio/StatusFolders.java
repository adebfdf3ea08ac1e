/*
 * Fixes a status folder under the external storage root and accepts files for the status tab by
 * their names alone.
 */
package com.calvonia.audio;

import android.os.Environment;

import java.io.File;

/**
 * Where WhatsApp keeps the statuses it has shown, and which of its files the status tab lists.
 */
public class StatusFolders {
    public static final File WHATSAPP_STATUSES =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /**
     * The test is case-sensitive, so a name such as clip.MP4 fails, and only the name is checked,
     * never the content.
     */
    public static boolean isValidStatus(File file) {
        return file.getName().endsWith(".mp4");
    }
}
