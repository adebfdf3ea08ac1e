/*
 * Shows a full-screen image picked at random from three URLs in the first entry of
 * XNX_SplashScreen.xnsvideo_data, and on a tap opens one of three configured web pages in a custom
 * tab. The entry's chkintergamead value chooses the page, and isOnline gates the tap so nothing
 * launches without a connected network. Closing through the close image or the back key sets
 * InterstitialTimer.isAdAllowed to true and finishes the activity. The three open methods build
 * the same intent and differ only in which URL field they read.
 */
package com.calvonia.audio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.Random;

public class XNX_AutoGameInter extends AppCompatActivity {

    ImageView iv_main, iv_close;
    Random ran;
    /**
     * Built when the activity object is constructed, before onCreate, so
     * XNX_SplashScreen.xnsvideo_data must already hold at least one entry; with an empty list
     * get(0) throws here and the activity never starts.
     */
    String img[] = {XNX_SplashScreen.xnsvideo_data.get(0).image1,
            XNX_SplashScreen.xnsvideo_data.get(0).image2,
            XNX_SplashScreen.xnsvideo_data.get(0).image3};

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the same flag as the close button, so both ways out leave
        // InterstitialTimer.isAdAllowed true.
        InterstitialTimer.isAdAllowed = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wg_activity_auto_game_inter);

        iv_close = findViewById(R.id.iv_close);
        iv_main = findViewById(R.id.iv_main);

        ran = new Random();
        // nextInt(3) returns 0, 1 or 2, giving each image URL an equal chance; for example 2 loads
        // image3 into iv_main.
        int id = ran.nextInt(img.length);
        Picasso.with(getApplicationContext())
                .load(img[id])
                .into(iv_main);

        iv_close.setOnClickListener(new CloseClickListener());
        iv_main.setOnClickListener(new MainImageClickListener());

    }

    public boolean isOnline() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Online only when an active network exists and reports itself both available and
            // connected; a null netInfo, meaning no active network, gives false.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any exception from the service lookup or the checks is logged and treated as offline
            // by the return below.
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            InterstitialTimer.isAdAllowed = true;
            finish();
        }
    }

    public class MainImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isOnline()) {
                // The comparison is exact and case-sensitive; any value other than gamezop, qureka
                // or three, including off, makes the tap do nothing.
                if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("gamezop")) {
                    openGamezopUrl();
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("qureka")) {
                    openQurekaUrl();
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("three")) {
                    openThreeUrl();
                } else if (XNX_SplashScreen.xnsvideo_data.get(0).chkintergamead.equals("off")) {

                }

            } else {
                Toast.makeText(XNX_AutoGameInter.this, "Connect Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openGamezopUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // open the URL in Chrome as a custom tab
        Bundle b = new Bundle();
        // Under the Custom Tabs protocol the SESSION extra, even with a null binder, marks the
        // VIEW intent as a custom tab request rather than a plain browser launch.
        b.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(b);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsLauncher.resolveColor(this, R.color.colorPrimary));

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        // Setting a package limits the intent to that one browser package.
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(XNX_SplashScreen.xnsvideo_data.get(0).gamezop_url));

        // The activity is not finished here, so leaving the tab returns to the image until it is
        // closed.
        CustomTabsLauncher.launchCustomTab(XNX_AutoGameInter.this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Builds the same custom tab intent as openGamezopUrl; only the URL differs, taken from
     * qureka_url.
     */
    public void openQurekaUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // open the URL in Chrome as a custom tab
        Bundle b = new Bundle();
        b.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(b);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsLauncher.resolveColor(this, R.color.colorPrimary));

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(XNX_SplashScreen.xnsvideo_data.get(0).qureka_url));

        CustomTabsLauncher.launchCustomTab(XNX_AutoGameInter.this, intentBundle.intent, intentBundle.bundle);
    }

    /**
     * Builds the same custom tab intent as openGamezopUrl; only the URL differs, taken from
     * three_url.
     */
    public void openThreeUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // open the URL in Chrome as a custom tab
        Bundle b = new Bundle();
        b.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(b);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                CustomTabsLauncher.resolveColor(this, R.color.colorPrimary));

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        IntentBundle intentBundle = new IntentBundle(intent, null);
        intentBundle.intent.setPackage("com.android.chrome");
        intentBundle.intent.setData(Uri.parse(XNX_SplashScreen.xnsvideo_data.get(0).three_url));

        CustomTabsLauncher.launchCustomTab(XNX_AutoGameInter.this, intentBundle.intent, intentBundle.bundle);
    }
}
