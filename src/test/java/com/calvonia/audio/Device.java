/*
 * Static helpers shared by AppLauncher and the tests, all working through the Robolectric
 * application. They serve or load the configuration and register a MediaStore provider. They
 * create files under external storage and add rows for them, grant storage, and show or wait for
 * started activities. addAudio and addVideo insert through the content resolver, so their rows
 * reach the provider only after registerMedia. Every row takes its dates from one counter, so
 * insertion order is also date order.
 */
package com.calvonia.audio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import host.ConfigServer;
import host.MediaStoreProvider;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, for the launcher and the tests: the config stand-in, the MediaStore stand-in
 * with media files made on the spot, the storage permission, and starting the activities that the
 * app asks for, as Android would.
 */
public class Device {
    /**
     * A counter in seconds for DATE_ADDED. values() reads it and then increments it, so each file
     * gets a later date than the one before.
     */
    private static long added = 1700000000L;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Serves the given configuration (the sample one for null) and points both settings at it. */
    public static ConfigServer serveConfig(String json) throws Exception {
        ConfigServer server = json == null
                ? ConfigServer.start(Device.class.getResourceAsStream("/config.json"))
                : ConfigServer.start(new java.io.ByteArrayInputStream(json.getBytes("UTF-8")));
        // The app and the ad configuration URLs both point at the same server, so one document
        // answers both requests.
        AdConfig.APP_CONFIG_URL = server.url();
        AdConfig.AD_CONFIG_URL = server.url();
        return server;
    }

    public static void registerMedia() {
        // Installs MediaStoreProvider for the "media" authority, which the MediaStore content URIs
        // use.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A song at the given path under external storage; the player is told its duration. */
    public static File addAudio(String path, String artist) throws Exception {
        File file = file(path);
        ContentValues values = values(file);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The player is given a duration of 180000 ms, which is three minutes, and no preparation
        // delay for exactly this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return file;
    }

    /** A video at the given path under external storage, added after every earlier one. */
    public static File addVideo(String path) throws Exception {
        File file = file(path);
        app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values(file));
        return file;
    }

    private static ContentValues values(File file) {
        String name = file.getName();
        File folder = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // TITLE is the file name up to its last dot, so "Night Drive.mp3" gives "Night Drive". The
        // name therefore needs a dot.
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Files in one folder share a bucket, because the id is the hash of the folder path in
        // lower case. The bucket name is the folder's own name, e.g. "Movies" for
        // Movies/Birthday.mp4.
        values.put(MediaStore.Video.Media.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        // DATE_TAKEN is in milliseconds, so it is the same counter times 1000. This post-increment
        // is the only step that advances the counter.
        values.put(MediaStore.Video.Media.DATE_TAKEN, added++ * 1000);
        return values;
    }

    /** Makes an empty file at the given path under external storage. */
    public static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are made first so that createNewFile doesn't fail on a missing directory.
        // A file that already exists is left as it is.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity show(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name and must be an Activity subclass, or asSubclass
        // throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the app asks for an activity, waiting for other threads up to 10 s. */
    public static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each turn idles the looper so posted callbacks run before the check, then sleeps 50
            // ms to let other threads post more.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Makes the sample configuration's entry the only one in xnsvideo_data, with its interstitial unit, as the splash screen would. */
    public static AdConfigEntry useSampleConfig() throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole file.
        String json = new java.util.Scanner(Device.class.getResourceAsStream("/config.json"), "UTF-8").useDelimiter("\\A").next();
        // The entry is the first element of the array under the app's package name.
        org.json.JSONObject entry = new org.json.JSONObject(json).getJSONArray("com.calvonia.audio").getJSONObject(0);
        AdConfigEntry config = new AdConfigEntry();
        for (java.lang.reflect.Field field : AdConfigEntry.class.getFields()) {
            // Each public field is filled from the JSON key of the same name. A missing key throws
            // JSONException, and a value of another type makes field.set throw.
            field.set(config, entry.get(field.getName()));
        }
        // Clearing first keeps entries from an earlier test out of the shared list.
        XNX_SplashScreen.xnsvideo_data.clear();
        XNX_SplashScreen.xnsvideo_data.add(config);
        AdConfig.ADMOB_INTER_AD = config.admob_interid;
        return config;
    }

    /** Runs what the main looper has due, as idle() does, but at most 100 tasks, so an ad load retried without end fails a test instead of hanging it. */
    public static void settle() {
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Lays the list out and gives the text of each row's first view. */
    public static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            // The row must be a ViewGroup whose first child is a TextView.
            rows.add(((android.widget.TextView) row.getChildAt(0)).getText().toString());
        }
        return rows;
    }

    /** Lays the list out and taps the row at the given position. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Called only for its layout step; the titles it returns are dropped.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
