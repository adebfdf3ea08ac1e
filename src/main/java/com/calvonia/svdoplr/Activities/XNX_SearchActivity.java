/*
 * Lists the videos the device's media store reports, lets the user narrow the list by typing in
 * the toolbar search field, and opens the chosen video in the player screen, often after a
 * full-screen ad. onCreate applies the saved theme and loads banner and native ads according to
 * mode strings in the first entry of XNX_SplashScreen.xnsvideo_data. It then queries the videos
 * into videosArrayList and wraps them in a FolderVideoAdapter. A tap stores the row in
 * selectedPosition, and each interstitial path ends the same way: it stops any audio in
 * XNX_PlayingAudioActivity's static player, then starts XNX_PlayingVideo with the video's path,
 * title and position.
 */
package com.calvonia.svdoplr.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.calvonia.audio.R;
import com.calvonia.audio.XNX_PlayingVideo;
import com.calvonia.audio.XNX_SplashScreen;
import com.calvonia.audio.XNX_TemplateView;
import com.calvonia.audio.AdConfig;
import com.calvonia.audio.ThemePrefs;
import com.calvonia.audio.FolderItem;
import com.calvonia.audio.InterstitialTimer;
import com.calvonia.svdoplr.adapters.FolderVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class XNX_SearchActivity extends AppCompatActivity {
    /**
     * Non-cancelable loading dialog shown while an interstitial is requested after a tap; every ad
     * path that reaches playback dismisses it first.
     */
    private Dialog adprogress;
    public RecyclerView mVideoRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    FolderVideoAdapter mAdapter;
    ArrayList<FolderItem> videosArrayList;
    /**
     * Intent extra keys under which the name, path and list position of the tapped video are
     * handed to XNX_PlayingVideo.
     */
    private static final String VIDEO_NAME = "name";
    private static final String VIDEO_PATH = "path";
    private static final String VIDEO_POSITION = "position";
    /**
     * Index into videosArrayList of the last tapped row, stored before any ad loads so the ad
     * callbacks that fire later know which video to open.
     */
    int selectedPosition;
    private InterstitialAd fb_interstitialAd;
    public com.google.android.gms.ads.InterstitialAd ad_InterstitialAd;
    AdView adViewbanner;
    LinearLayout adContainer;
    private LinearLayout adView1;
    private FrameLayout adContainerView;
    ThemePrefs sharedPref;
    XNX_TemplateView template1;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private com.google.android.gms.ads.AdView madView;


    /**
     * Works out the adaptive banner size from the screen width in density-independent pixels. For
     * example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private com.google.android.gms.ads.AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Fills videosArrayList from the media store and builds mAdapter over it. The list must
     * already exist, and the adapter must be built before setAdapter and setItemClickListener run,
     * which is why onCreate calls this between those steps.
     */
    private void loadVideos() {
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        // No selection or arguments are passed, so every row in external video storage comes back,
        // sorted by display name in ascending order.
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA,
                },
                null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME + " ASC");

        // Path and file path both read the DATA column, so the two fields hold the same value.
        // BUCKET_DISPLAY_NAME is stored as the folder name.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_file_path = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_video_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int column_index_bucket_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // Each row becomes one unselected FolderItem, appended in cursor order, so list indexes
        // follow the display-name sort.
        while (cursor.moveToNext()) {
            String absolutePathOfVideo = cursor.getString(column_index_data);

            FolderItem videoItemHolder = new FolderItem();
            videoItemHolder.setSelected(false);
            videoItemHolder.setPath(absolutePathOfVideo);
            videoItemHolder.setTitle(cursor.getString(column_index_video_name));
            videoItemHolder.setFolderName(cursor.getString(column_index_bucket_name));
            videoItemHolder.setFilePath(cursor.getString(column_index_file_path));

            videosArrayList.add(videoItemHolder);
        }
        // The cursor is closed only after the loop has copied every value it needs into plain
        // strings.
        cursor.close();
        mAdapter = new FolderVideoAdapter(getApplicationContext(), videosArrayList, XNX_SearchActivity.this);
    }

    /**
     * Builds the Facebook native banner view inside native_banner_ad_container and binds the
     * loaded ad's text and icon to it.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any views registered earlier before it is bound to the new inflated
        // layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(XNX_SearchActivity.this);
        // Inflate the Ad view.
        adView1 = (LinearLayout) inflater.inflate(R.layout.xnx_fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(XNX_SearchActivity.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied so that only one AdOptionsView sits in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView1.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView1,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Wires taps in the list to the ad-then-play flow. The branch is chosen by searchitmclkmode:
     * "fb", "admob" or "start" show the matching ad before playback, "off" plays at once, and any
     * other string matches no branch.
     */
    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(new FolderVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;

                // Without a connection, a tap only shows a toast and no video is opened.
                if (isNetworkAvailable()) {
                    // Shown before the ad request because the fb and admob branches return at once
                    // and finish asynchronously in their listeners.
                    adprogress.show();
                    if (XNX_SplashScreen.xnsvideo_data.get(0).searchitmclkmode.equals("fb"))
                    {
                        showFacebookInterstitial();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).searchitmclkmode.equals("admob"))
                    {
                        showAdmobInterstitial();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).searchitmclkmode.equals("start"))
                    {
                        playVideoWithStartAd();
                    }
                    else if (XNX_SplashScreen.xnsvideo_data.get(0).searchitmclkmode.equals("off"))
                    {
                        adprogress.dismiss();
                        Intent i = new Intent(XNX_SearchActivity.this, XNX_PlayingVideo.class);
                        i.putExtra(VIDEO_POSITION, selectedPosition);
                        i.putExtra(VIDEO_PATH, videosArrayList.get(selectedPosition).getPath());
                        i.putExtra(VIDEO_NAME, videosArrayList.get(selectedPosition).getTitle());

                        // The player in XNX_PlayingAudioActivity is static and shared. Its
                        // callbacks are removed before stop and release so the runnable cannot
                        // touch a released player, and it is then nulled and the flag cleared so
                        // that activity sees no player running.
                        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying)
                        {
                            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);

                            XNX_PlayingAudioActivity.mediaPlayer.stop();
                            XNX_PlayingAudioActivity.mediaPlayer.release();

                            XNX_PlayingAudioActivity.mediaPlayer = null;
                            XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                        }
                        startActivity(i);
                        // Set after startActivity, while still on the main thread, so the value is
                        // in place by the time the new activity is created.
                        XNX_PlayingVideo.mWhereFrom = 1;
                    }
                } else {
                    Toast.makeText(XNX_SearchActivity.this, "Coonect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new AdMob interstitial on every call, so each tap makes a fresh request. Playback
     * starts from onAdClosed, whether the ad was closed or failed to load.
     */
    public void showAdmobInterstitial()
    {
        ad_InterstitialAd = new com.google.android.gms.ads.InterstitialAd(XNX_SearchActivity.this);
        ad_InterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
        ad_InterstitialAd.loadAd(new AdRequest.Builder().build());

        ad_InterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                // A failed load starts playback as if the ad had closed.
                onAdClosed();

            }

            @Override
            public void onAdLeftApplication() {

            }

            // Unlike the Facebook and StartApp paths, this one does not call finish, so the search
            // screen stays beneath the player.
            @Override
            public void onAdClosed()
            {
                adprogress.dismiss();
                Intent i = new Intent(XNX_SearchActivity.this, XNX_PlayingVideo.class);
                i.putExtra(VIDEO_POSITION, selectedPosition);
                i.putExtra(VIDEO_PATH, videosArrayList.get(selectedPosition).getPath());
                i.putExtra(VIDEO_NAME, videosArrayList.get(selectedPosition).getTitle());
                if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying)
                {
                    XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);

                    XNX_PlayingAudioActivity.mediaPlayer.stop();
                    XNX_PlayingAudioActivity.mediaPlayer.release();

                    XNX_PlayingAudioActivity.mediaPlayer = null;
                    XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                }
                startActivity(i);
                XNX_PlayingVideo.mWhereFrom = 1;
            }

            @Override
            public void onAdOpened()
            {
            }

            @Override
            public void onAdLoaded()
            {
                // The dialog is removed just before the ad shows; if isLoaded is false only a log
                // line is written, and the dialog is already gone.
                adprogress.dismiss();
                if (ad_InterstitialAd.isLoaded())
                    ad_InterstitialAd.show();
                else
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        });
    }

    /**
     * Places an adaptive AdMob banner in ad_view_container. The size is set from computeAdSize
     * before loadAd, because the AdMob SDK requires a banner's size to be set before it loads.
     */
    public void loadAdmobBanner() {
        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {

            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        madView = new com.google.android.gms.ads.AdView(this);
        madView.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
        adContainerView.addView(madView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        com.google.android.gms.ads.AdSize adSize = computeAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);

        madView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdOpened() {

            }
        });


    }


    /**
     * Requests a Facebook native banner using the placement id from remote settings.
     * populateNativeBannerAd runs only once the matching ad reports loaded.
     */
    public void loadFacebookNativeBanner() {
        nativeBannerAd = new NativeBannerAd(XNX_SearchActivity.this, XNX_SplashScreen.xnsvideo_data.get(0).fb_searchsmallnativead);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Any exception, such as a missing service, is logged and counted as offline.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {

            Log.e("Connectivity Exception", e.getMessage());
        }

        return false;
    }

    /**
     * Places a 50dp-high Facebook banner in banner_container using the placement id from remote
     * settings.
     */
    public void loadFacebookBanner() {
        adViewbanner = new AdView(XNX_SearchActivity.this, XNX_SplashScreen.xnsvideo_data.get(0).fb_searchactbannerad, AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adViewbanner);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adViewbanner.loadAd(adViewbanner.buildLoadAdConfig().withAdListener(adListener).build());
        adViewbanner.loadAd();

    }

    /**
     * Requests a Facebook interstitial for the tapped video and shows it once it has loaded.
     * Dismissal and load errors both lead to playback, which then closes this screen with finish.
     */
    public void showFacebookInterstitial() {

        fb_interstitialAd = new InterstitialAd(XNX_SearchActivity.this, XNX_SplashScreen.xnsvideo_data.get(0).fb_searchitmclkinter);
        // Set a listener to get notified on changes or when the user interact with the ad.
        try {
            InterstitialAdListener fbinterstitialadlistner = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    adprogress.dismiss();
                    Intent i = new Intent(XNX_SearchActivity.this, XNX_PlayingVideo.class);
                    i.putExtra(VIDEO_POSITION, selectedPosition);
                    i.putExtra(VIDEO_PATH, videosArrayList.get(selectedPosition).getPath());
                    i.putExtra(VIDEO_NAME, videosArrayList.get(selectedPosition).getTitle());
                    if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying) {
                        XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);

                        XNX_PlayingAudioActivity.mediaPlayer.stop();
                        XNX_PlayingAudioActivity.mediaPlayer.release();

                        XNX_PlayingAudioActivity.mediaPlayer = null;
                        XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
                    }
                    startActivity(i);
                    XNX_PlayingVideo.mWhereFrom = 1;
                    // Closes the search screen, so returning from the player goes past it.
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load starts playback as if the ad had been dismissed.
                    onInterstitialDismissed(ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adprogress.dismiss();
                    fb_interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged callback

                }
            };

            // Load a new interstitial.
            fb_interstitialAd.loadAd(fb_interstitialAd.buildLoadAdConfig().withAdListener(fbinterstitialadlistner).build());
            fb_interstitialAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            adprogress.dismiss();
        }
    }

    /**
     * Loads an AdMob native ad into the template view. The template stays at its layout visibility
     * until an ad arrives, and it is made visible here with default styles.
     */
    public void loadAdmobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(XNX_SearchActivity.this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                template1.setVisibility(View.VISIBLE);
                com.calvonia.audio.TemplateStyle nativeAdStyles = new com.calvonia.audio.TemplateStyle.Builder().build();
                template1.setStyles(nativeAdStyles);
                template1.setNativeAd(nativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Used by the "start" mode: playback starts with no wait. The StartApp ad is shown after
     * startActivity and finish, so it appears over the player screen rather than holding it back.
     */
    public void playVideoWithStartAd()
    {
        adprogress.dismiss();
        Intent i = new Intent(XNX_SearchActivity.this, XNX_PlayingVideo.class);
        i.putExtra(VIDEO_POSITION, selectedPosition);
        i.putExtra(VIDEO_PATH, videosArrayList.get(selectedPosition).getPath());
        i.putExtra(VIDEO_NAME, videosArrayList.get(selectedPosition).getTitle());

        if (XNX_PlayingAudioActivity.mediaPlayerIsPlaying)
        {
            XNX_PlayingAudioActivity.mHandler.removeCallbacks(XNX_PlayingAudioActivity.mRunnable);

            XNX_PlayingAudioActivity.mediaPlayer.stop();
            XNX_PlayingAudioActivity.mediaPlayer.release();

            XNX_PlayingAudioActivity.mediaPlayer = null;
            XNX_PlayingAudioActivity.mediaPlayerIsPlaying = false;
        }
        startActivity(i);
        XNX_PlayingVideo.mWhereFrom = 1;
        finish();
        StartAppAd.showAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are set before setContentView, which Android requires for
        // requestWindowFeature.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPref = new ThemePrefs(this);
        // The theme is set before setContentView so the layout inflates with it. Values 0, 1 and 2
        // map to styles, while 3 or any other value matches no branch and leaves the activity's
        // declared theme.
        if (sharedPref.getTheme() == 1) {
            this.setTheme(R.style.AppTheme);
        } else if (sharedPref.getTheme() == 0) {
            this.setTheme(R.style.SecondTheme);
        } else if (sharedPref.getTheme() == 2) {
            this.setTheme(R.style.GreenTheme);
        }
        setContentView(R.layout.activity_search);
        InterstitialTimer.isAdAllowed =true ;
        template1 = findViewById(R.id.my_template);

        // Built once here and reused for every tap; setCancelable(false) keeps the user from
        // dismissing it while an ad request is pending.
        adprogress = new Dialog(XNX_SearchActivity.this, R.style.Custom);
        adprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adprogress.setCancelable(false);
        adprogress.setContentView(R.layout.xnx_fb_loadingdialog);

        // Ads are set up only when online. Each mode string picks fb, admob or off, and off hides
        // that ad's area; offline, the ad areas keep their layout defaults.
        if (isNetworkAvailable())
        {
            if (XNX_SplashScreen.xnsvideo_data.get(0).searchsmallnativemode.equals("fb"))
            {
                loadFacebookNativeBanner();
            }
            else if (XNX_SplashScreen.xnsvideo_data.get(0).searchsmallnativemode.equals("admob"))
            {
                loadAdmobNativeAd();
            }
            else if (XNX_SplashScreen.xnsvideo_data.get(0).searchsmallnativemode.equals("off"))
            {
                findViewById(R.id.howusebanner).setVisibility(View.GONE);
            }

            if (XNX_SplashScreen.xnsvideo_data.get(0).searchactbannermode.equals("fb"))
            {
                loadFacebookBanner();
            }
            else if (XNX_SplashScreen.xnsvideo_data.get(0).searchactbannermode.equals("admob"))
            {
                loadAdmobBanner();
            }
            else if (XNX_SplashScreen.xnsvideo_data.get(0).searchactbannermode.equals("off"))
            {
                findViewById(R.id.ad_layout).setVisibility(View.GONE);
            }

        }
        else {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }

        // Copies the stored theme number, 0 to 3, into XNX_MainActivity's static field so other
        // screens read the same value; other numbers leave it unchanged.
        if (sharedPref.getTheme() == 0) {
            XNX_MainActivity.selectedThemeValue = 0;
        } else if (sharedPref.getTheme() == 1) {
            XNX_MainActivity.selectedThemeValue = 1;

        } else if (sharedPref.getTheme() == 2) {
            XNX_MainActivity.selectedThemeValue = 2;

        } else if (sharedPref.getTheme() == 3) {
            XNX_MainActivity.selectedThemeValue = 3;

        }

        Toolbar searchToolbar = findViewById(R.id.searchToolBar);
        setSupportActionBar(searchToolbar);
        mVideoRecyclerView = findViewById(R.id.searchRecyclerView);
        // Created before loadVideos, which appends into it, and before setItemClickListener, whose
        // callbacks index into it.
        videosArrayList = new ArrayList<>();
        loadVideos();
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mVideoRecyclerView.setLayoutManager(mLayoutManager);
        mVideoRecyclerView.setAdapter(mAdapter);
        mVideoRecyclerView.setHasFixedSize(true);
        setItemClickListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Expands the search action at once, so the screen opens with the search field active
        // instead of waiting for a tap on the icon.
        menu.performIdentifierAction(R.id.action_search, 0);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke passes the whole query text to the adapter's filter, which
                // narrows the shown rows; an empty string goes through the same way.
                XNX_SearchActivity.this.mAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to SearchView's default handling, since
                // filtering already happens as the user types.
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onPause() {
        // The timer is cancelled on each pause and scheduled again on each resume, so it runs only
        // while this screen is in the foreground.
        InterstitialTimer.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        InterstitialTimer.schedule(this);
        super.onResume();
    }
}
