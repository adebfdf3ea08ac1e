/*
 * Shows a splash screen that, once storage access is granted, posts the app's package name to a
 * remote config endpoint and keeps the returned ad settings in the static list xnsvideo_data and
 * in AdConfig. The first entry's splashmode then picks what happens next: an interstitial from
 * com.facebook.ads, an AdMob interstitial, an AdMob app open ad, or going straight to
 * XNX_Start_Activity. A 7-second Timer starts with the request as a fallback that opens the start
 * screen. Each config outcome cancels that timer, and each ad callback for failure or dismissal
 * opens the start screen and finishes. fetchAppConfig must fill xnsvideo_data before any ad loader
 * reads get(0).
 */
package com.calvonia.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XNX_SplashScreen extends AppCompatActivity {
    /**
     * Static; a parsed config replaces the entries of an earlier one, so get(0) is the first entry
     * of the latest config, even when the screen is created again. The failure path appends a
     * placeholder entry so that later get(0) calls still find an element.
     */
    public static ArrayList<AdConfigEntry> xnsvideo_data = new ArrayList<>();
    /**
     * One client, used only by fetchAppConfig to post the config request.
     */
    com.loopj.android.http.AsyncHttpClient client_snaptube = new com.loopj.android.http.AsyncHttpClient();
    /**
     * Holds the "success" field of the latest config response. Only 1 leads to parsing; any other
     * value leaves xnsvideo_data and AdConfig untouched, and the timer alone then opens the start
     * screen.
     */
    int success = 0;
    /**
     * Set to true by the fallback timer task once it has opened the start screen. The config
     * handler checks it so that it loads no ad after that. onCreate and onResume set it back to
     * false.
     */
    boolean isTimerStarted;
    /**
     * A new instance is created on each loadAdMobInterstitial call. DismissAdTask shows it after
     * the overlay delay.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set to this in onCreate. Used for permission checks and for the package name sent with the
     * config request.
     */
    private Context mContext;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; results with
     * any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Interstitial from com.facebook.ads, created in loadFbInterstitial. It is set to null after
     * an error or a dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Overlay view that is visible only during the 2000 ms between an AdMob interstitial loading
     * and being shown.
     */
    RelativeLayout admob_showing;
    /**
     * Overwritten by each array entry in the config loop, so after parsing it holds the last
     * entry's value.
     */
    boolean check_localad;
    /**
     * Set in the app open ad's onAdLoaded. Together with loadTime, it decides
     * isAppOpenAdAvailable.
     */
    private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;
    /**
     * The same object as mContext. ActivityCompat.requestPermissions needs an Activity, not a
     * plain Context.
     */
    private Activity activity;

    /**
     * These mode fields and the ones declared just below are written on each pass of the config
     * loop, so afterwards they hold the last entry's values. The per-entry copies live in the
     * AdConfigEntry objects in xnsvideo_data.
     */
    String splashmode,tatostartmode,taptostarttwomode,taptostartbackmode,audioitmclkmode,videoitmclkmode,folderitemclickmode,
    foldervdoitmclkmode,statusitmclkmode,searchitmclkmode,vdoplaybackpressmode,vdoplayshowingmode,exityesmode;

    String startonenativemode,starttwonativemode,ratenativeadmode,firstsmallnativemode,searchsmallnativemode,mainbannermode,
    searchactbannermode,startonebannermode,starttwobannermode;

    String playaudioactbannermode,ratebannermode,exitbannermode,exitnativeadmode;

    /**
     * Fallback timer, null until startSplashTimer runs. Each branch that handles a config response
     * cancels it before going on.
     */
    private Timer tm;

    @SuppressLint("MissingPermission")
    private void loadAdMobInterstitial() {
        // Any exception here, such as get(0) on an empty list, is swallowed, and the splash then
        // waits on other paths.
        try {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            // The ad unit comes from the first config entry, not from AdConfig.ADMOB_INTER_AD,
            // although both hold the same value after a successful parse.
            mInterstitialAd.setAdUnitId(xnsvideo_data.get(0).admob_interid);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // Both branches open the start screen in the same way, so check_localad does
                    // not change the result here or in the other ad callbacks below.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition, so the
                        // start screen replaces the splash without animating.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        // Finishing takes the splash off the back stack, so pressing back on the
                        // start screen does not return to it.
                        XNX_SplashScreen.this.finish();
                    } else {
                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        XNX_SplashScreen.this.finish();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    // Reached after the user closes the shown interstitial; the flow goes on to
                    // the start screen in the same way as a failed load.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        XNX_SplashScreen.this.finish();
                    } else {
                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        XNX_SplashScreen.this.finish();
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Makes the overlay visible first, so it covers the screen during the 2000 ms
                    // delay before the ad is shown.
                    admob_showing.setVisibility(View.VISIBLE);
                    // admob_showing stays visible for 2000 ms before DismissAdTask hides it. The
                    // Handler is bound to the looper of the thread that runs onAdLoaded().
                    new Handler().postDelayed(new DismissAdTask(), 2000);
                }

                @Override
                public void onAdOpened() {
                }

                // Local class declared inside the anonymous listener so it can reach admob_showing
                // and mInterstitialAd. The Handler in onAdLoaded runs it once.
                class DismissAdTask implements Runnable {
                    @Override
                    public void run() {
                        admob_showing.setVisibility(View.GONE);
                        // Hiding the overlay comes first; once the ad is closed, onAdClosed opens
                        // the start screen.
                        mInterstitialAd.show();
                    }
                }

            });
        }
        } catch (Exception exception) {

        }
    }

    /**
     * Returns true when either permission is granted. For example, write denied and read granted
     * gives true, and only denying both gives false.
     */
    private boolean hasStoragePermission() {
        // Check if we have read or write permission
        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        return (writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * A default request with no extra targeting or extras, used only for the app open ad.
     */
    private com.google.android.gms.ads.AdRequest buildAdRequest() {
        return new com.google.android.gms.ads.AdRequest.Builder()
                .build();
    }

    /**
     * Kept as a field and replaced on each loadAppOpenAd call.
     */
    private com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Loads an app open ad for AdConfig.ADMOB_OPEN_AD, which a successful config parse set from
     * the first entry's admob_openadid. It shows the ad as soon as it loads.
     */
    private void loadAppOpenAd() {
        loadCallback = new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The fallback timer is already cancelled, so a failed load opens the start screen.
                Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                XNX_SplashScreen.this.finish();
                Log.e("TAG", "onAdFailedToLoad: ===>" + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                super.onAdLoaded(ad);
                // The ad is shown immediately on load. The callback from showAppOpenAd then sends
                // dismissal and show failure on to the start screen.
                ad.show(XNX_SplashScreen.this);
                ad.setFullScreenContentCallback(fullScreenContentCallback);
                // Called when an app open ad has loaded.
                appOpenAd = ad;
                // Milliseconds since the epoch at load time; isLoadedWithin measures the ad's age
                // from this value.
                loadTime = (new Date()).getTime();
            }
        };
        com.google.android.gms.ads.AdRequest request = buildAdRequest();
        com.google.android.gms.ads.appopen.AppOpenAd.load(this, AdConfig.ADMOB_OPEN_AD, request, 1, loadCallback);
    }

    private void fetchAppConfig() {
        // Posted as a form request with a single packagename field. The server picks the config
        // from that value.
        String url = AdConfig.APP_CONFIG_URL;

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post(url, params, new com.loopj.android.http.JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                // Logs the whole response at error level before any parsing.
                Log.e("Responsestart : ", response.toString());
                try {
                    // Re-parses the response from its string form, giving a separate JSONObject
                    // with the same content.
                    JSONObject jObj = new JSONObject(String.valueOf(response));
                    // A missing "success" key throws JSONException, which the catch below handles;
                    // the timer then still opens the start screen after 7 s.
                    success = jObj.getInt("success");
                    if (success == 1) {
                        // Every key read below must exist in each element, because getString and
                        // getBoolean throw on a missing key. A missing key in entry 0 stops the
                        // loop before the list is cleared, so older entries stay. A missing key in
                        // a later entry leaves only the entries before it.
                        JSONArray mArray = jObj.getJSONArray("data");
                        for (int i = 0; i < mArray.length(); i++) {
                            JSONObject jObj2 = mArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jObj2);
                            // Stored in the field as well, so the field ends with the last entry's
                            // value.
                            check_localad = jObj2.getBoolean("check_localad");
                            String startgamebtnmode = jObj2.getString("startgamebtnmode");
                            String gamezop_url = jObj2.getString("gamezop_url");
                            String qureka_url = jObj2.getString("qureka_url");
                            String three_url = jObj2.getString("three_url");
                            String startappid = jObj2.getString("startappid");
                            String chkintergamead = jObj2.getString("chkintergamead");
                            String interad_duration = jObj2.getString("interad_duration");
                            String image1 = jObj2.getString("image1");
                            String image2 = jObj2.getString("image2");
                            String image3 = jObj2.getString("image3");
                            String admob_interid = jObj2.getString("admob_interid");
                            String admob_bannerid = jObj2.getString("admob_bannerid");
                            String admob_nativeid = jObj2.getString("admob_nativeid");
                            String admob_openadid = jObj2.getString("admob_openadid");
                            // Mode values go into the fields and into the entry. Placement ids
                            // stay local and reach only the entry.
                            startonenativemode = jObj2.getString("startonenativemode");
                            String fb_startonenativead = jObj2.getString("fb_startonenativead");
                            starttwonativemode = jObj2.getString("starttwonativemode");
                            String fb_starttwonativead = jObj2.getString("fb_starttwonativead");
                            ratenativeadmode = jObj2.getString("ratenativeadmode");
                            String fb_ratenativead = jObj2.getString("fb_ratenativead");
                            exitnativeadmode = jObj2.getString("exitnativeadmode");
                            String fb_exitnativead = jObj2.getString("fb_exitnativead");
                            firstsmallnativemode = jObj2.getString("firstsmallnativemode");
                            String fb_firstsmallnativead = jObj2.getString("fb_firstsmallnativead");
                            searchsmallnativemode = jObj2.getString("searchsmallnativemode");
                            String fb_searchsmallnativead = jObj2.getString("fb_searchsmallnativead");
                            startonebannermode = jObj2.getString("startonebannermode");
                            String fb_startonebannerad = jObj2.getString("fb_startonebannerad");
                            starttwobannermode = jObj2.getString("starttwobannermode");
                            String fb_starttwobannerad = jObj2.getString("fb_starttwobannerad");
                            ratebannermode = jObj2.getString("ratebannermode");
                            String fb_ratebannerad = jObj2.getString("fb_ratebannerad");
                            exitbannermode = jObj2.getString("exitbannermode");
                            String fb_exitbannerad = jObj2.getString("fb_exitbannerad");
                            mainbannermode = jObj2.getString("mainbannermode");
                            String fb_mainbannerad = jObj2.getString("fb_mainbannerad");
                            searchactbannermode = jObj2.getString("searchactbannermode");
                            String fb_searchactbannerad = jObj2.getString("fb_searchactbannerad");
                            playaudioactbannermode = jObj2.getString("playaudioactbannermode");
                            String fb_playaudioactbannerad = jObj2.getString("fb_playaudioactbannerad");
                            splashmode = jObj2.getString("splashmode");
                            String fb_splash_inter = jObj2.getString("fb_splash_inter");
                            tatostartmode = jObj2.getString("tatostartmode");
                            String fb_tatostartinter = jObj2.getString("fb_tatostartinter");
                            taptostarttwomode = jObj2.getString("taptostarttwomode");
                            String fb_taptostarttwointer = jObj2.getString("fb_taptostarttwointer");
                            taptostartbackmode = jObj2.getString("taptostartbackmode");
                            String fb_taptostartbackinter = jObj2.getString("fb_taptostartbackinter");
                            audioitmclkmode = jObj2.getString("audioitmclkmode");
                            String fb_audioitmclkinter = jObj2.getString("fb_audioitmclkinter");
                            videoitmclkmode = jObj2.getString("videoitmclkmode");
                            String fb_videoitmclkinter = jObj2.getString("fb_videoitmclkinter");
                            folderitemclickmode = jObj2.getString("folderitemclickmode");
                            String fb_folderitemclickinter = jObj2.getString("fb_folderitemclickinter");
                            foldervdoitmclkmode = jObj2.getString("foldervdoitmclkmode");
                            String fb_foldervdoitmclkinter = jObj2.getString("fb_foldervdoitmclkinter");
                            statusitmclkmode = jObj2.getString("statusitmclkmode");
                            String fb_statusitmclkinter = jObj2.getString("fb_statusitmclkinter");
                            searchitmclkmode = jObj2.getString("searchitmclkmode");
                            String fb_searchitmclkinter = jObj2.getString("fb_searchitmclkinter");
                            vdoplaybackpressmode = jObj2.getString("vdoplaybackpressmode");
                            String fb_vdoplaybackpressinter = jObj2.getString("fb_vdoplaybackpressinter");
                            vdoplayshowingmode = jObj2.getString("vdoplayshowingmode");
                            String fb_vdoplayshowinginter = jObj2.getString("fb_vdoplayshowinginter");
                            exityesmode = jObj2.getString("exityesmode");
                            String fb_exityesinter = jObj2.getString("fb_exityesinter");

                            // Read for every entry, but only entry 0's values reach AdConfig
                            // below.
                            String moreapps = jObj2.getString("moreapps");
                            String privacypolicy = jObj2.getString("privacypolicy");
                            // One AdConfigEntry per array entry, filled from the values read above.
                            AdConfigEntry apiobj = new AdConfigEntry();

                            apiobj.setCheck_localad(check_localad);
                            apiobj.setStartgamebtnmode(startgamebtnmode);
                            apiobj.setGamezop_url(gamezop_url);
                            apiobj.setQureka_url(qureka_url);
                            apiobj.setThree_url(three_url);
                            apiobj.setChkintergamead(chkintergamead);
                            apiobj.setInterad_duration(interad_duration);
                            apiobj.setImage1(image1);
                            apiobj.setImage2(image2);
                            apiobj.setImage3(image3);
                            apiobj.setStartonenativemode(startonenativemode);
                            apiobj.setStarttwonativemode(starttwonativemode);
                            apiobj.setRatenativeadmode(ratenativeadmode);
                            apiobj.setFirstsmallnativemode(firstsmallnativemode);
                            apiobj.setSearchsmallnativemode(searchsmallnativemode);
                            apiobj.setMainbannermode(mainbannermode);
                            apiobj.setSearchactbannermode(searchactbannermode);
                            apiobj.setVdoplaybackpressmode(vdoplaybackpressmode);
                            apiobj.setVdoplayshowingmode(vdoplayshowingmode);
                            apiobj.setStartonebannermode(startonebannermode);
                            apiobj.setStarttwobannermode(starttwobannermode);
                            apiobj.setPlayaudioactbannermode(playaudioactbannermode);
                            apiobj.setExitbannermode(exitbannermode);
                            apiobj.setRatebannermode(ratebannermode);
                            apiobj.setExitnativeadmode(exitnativeadmode);
                            apiobj.setSplashmode(splashmode);
                            apiobj.setTatostartmode(tatostartmode);
                            apiobj.setTaptostarttwomode(taptostarttwomode);
                            apiobj.setVideoitmclkmode(videoitmclkmode);
                            apiobj.setFolderitemclickmode(folderitemclickmode);
                            apiobj.setFoldervdoitmclkmode(foldervdoitmclkmode);
                            apiobj.setStatusitmclkmode(statusitmclkmode);
                            apiobj.setSearchitmclkmode(searchitmclkmode);
                            apiobj.setTaptostartbackmode(taptostartbackmode);
                            apiobj.setAudioitmclkmode(audioitmclkmode);
                            apiobj.setExityesmode(exityesmode);
                            apiobj.setStartappid(startappid);
                            apiobj.setAdmob_interid(admob_interid);
                            apiobj.setAdmob_bannerid(admob_bannerid);
                            apiobj.setAdmob_nativeid(admob_nativeid);
                            apiobj.setAdmob_openadid(admob_openadid);
                            apiobj.setFb_firstsmallnativead(fb_firstsmallnativead);
                            apiobj.setFb_searchsmallnativead(fb_searchsmallnativead);
                            apiobj.setFb_mainbannerad(fb_mainbannerad);
                            apiobj.setFb_searchactbannerad(fb_searchactbannerad);
                            apiobj.setFb_vdoplaybackpressinter(fb_vdoplaybackpressinter);
                            apiobj.setFb_videoitmclkinter(fb_videoitmclkinter);
                            apiobj.setFb_folderitemclickinter(fb_folderitemclickinter);
                            apiobj.setFb_foldervdoitmclkinter(fb_foldervdoitmclkinter);
                            apiobj.setFb_statusitmclkinter(fb_statusitmclkinter);
                            apiobj.setFb_searchitmclkinter(fb_searchitmclkinter);
                            apiobj.setFb_startonebannerad(fb_startonebannerad);
                            apiobj.setFb_playaudioactbannerad(fb_playaudioactbannerad);
                            apiobj.setFb_starttwobannerad(fb_starttwobannerad);
                            apiobj.setFb_exitbannerad(fb_exitbannerad);
                            apiobj.setFb_ratebannerad(fb_ratebannerad);
                            apiobj.setFb_startonenativead(fb_startonenativead);
                            apiobj.setFb_starttwonativead(fb_starttwonativead);
                            apiobj.setFb_ratenativead(fb_ratenativead);
                            apiobj.setFb_exitnativead(fb_exitnativead);
                            apiobj.setFb_splash_inter(fb_splash_inter);
                            apiobj.setFb_tatostartinter(fb_tatostartinter);
                            apiobj.setFb_taptostartbackinter(fb_taptostartbackinter);
                            apiobj.setFb_vdoplayshowinginter(fb_vdoplayshowinginter);
                            apiobj.setFb_audioitmclkinter(fb_audioitmclkinter);
                            apiobj.setFb_taptostarttwointer(fb_taptostarttwointer);
                            apiobj.setFb_exityesinter(fb_exityesinter);
                            apiobj.setMoreapps(moreapps);
                            apiobj.setPrivacypolicy(privacypolicy);

                            // The static list is cleared only on the first entry, so entries from
                            // an earlier parse are dropped and the list ends with exactly this
                            // response's entries, in array order. For example, two array entries
                            // give a list of size 2, with the AdConfig ids from entry 0. With an
                            // empty array the loop body never runs, so the list keeps its earlier
                            // contents, which get(0) below then reads.
                            if (i == 0) {
                                xnsvideo_data.clear();
                                // AdConfig's static ids come from the first entry. The app open
                                // loader reads ADMOB_OPEN_AD from here.
                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
                                AdConfig.ADMOB_OPEN_AD = admob_openadid;

                                AdConfig.PRIVACY_POLICY = privacypolicy;
                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.STARTAPPAD = startappid;

                                // Set only after the first entry has parsed without error.
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }
                            xnsvideo_data.add(apiobj);
                        }

                        // Dispatches on the first entry's splashmode. Each known value first
                        // cancels the fallback timer and then acts only if the timer has not
                        // already fired. A value matching none of the four leaves the timer
                        // running, so the start screen opens after 7 s.
                        if (xnsvideo_data.get(0).splashmode.equals("fb")) {
                            if (tm != null) {
                                // cancel stops the pending task; purge removes the cancelled task
                                // from the timer's queue.
                                tm.cancel();
                                tm.purge();
                            }

                            // If the timer has already opened the start screen, this skips the ad
                            // load, so no ad appears over the finished splash.
                            if (!isTimerStarted) {
                                loadFbInterstitial();
                            }

                        } else if(xnsvideo_data.get(0).splashmode.equals("admob")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }

                            if (!isTimerStarted) {
                                loadAdMobInterstitial();
                            }

                        } else if(xnsvideo_data.get(0).splashmode.equals("openapp")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted) {

                                // showAppOpenAd sets the full-screen callback and then loads the
                                // ad.
                                showAppOpenAd();
                            }

                        } else if(xnsvideo_data.get(0).splashmode.equals("off")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted) {
                                // splashmode "off" goes straight to the start screen with no ad.
                                Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                XNX_SplashScreen.this.finish();
                            }
                        }


                        } } catch (JSONException e) {
                    // Parsing errors are only printed. Because the cancelling code comes after the
                    // loop, the timer is still pending and opens the start screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response, Throwable throwable) {
                // Placeholder entry whose mode strings are all "", so none of the splashmode
                // values match it. Fields not set here, such as admob_openadid, startgamebtnmode
                // or the image and URL fields, keep whatever a new AdConfigEntry holds.
                AdConfigEntry apiobj = new AdConfigEntry();

                apiobj.setCheck_localad(false);
                apiobj.setStartonenativemode("");
                apiobj.setStarttwonativemode("");
                apiobj.setRatenativeadmode("");
                apiobj.setFirstsmallnativemode("");
                apiobj.setSearchsmallnativemode("");
                apiobj.setMainbannermode("");
                apiobj.setSearchactbannermode("");
                apiobj.setVdoplaybackpressmode("");
                apiobj.setStartonebannermode("");
                apiobj.setStarttwobannermode("");
                apiobj.setExitbannermode("");
                apiobj.setRatebannermode("");
                apiobj.setExitnativeadmode("");
                apiobj.setSplashmode("");
                apiobj.setTatostartmode("");
                apiobj.setTaptostarttwomode("");
                apiobj.setVideoitmclkmode("");
                apiobj.setFolderitemclickmode("");
                apiobj.setFoldervdoitmclkmode("");
                apiobj.setStatusitmclkmode("");
                apiobj.setSearchitmclkmode("");
                apiobj.setTaptostartbackmode("");
                apiobj.setAudioitmclkmode("");
                apiobj.setExityesmode("");
                apiobj.setAdmob_interid("");
                apiobj.setAdmob_bannerid("");
                apiobj.setAdmob_nativeid("");
                apiobj.setFb_firstsmallnativead("");
                apiobj.setFb_searchsmallnativead("");
                apiobj.setFb_mainbannerad("");
                apiobj.setFb_searchactbannerad("");
                apiobj.setFb_vdoplaybackpressinter("");
                apiobj.setFb_videoitmclkinter("");
                apiobj.setFb_folderitemclickinter("");
                apiobj.setFb_foldervdoitmclkinter("");
                apiobj.setFb_statusitmclkinter("");
                apiobj.setFb_searchitmclkinter("");
                apiobj.setFb_startonebannerad("");
                apiobj.setFb_starttwobannerad("");
                apiobj.setFb_exitbannerad("");
                apiobj.setFb_ratebannerad("");
                apiobj.setFb_startonenativead("");
                apiobj.setFb_starttwonativead("");
                apiobj.setFb_ratenativead("");
                apiobj.setFb_exitnativead("");
                apiobj.setFb_splash_inter("");
                apiobj.setFb_tatostartinter("");
                apiobj.setFb_taptostartbackinter("");
                apiobj.setFb_audioitmclkinter("");
                apiobj.setFb_taptostarttwointer("");
                apiobj.setFb_exityesinter("");

                // Appended without clearing, so entries from an earlier successful parse stay
                // first and get(0) still returns one of them.
                xnsvideo_data.add(apiobj);

                // Stop the fallback timer so the start screen is not opened twice
                if (tm != null) {
                    tm.cancel();
                    tm.purge();
                }

                // On a request failure the app goes to the start screen at once, without waiting
                // for the timer and without an ad.
                Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                XNX_SplashScreen.this.finish();

                Log.e("Response : ", response);

            }


        });

    }

    private void requestStoragePermission() {
        // Asks for write and then read, in that order; the result arrives in
        // onRequestPermissionsResult with code 1.
        ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Stays 0 until an app open ad loads, which makes isLoadedWithin false for any small numHours.
     */
    private long loadTime = 0;

    /**
     * Compares the ad's age with numHours converted to milliseconds. For numHours 4 the limit is
     * 14,400,000 ms; an ad loaded 3 hours ago is 10,800,000 ms old, which is below the limit, so
     * the result is true. With loadTime 0 the age equals the current epoch time, so the result is
     * false.
     */
    private boolean isLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Assigned in showAppOpenAd and attached to the ad in loadAppOpenAd's onAdLoaded.
     */
    com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback;

    /**
     * Builds an interstitial from com.facebook.ads for the first config entry's fb_splash_inter
     * placement. After it loads, the method shows a loading dialog, waits 2000 ms and shows the
     * ad. Error or dismissal opens the start screen.
     */
    public void loadFbInterstitial() {

        interstitialAd = new InterstitialAd(this, xnsvideo_data.get(0).fb_splash_inter);
        interstitialAd.loadAd();

        // If building the load config or loading throws, the catch below opens the start screen at
        // once.
        try {
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // An ad error takes the same route as a dismissal: open the
                                    // start screen, finish, and drop the ad reference.
                                    if (xnsvideo_data.get(0).check_localad) {
                                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        XNX_SplashScreen.this.finish();
                                    } else {
                                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        XNX_SplashScreen.this.finish();
                                    }
                                    interstitialAd = null;
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (xnsvideo_data.get(0).check_localad) {
                                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        XNX_SplashScreen.this.finish();
                                    } else {
                                        Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        XNX_SplashScreen.this.finish();
                                    }
                                    interstitialAd = null;
                                }


                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // A new non-cancelable dialog with a transparent background is
                                    // created for each load. It covers the screen during the wait,
                                    // and back presses cannot dismiss it.
                                    progressDialog = new Dialog(XNX_SplashScreen.this);
                                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    progressDialog.setContentView(R.layout.xnx_fb_loadingdialog);
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();


                                    // Runs on a new background thread so the 2000 ms sleep does
                                    // not block the UI thread. The catch comes before dismiss, so
                                    // the dialog is dismissed even if the sleep or show throws.
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                Thread.sleep(2000);
                                                interstitialAd.show();
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                            progressDialog.dismiss();
                                        }
                                    });
                                    thread.start();
                                }


                            })
                            .build());
        } catch (Exception exception) {
            // Reached only when an exception escapes the load call; the flow goes straight on to
            // the start screen.
            Log.d("Chack290", "Error Aave Che");
            Intent intent = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Created in onAdLoaded and dismissed by the delay thread.
     */
    private Dialog progressDialog;

    /**
     * If an app open ad loaded within the last 4 hours is already held, this returns without
     * loading or navigating. Otherwise it sets up the full-screen callback and loads a new ad.
     * These callbacks start XNX_Start_Activity without FLAG_ACTIVITY_NO_ANIMATION, so the default
     * transition plays.
     */
    public void showAppOpenAd() {

        if (isAppOpenAdAvailable()) {
            return;
        }

        fullScreenContentCallback =
                new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the app open ad continues to the start screen and removes the
                        // splash.
                        Intent i = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.e("LOG_TAG", adError.getMessage());
                        // If the loaded ad cannot be shown, the error is logged and the flow
                        // continues in the same way as a dismissal.
                        Intent i = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("TAG", "onAdDismissedFullScreenContent:====> show ");
                    }
                };


        // Must run after fullScreenContentCallback is assigned above. Otherwise onAdLoaded() in
        // loadCallback would pass the previous value, possibly null.
        loadAppOpenAd();

    }

    /**
     * True only when an ad object is held and its loadTime is less than 4 hours old.
     */
    public boolean isAppOpenAdAvailable() {
        // Check if ad exists and can be shown.
        return appOpenAd != null && isLoadedWithin(4);
    }

    /**
     * Schedules a single task 7 * 1000 = 7000 ms ahead on the Timer's own background thread. The
     * task marks the timer as fired and opens the start screen. A config response that arrives in
     * time cancels it; one that arrives later finds isTimerStarted true and skips its ad.
     */
    public void startSplashTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                isTimerStarted = true;
                Intent i = new Intent(XNX_SplashScreen.this, XNX_Start_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        };
        tm = new Timer();
        // Each call replaces tm with a new Timer; only the latest one can be cancelled through the
        // field.
        tm.schedule(task, 7 * 1000);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes ahead
        // of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wg_activity_splesh);
        // Overlay shown for 2000 ms by the AdMob listener in onAdLoaded().
        admob_showing = findViewById(R.id.admob_showing);
        // Must be set before hasStoragePermission runs below, because that method reads mContext.
        mContext = this;

        activity = this;

        // Clears the flag for this instance before any timer is started.
        isTimerStarted = false;

        // Any exception from the permission check or from starting the request is swallowed.
        try {
            // LOLLIPOP is API 21, so this runs on API 22 and up. On API 21 and below neither the
            // config request nor the timer starts.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // If a permission is already granted, the config request and the timer start at
                // once. Otherwise both wait for onRequestPermissionsResult.
                if (hasStoragePermission()) {
                    fetchAppConfig();
                    startSplashTimer();
                } else {
                    requestStoragePermission();
                }
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Results come in the order requested (write, then read). As in hasStoragePermission,
            // either one is enough; denying both closes the splash screen.
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // Starts the same pair as onCreate: the config request first, then the fallback
                // timer.
                fetchAppConfig();
                startSplashTimer();
            } else {
                // Closes the splash without opening the start screen.
                finish();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag each time the activity resumes, so a config response that arrives later
        // loads its ad even if the timer has already run.
        isTimerStarted = false;
    }

}
