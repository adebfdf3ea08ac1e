/*
 * Posts one delayed task that, if the device is online when it fires and the config mode is one of
 * three values, starts XNX_AutoGameInter in a new task. All state is static: each schedule call
 * replaces the handler and the runnable, and cancel removes whichever runnable is pending. The
 * task's constructor stores the context that both connectivity checks read, which is why schedule
 * builds the task before checking the network.
 */
package com.calvonia.audio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class InterstitialTimer {

    public static Context appContext;
    public static Handler handler;
    public static Runnable interstitialRunnable;
    /**
     * Cleared when the activity is launched; nothing in this class sets it back to true, so after
     * one launch later firings start nothing.
     */
    public static boolean isAdAllowed = true;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The delay is parsed from interad_duration as milliseconds; for example, "30000"
     * fires after 30 seconds, and a non-numeric value throws NumberFormatException.
     */
    public static void schedule(Context context) {

        handler = new Handler();
        // Building the task sets appContext, which isInternetAvailable on the next line needs.
        interstitialRunnable = new InterstitialTask(context);
        if (isInternetAvailable()){
            handler.postDelayed(interstitialRunnable, Long.parseLong(XNX_SplashScreen.xnsvideo_data.get(0).interad_duration));
        }

    }

    /**
     * Removes the pending task; if schedule never ran, handler is null and the exception is caught
     * and printed.
     */
    public static void cancel() {
        try {
            handler.removeCallbacks(interstitialRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class InterstitialTask implements Runnable {

        public InterstitialTask(Context context) {
            appContext = context;
        }

        public boolean isOnline() {
            try {
                ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (null != activeNetwork) {
                    if (activeNetwork.isAvailable() && activeNetwork.isConnected())
                        return true;
                }
                return false;
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            return false;
        }

        @Override
        public void run() {
            // Connectivity is checked again when the task fires, since the network may have
            // changed during the delay.
            if (isOnline()) {
                if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
                    if (isAdAllowed) {
                        isAdAllowed = false;
                        // FLAG_ACTIVITY_NEW_TASK is needed because appContext may not be an
                        // Activity, and Android requires that flag when starting an activity from
                        // any other context.
                        appContext.startActivity(new Intent(appContext, XNX_AutoGameInter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {
                    if (isAdAllowed) {
                        isAdAllowed = false;
                        appContext.startActivity(new Intent(appContext, XNX_AutoGameInter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("three")) {
                    if (isAdAllowed) {
                        isAdAllowed = false;
                        appContext.startActivity(new Intent(appContext, XNX_AutoGameInter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("off")) {

                }
            } else {
                Toast.makeText(appContext, "Connect Internet", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public static boolean isInternetAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.isAvailable() && activeNetwork.isConnected())
                    return true;
            }
            return false;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

}
