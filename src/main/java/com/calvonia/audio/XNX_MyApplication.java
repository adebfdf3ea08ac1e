/*
 * Fetches a remote ad configuration for this package and sets up process-wide pieces at startup:
 * multidex in attachBaseContext and notification channels in onCreate. loadAds stores a
 * StartAdListener and posts the package name to AdConfig.AD_CONFIG_URL; the JSON reply becomes
 * AdConfigEntry objects appended to the static xnsvideo_data list, and the first entry's ids are
 * copied into static AdConfig fields. The listener hears onAdReady after a parse whose success
 * value is 1, and onAdFailed on a retry, an HTTP failure or a JSON error.
 */
package com.calvonia.audio;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XNX_MyApplication extends Application {

    /**
     * Last value of the reply's success key; only the value 1 leads on to parsing the data array.
     */
    private int success;
    /**
     * One client per application object, reused by every fetchAdConfig call.
     */
    AsyncHttpClient client_start = new AsyncHttpClient();

    /**
     * Static, so it is shared across the process and outlives this instance; it is only appended
     * to here and never cleared, so a second successful fetch adds its entries after those of the
     * first.
     */
    public static ArrayList<AdConfigEntry> xnsvideo_data = new ArrayList<>();

    /**
     * Each array element overwrites these fields in turn, so after a fetch they hold the last
     * element's values, while AdConfig receives the first element's ids.
     */
    String splashmode,tatostartmode,taptostarttwomode,taptostartbackmode,vdoplayshowingmode,exityesmode,
            videoitmclkmode,foldervdoitmclkmode,statusitmclkmode, searchitmclkmode,
            audioitmclkmode,folderitemclickmode,vdoplaybackpressmode;
    String startonenativemode,starttwonativemode,ratenativeadmode,exitnativeadmode,firstsmallnativemode,searchsmallnativemode;
    String startonebannermode,starttwobannermode,ratebannermode,exitbannermode,mainbannermode,searchactbannermode,playaudioactbannermode;

    /**
     * Like the mode fields, holds the value from the last parsed element.
     */
    boolean check_localad;

    /**
     * Read by each callback when it fires rather than captured per request, so calling loadAds
     * again before an earlier reply arrives makes the new listener hear the earlier outcome too.
     */
    private StartAdListener startAdListener;

    public void loadAds(StartAdListener startAdListener) {
        // Must be stored before fetchAdConfig starts the request, since every callback reads this
        // field; a null listener is allowed and each callback then skips notifying.
        this.startAdListener = startAdListener;

        fetchAdConfig();

    }

    public void fetchAdConfig()
    {
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());
        // The post is asynchronous, so fetchAdConfig returns at once and the handler below
        // delivers the outcome later.
        client_start.post(AdConfig.AD_CONFIG_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onRetry(int statusCode) {
                super.onRetry(statusCode);
                // The library can call onRetry several times for one request, and each call
                // reports onAdFailed here, so a listener may get onAdFailed and later still get
                // onAdReady from the same request.
                if (startAdListener != null) {
                    startAdListener.onAdFailed();

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                try {
                    // Rebuilds a JSONObject from the response's text; a missing or non-numeric
                    // success key throws JSONException and lands in the catch below.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    success = obj.getInt("success");
                    // For any other value, for example {"success":0}, nothing is added and neither
                    // listener method is called, so the listener is never notified.
                    if (success == 1) {

                        AdConfigEntry data_MainModel;

                        // A missing or non-array data key throws JSONException before any entry is
                        // built.
                        JSONArray dataarray = obj.getJSONArray("data");
                        // Each array element becomes one AdConfigEntry. Every key read here is
                        // required: a missing key throws JSONException, which ends the loop.
                        // Elements already added stay in the list, and the catch block then
                        // reports onAdFailed.
                        for (int i = 0; i < dataarray.length(); i++) {
                            JSONObject c = dataarray.getJSONObject(i);
                            Log.i("ARRAY : ","" + c);

                            check_localad = c.getBoolean("check_localad");
                            // GAME AD
                            String startgamebtnmode = c.getString("startgamebtnmode");
                            String gamezop_url = c.getString("gamezop_url");
                            String qureka_url = c.getString("qureka_url");
                            String three_url = c.getString("three_url");
                            String startappid = c.getString("startappid");
                            String chkintergamead = c.getString("chkintergamead");
                            String interad_duration = c.getString("interad_duration");
                            String image1 = c.getString("image1");
                            String image2 = c.getString("image2");
                            String image3 = c.getString("image3");

                            String admob_interid = c.getString("admob_interid");
                            String admob_bannerid = c.getString("admob_bannerid");
                            String admob_nativeid = c.getString("admob_nativeid");
                            String admob_openadid = c.getString("admob_openadid");

                            startonenativemode = c.getString("startonenativemode");
                            String fb_startonenativead = c.getString("fb_startonenativead");
                            starttwonativemode = c.getString("starttwonativemode");
                            String fb_starttwonativead = c.getString("fb_starttwonativead");
                            ratenativeadmode = c.getString("ratenativeadmode");
                            String fb_ratenativead = c.getString("fb_ratenativead");
                            exitnativeadmode = c.getString("exitnativeadmode");
                            String fb_exitnativead = c.getString("fb_exitnativead");
                            firstsmallnativemode = c.getString("firstsmallnativemode");
                            String fb_firstsmallnativead = c.getString("fb_firstsmallnativead");
                            searchsmallnativemode = c.getString("searchsmallnativemode");
                            String fb_searchsmallnativead = c.getString("fb_searchsmallnativead");

                            startonebannermode = c.getString("startonebannermode");
                            String fb_startonebannerad = c.getString("fb_startonebannerad");
                            starttwobannermode = c.getString("starttwobannermode");
                            String fb_starttwobannerad = c.getString("fb_starttwobannerad");

                            ratebannermode = c.getString("ratebannermode");
                            String fb_ratebannerad = c.getString("fb_ratebannerad");
                            exitbannermode = c.getString("exitbannermode");
                            String fb_exitbannerad = c.getString("fb_exitbannerad");
                            mainbannermode = c.getString("mainbannermode");
                            String fb_mainbannerad = c.getString("fb_mainbannerad");
                            searchactbannermode = c.getString("searchactbannermode");
                            String fb_searchactbannerad = c.getString("fb_searchactbannerad");
                            playaudioactbannermode = c.getString("playaudioactbannermode");
                            String fb_playaudioactbannerad = c.getString("fb_playaudioactbannerad");

                            splashmode = c.getString("splashmode");
                            String fb_splash_inter = c.getString("fb_splash_inter");
                            tatostartmode = c.getString("tatostartmode");
                            String fb_tatostartinter = c.getString("fb_tatostartinter");
                            taptostarttwomode = c.getString("taptostarttwomode");
                            String fb_taptostarttwointer = c.getString("fb_taptostarttwointer");
                            taptostartbackmode = c.getString("taptostartbackmode");
                            String fb_taptostartbackinter = c.getString("fb_taptostartbackinter");

                            audioitmclkmode = c.getString("audioitmclkmode");
                            String fb_audioitmclkinter = c.getString("fb_audioitmclkinter");
                            videoitmclkmode = c.getString("videoitmclkmode");
                            String fb_videoitmclkinter = c.getString("fb_videoitmclkinter");
                            folderitemclickmode = c.getString("folderitemclickmode");
                            String fb_folderitemclickinter = c.getString("fb_folderitemclickinter");
                            foldervdoitmclkmode = c.getString("foldervdoitmclkmode");
                            String fb_foldervdoitmclkinter = c.getString("fb_foldervdoitmclkinter");
                            statusitmclkmode = c.getString("statusitmclkmode");
                            String fb_statusitmclkinter = c.getString("fb_statusitmclkinter");

                            searchitmclkmode = c.getString("searchitmclkmode");
                            String fb_searchitmclkinter = c.getString("fb_searchitmclkinter");
                            vdoplaybackpressmode = c.getString("vdoplaybackpressmode");
                            String fb_vdoplaybackpressinter = c.getString("fb_vdoplaybackpressinter");
                            vdoplayshowingmode = c.getString("vdoplayshowingmode");
                            String fb_vdoplayshowinginter = c.getString("fb_vdoplayshowinginter");

                            exityesmode = c.getString("exityesmode");
                            String fb_exityesinter = c.getString("fb_exityesinter");
                            String moreapps = c.getString("moreapps");
                            String privacypolicy = c.getString("privacypolicy");

                            // A fresh entry per element; the fb_ values and the ids travel only in
                            // this entry, while the mode values are also kept in the fields above.
                            data_MainModel = new AdConfigEntry();

                            data_MainModel.setCheck_localad(check_localad);

                            data_MainModel.setStartgamebtnmode(startgamebtnmode);

                            data_MainModel.setGamezop_url(gamezop_url);
                            data_MainModel.setQureka_url(qureka_url);
                            data_MainModel.setThree_url(three_url);

                            data_MainModel.setChkintergamead(chkintergamead);
                            data_MainModel.setInterad_duration(interad_duration);
                            data_MainModel.setImage1(image1);
                            data_MainModel.setImage2(image2);
                            data_MainModel.setImage3(image3);

                            data_MainModel.setStartonenativemode(startonenativemode);
                            data_MainModel.setStarttwonativemode(starttwonativemode);
                            data_MainModel.setRatenativeadmode(ratenativeadmode);
                            data_MainModel.setFirstsmallnativemode(firstsmallnativemode);
                            data_MainModel.setSearchsmallnativemode(searchsmallnativemode);

                            data_MainModel.setMainbannermode(mainbannermode);
                            data_MainModel.setSearchactbannermode(searchactbannermode);
                            data_MainModel.setVdoplaybackpressmode(vdoplaybackpressmode);
                            data_MainModel.setVdoplayshowingmode(vdoplayshowingmode);

                            data_MainModel.setStartonebannermode(startonebannermode);
                            data_MainModel.setStarttwobannermode(starttwobannermode);
                            data_MainModel.setPlayaudioactbannermode(playaudioactbannermode);
                            data_MainModel.setExitbannermode(exitbannermode);
                            data_MainModel.setRatebannermode(ratebannermode);
                            data_MainModel.setExitnativeadmode(exitnativeadmode);

                            data_MainModel.setSplashmode(splashmode);
                            data_MainModel.setTatostartmode(tatostartmode);
                            data_MainModel.setTaptostarttwomode(taptostarttwomode);
                            data_MainModel.setVideoitmclkmode(videoitmclkmode);
                            data_MainModel.setFolderitemclickmode(folderitemclickmode);
                            data_MainModel.setFoldervdoitmclkmode(foldervdoitmclkmode);
                            data_MainModel.setStatusitmclkmode(statusitmclkmode);
                            data_MainModel.setSearchitmclkmode(searchitmclkmode);
                            data_MainModel.setTaptostartbackmode(taptostartbackmode);
                            data_MainModel.setAudioitmclkmode(audioitmclkmode);
                            data_MainModel.setExityesmode(exityesmode);

                            data_MainModel.setStartappid(startappid);

                            data_MainModel.setAdmob_interid(admob_interid);
                            data_MainModel.setAdmob_bannerid(admob_bannerid);
                            data_MainModel.setAdmob_nativeid(admob_nativeid);
                            data_MainModel.setAdmob_openadid(admob_openadid);

                            data_MainModel.setFb_firstsmallnativead(fb_firstsmallnativead);
                            data_MainModel.setFb_searchsmallnativead(fb_searchsmallnativead);
                            data_MainModel.setFb_mainbannerad(fb_mainbannerad);
                            data_MainModel.setFb_searchactbannerad(fb_searchactbannerad);

                            data_MainModel.setFb_vdoplaybackpressinter(fb_vdoplaybackpressinter);
                            data_MainModel.setFb_videoitmclkinter(fb_videoitmclkinter);
                            data_MainModel.setFb_folderitemclickinter(fb_folderitemclickinter);
                            data_MainModel.setFb_foldervdoitmclkinter(fb_foldervdoitmclkinter);
                            data_MainModel.setFb_statusitmclkinter(fb_statusitmclkinter);
                            data_MainModel.setFb_searchitmclkinter(fb_searchitmclkinter);

                            data_MainModel.setFb_startonebannerad(fb_startonebannerad);
                            data_MainModel.setFb_playaudioactbannerad(fb_playaudioactbannerad);
                            data_MainModel.setFb_starttwobannerad(fb_starttwobannerad);
                            data_MainModel.setFb_exitbannerad(fb_exitbannerad);
                            data_MainModel.setFb_ratebannerad(fb_ratebannerad);

                            data_MainModel.setFb_startonenativead(fb_startonenativead);
                            data_MainModel.setFb_starttwonativead(fb_starttwonativead);

                            data_MainModel.setFb_ratenativead(fb_ratenativead);
                            data_MainModel.setFb_exitnativead(fb_exitnativead);

                            data_MainModel.setFb_splash_inter(fb_splash_inter);
                            data_MainModel.setFb_tatostartinter(fb_tatostartinter);
                            data_MainModel.setFb_taptostartbackinter(fb_taptostartbackinter);
                            data_MainModel.setFb_vdoplayshowinginter(fb_vdoplayshowinginter);
                            data_MainModel.setFb_audioitmclkinter(fb_audioitmclkinter);
                            data_MainModel.setFb_taptostarttwointer(fb_taptostarttwointer);
                            data_MainModel.setFb_exityesinter(fb_exityesinter);

                            data_MainModel.setMoreapps(moreapps);
                            data_MainModel.setPrivacypolicy(privacypolicy);

                            // Only the first element feeds the static AdConfig fields; later
                            // elements go into the list but leave these ids alone, and
                            // ADMOB_FETCH_IDS turns true only when this block runs.
                            if (i == 0) {
                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
                                AdConfig.ADMOB_OPEN_AD = admob_openadid;
                                AdConfig.PRIVACY_POLICY = privacypolicy;
                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.STARTAPPAD = startappid;
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }

                            // Added only after every key of its element has been read, so an
                            // element that fails partway is never half-added.
                            xnsvideo_data.add(data_MainModel);
                        }

                        // Reached after the whole array parsed; with {"success":1,"data":[]}
                        // onAdReady still fires although nothing was added and AdConfig is
                        // unchanged.
                        if (startAdListener != null) {
                            startAdListener.onAdReady();
                        }
                    }
                } catch (JSONException e1) {
                    // Any JSONException, from success, data or an element, ends up here; entries
                    // added before it stay in xnsvideo_data, and the AdConfig ids stay set if
                    // element 0 finished.
                    e1.printStackTrace();
                    if (startAdListener != null) {
                        startAdListener.onAdFailed();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failure path on which the library hands over a parsed JSON error body; the
                // listener gets onAdFailed just as on the text failure below.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (startAdListener != null) {
                    startAdListener.onAdFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure path with a plain text body; the text is logged and the listener gets
                // onAdFailed.
                Log.e("Response : ", responseString);
                if (startAdListener != null) {
                    startAdListener.onAdFailed();
                }
            }
        });
    }

    /**
     * Notifications posted with this ID go to the channel created in createNotificationChannels.
     */
    public static final String CHANNEL_1_ID = "downloadServiceID";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate or any later
        // code needs classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating the channels in onCreate makes them exist from process start; creating an
        // already existing channel again on a later start is accepted by the platform.
        createNotificationChannels();
    }

    @SuppressLint("WrongConstant")
    private void createNotificationChannels() {
        // Notification channels exist only from API 26; on older versions both blocks are skipped
        // and notifications are posted without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel1 = new NotificationChannel(CHANNEL_1_ID,
                    "Download Cahannel",
                    NotificationManager.IMPORTANCE_HIGH);

            channel1.setDescription("For displaying Downloads Progress");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel audioChannel = new NotificationChannel(CHANNEL_1_ID,
                    "Playing Audio",
                    NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(audioChannel);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the default handling; this class keeps no state that depends on
        // configuration or memory level.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Callback pair used by fetchAdConfig; one request can produce several onAdFailed calls
     * through retries, and none at all when success is not 1.
     */
    public interface StartAdListener {
        void onAdReady();
        void onAdFailed();
    }

}
