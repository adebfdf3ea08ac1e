/*
 * Walks the app from XNX_SplashScreen through every activity it asks to start, showing each in
 * turn. Before starting, it sets up two songs and three videos with MediaStore rows, plus one
 * status file that has none. Every screen's class name is printed, and at the end so is the number
 * of configuration entries the splash screen loaded.
 */
package com.calvonia.audio;

import android.app.Activity;
import android.content.Intent;

import host.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would: the config stand-in serves the sample configuration, the
 * MediaStore stand-in lists a few media files, storage is granted, and every activity the app asks
 * for is started until the start screen shows. Asserts nothing; run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        ConfigServer server = Device.serveConfig(null);
        Device.registerMedia();
        Device.addAudio("Music/Morning Walk.mp3", "Calm Trio");
        Device.addAudio("Download/Night Drive.mp3", "Low Lights");
        Device.addVideo("DCIM/Camera/Beach.mp4");
        Device.addVideo("Movies/Birthday.mp4");
        Device.addVideo("Movies/Garden.mp4");
        // This file exists only on disk; no MediaStore row is inserted for it.
        Device.file("WhatsApp/Media/.Statuses/Sunset.mp4");
        Device.grantStorage();

        Activity activity = show(new Intent(Device.app(), XNX_SplashScreen.class));
        // The config answer comes back on the HTTP client's own thread and is posted to the main
        // looper, so nextStarted waits in real time while it runs the looper.
        while (!(activity instanceof XNX_Start_Activity)) {
            Intent next = Device.nextStarted();
            // Null means ten seconds passed with no new activity, so the walk stops on whatever
            // screen is showing.
            if (next == null) {
                break;
            }
            activity = show(next);
        }
        System.out.println("Config entries: " + XNX_SplashScreen.xnsvideo_data.size());
        // The server is stopped only after the walk, since the splash screen fetches from it.
        server.stop();
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        Activity activity = Device.show(intent);
        System.out.println("Screen: " + activity.getClass().getName());
        return activity;
    }
}
