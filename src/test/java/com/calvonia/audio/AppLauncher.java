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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would: the config stand-in serves the sample configuration, the
 * MediaStore stand-in lists a few media files, storage is granted, and every activity the app asks
 * for is started until the start screen shows. Asserts nothing; run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    private long added = 1700000000L;

    @Test
    public void launch() throws Exception {
        ConfigServer server = ConfigServer.start(AppLauncher.class.getResourceAsStream("/config.json"));
        AdConfig.APP_CONFIG_URL = server.url();
        AdConfig.AD_CONFIG_URL = server.url();

        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        addAudio(new File(root, "Music/Morning Walk.mp3"), "Calm Trio", 185000);
        addAudio(new File(root, "Download/Night Drive.mp3"), "Low Lights", 242000);
        addVideo(new File(root, "DCIM/Camera/Beach.mp4"));
        addVideo(new File(root, "Movies/Birthday.mp4"));
        addVideo(new File(root, "Movies/Garden.mp4"));
        create(new File(root, "WhatsApp/Media/.Statuses/Sunset.mp4"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity activity = show(new Intent(app, XNX_SplashScreen.class));
        // The config answer comes back on the HTTP client's own thread and is posted to the main
        // looper, so wait in real time and run the looper until the start screen shows.
        for (int i = 0; i < 200 && !(activity instanceof XNX_Start_Activity); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = show(next);
            }
        }
        System.out.println("Config entries: " + XNX_SplashScreen.xnsvideo_data.size());
        server.stop();
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getName());
        return activity;
    }

    private void addAudio(File file, String artist, int duration) throws Exception {
        ContentValues values = values(file);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    private void addVideo(File file) throws Exception {
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values(file));
    }

    private ContentValues values(File file) throws Exception {
        create(file);
        String name = file.getName();
        File folder = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, added);
        values.put(MediaStore.Video.Media.DATE_TAKEN, added++ * 1000);
        return values;
    }

    private static void create(File file) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }
}
