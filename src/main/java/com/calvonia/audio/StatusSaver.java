/*
 * Copies a status file into a save folder under external storage. It then asks the media scanner
 * to index the copy so it shows up in the gallery. Each outcome is reported in a long toast.
 */
package com.calvonia.audio;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class StatusSaver {
    private static final String DIR_SAVE = "/Saved Statuses/";

    public static void saveStatus(File file, final Activity activity) {
        // The target keeps the source's file name, so saving the same file a second time finds it
        // present and stops with a toast instead of overwriting it.
        File destinationFile = new File(Environment.getExternalStorageDirectory().toString() + StatusSaver.DIR_SAVE + file.getName());
        if (destinationFile.exists()) {
            Toast.makeText(activity.getApplication(),"Already saved :",Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // FileUtils.copyFile creates missing parent directories, so the save folder appears on
            // the first save; any copy failure reaches the IOException branch.
            FileUtils.copyFile(file, destinationFile);
            // The scan is requested only after a successful copy; with null MIME types and no
            // callback, the scanner detects the type itself.
            MediaScannerConnection.scanFile(activity, new String[] { destinationFile.getPath() }, null, null);
            Toast.makeText(activity.getApplication(),"Saved to gallery :",Toast.LENGTH_LONG).show();
        }
        catch (IOException ex) {
            Toast.makeText(activity.getApplication(),"Failed to save ! :",Toast.LENGTH_LONG).show();
        }
    }
}
