/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into one container, a
 * toolbar menu with a refresh action, a search button and the ad slots. onCreate sets fullscreen
 * and the saved theme. Only when a network is active does it pick the native and banner ad
 * providers from the first entry of XNX_SplashScreen.xnsvideo_data, and it then calls setupViews.
 * The static mCurrentlyWhere records the section on screen (1 videos, 2 folders, 3 folders reached
 * from the audio screen, 4 audio, 5 status); the navigation listener, onBackPressed, onResume and
 * the refresh action all read or write it. onResume schedules InterstitialTimer and onPause
 * cancels it, so the two run in pairs.
 */
package com.calvonia.svdoplr.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvonia.audio.AdConfig;
import com.calvonia.audio.AudioFragment;
import com.calvonia.audio.FolderVideosFragment;
import com.calvonia.audio.InterstitialTimer;
import com.calvonia.audio.LayoutPrefs;
import com.calvonia.audio.R;
import com.calvonia.audio.TemplateStyle;
import com.calvonia.audio.ThemePrefs;
import com.calvonia.audio.VideoFolderFragment;
import com.calvonia.audio.VideosFragment;
import com.calvonia.audio.VideosFragment2;
import com.calvonia.audio.XNX_SplashScreen;
import com.calvonia.audio.XNX_Start_ActivityTWO;
import com.calvonia.audio.XNX_TemplateView;

import java.util.ArrayList;
import java.util.List;

public class XNX_MainActivity extends AppCompatActivity {
    public static boolean isActivityAvailable;
    /**
     * Read in onResume only when cameFromAudioActivity is set: 1 selects the videos tab, any other
     * value the folder tab.
     */
    public static int selectionOfAudioActivity = 1;
    FloatingActionButton fab;
    Toolbar mToolbar;
    BottomNavigationView mBottomView;
    /**
     * Static, so a new instance of this activity in the same process starts from the last recorded
     * section rather than from 1.
     */
    public  static int mCurrentlyWhere =1;
    Fragment active = new VideosFragment2();
    Fragment fragment1 = new VideosFragment2();
    Fragment fragment2 = new VideoFolderFragment();
    ThemePrefs sharedPref;
    LayoutPrefs sharedPrefLayout;
    public static int selectedThemeValue;
    private com.google.android.gms.ads.AdView madView;
    RelativeLayout relativeLayout;
    private FrameLayout adContainerView;
    XNX_TemplateView template1;

    AdView adViewbanner;
    LinearLayout adContainer;
    String[] themeOptions;
    /**
     * Set outside this class; onResume consumes it once and clears it.
     */
    public static boolean cameFromAudioActivity;
    int admob;

    private LinearLayout adView1;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set; both window calls come before
        // super.onCreate and setContentView here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        sharedPref = new ThemePrefs(this);
        InterstitialTimer.isAdAllowed = true;
        // Saved values other than 0, 1 and 2 keep the activity's declared theme.
        if (sharedPref.getTheme() == 1) {
            setTheme(R.style.AppTheme);
        } else if (sharedPref.getTheme() == 0) {
            setTheme(R.style.SecondTheme);
        } else if (sharedPref.getTheme() == 2) {
            setTheme(R.style.GreenTheme);
        }
        // After setTheme, so the inflated views take the chosen theme.
        setContentView(R.layout.activity_main);
        template1 = findViewById(R.id.my_template);

        // With no network, no ad is requested and the ad views keep the visibility the layout
        // gives them; only a toast is shown.
        if (isNetworkAvailable()) {
            // Only the first entry of xnsvideo_data is read; a mode string other than "fb",
            // "admob" or "off" requests nothing and hides nothing. equals is called on the field
            // itself, so the field must be non-null here.
            if (XNX_SplashScreen.xnsvideo_data.get(0).firstsmallnativemode.equals("fb")) {
                loadFacebookNativeAd();
            } else if (XNX_SplashScreen.xnsvideo_data.get(0).firstsmallnativemode.equals("admob")) {
                loadAdmobNativeAd();
            } else if (XNX_SplashScreen.xnsvideo_data.get(0).firstsmallnativemode.equals("off")) {
                findViewById(R.id.howusebanner).setVisibility(View.GONE);
            }

            if (XNX_SplashScreen.xnsvideo_data.get(0).mainbannermode.equals("fb")) {
                loadFacebookBannerAd();
            } else if (XNX_SplashScreen.xnsvideo_data.get(0).mainbannermode.equals("admob")) {
                loadAdmobBanner();

            } else if (XNX_SplashScreen.xnsvideo_data.get(0).mainbannermode.equals("off")) {

                findViewById(R.id.ad_layout).setVisibility(View.GONE);

            }

        } else {

            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        }


        // Mirrors the saved theme for values 0 to 3; any other saved value leaves the previous
        // static value in place.
        if (sharedPref.getTheme() == 0) {
            selectedThemeValue = 0;
        } else if (sharedPref.getTheme() == 1) {
            selectedThemeValue = 1;
        } else if (sharedPref.getTheme() == 2) {
            selectedThemeValue = 2;
        } else if (sharedPref.getTheme() == 3) {
            selectedThemeValue = 3;
        }
        // Runs after setContentView, since it looks up the toolbar, bottom bar and button in the
        // inflated layout.
        setupViews();
    }
    private void setupViews() {
        relativeLayout = findViewById(R.id.mainBack);
        sharedPrefLayout = new LayoutPrefs(XNX_MainActivity.this);
        mBottomView = findViewById(R.id.bottomNav);
        // navListener is a field initializer, so it already exists when it is registered here.
        mBottomView.setOnNavigationItemSelectedListener(navListener);
        mToolbar = findViewById(R.id.toolbar);
        if (sharedPref.getTheme() == 2) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mToolbar.setBackgroundColor(getColor(R.color.greenColor));
            }
        }

        mBottomView = findViewById(R.id.bottomNav);
        fab = findViewById(R.id.fab);
        setSupportActionBar(mToolbar);

        // The first section shown is always the videos list, whatever mCurrentlyWhere holds;
        // onResume then aligns the bottom bar with the recorded section.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment2()).commit();


        // The local variable shadows the field but reads the same preference through the
        // application context; passing 0 removes any background drawable from mainBack under theme
        // 0.
        ThemePrefs sharedPref = new ThemePrefs(getApplicationContext());
        if (sharedPref.getTheme() == 0) {
            relativeLayout.setBackgroundResource(0);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XNX_MainActivity.this, XNX_SearchActivity.class));
            }
        });

    }

    /**
     * Converts screen width to dp, for example 1080 px at density 2.75 gives 392. That value is
     * handed to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize.
     */
    private com.google.android.gms.ads.AdSize getBannerAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates, so a width of 392.7 dp becomes 392.
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Drops any view registration from an earlier display before new views are registered for
        // this ad.
        nativeBannerAd.unregisterView();


        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(XNX_MainActivity.this);
        // Inflated with attachToRoot false and added on the next line, so the returned view is the
        // LinearLayout itself and the cast holds.
        adView1 = (LinearLayout) inflater.inflate(R.layout.xnx_fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container1);
        // The options view goes at index 0 of a cleared container, so repeated calls don't stack
        // several of them.
        AdOptionsView adOptionsView = new AdOptionsView(XNX_MainActivity.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView1.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row doesn't shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button respond to clicks; the icon view is passed separately as
        // the ad's media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView1, nativeAdIconView, clickableViews);


    }

    @SuppressLint("MissingPermission")
    public void loadAdmobBanner() {
        // The completion callback is empty, so the load below does not wait for initialization to
        // finish.
        MobileAds.initialize(XNX_MainActivity.this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);


        madView = new com.google.android.gms.ads.AdView(this);
        // The unit id comes from AdConfig, not from the splash data that the Facebook loaders use.
        madView.setAdUnitId(AdConfig.ADMOB_BANNER_AD);
        adContainerView.addView(madView);

        final AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The size is set before loadAd, since an AdMob AdView needs a size before its first load.
        com.google.android.gms.ads.AdSize adSize = getBannerAdSize();
        madView.setAdSize(adSize);
        // Start loading the ad in the background.
        madView.loadAd(adRequest);

        // Every callback here is empty, so neither a loaded nor a failed ad changes the layout.
        madView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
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

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    public void loadFacebookNativeAd() {
        // The placement id is the fb_firstsmallnativead field of the first splash data entry.
        nativeBannerAd = new NativeBannerAd(this, XNX_SplashScreen.xnsvideo_data.get(0).fb_firstsmallnativead);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one now held in the field, such as
                // one replaced by a later call to this method.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };
        // The listener reaches the ad only through this load config.
        NativeAdBase.NativeLoadAdConfig loadAdConfig =
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();

        // load the ad
        nativeBannerAd.loadAd(loadAdConfig);
    }


    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; any exception while asking the ConnectivityManager is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    public void loadFacebookBannerAd() {
        // Instantiate an AdView view
        adViewbanner = new AdView(this, XNX_SplashScreen.xnsvideo_data.get(0).fb_mainbannerad, AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adViewbanner);

// Request an ad
        adViewbanner.loadAd((AdView.AdViewLoadConfig) adViewbanner.buildLoadAdConfig().withAdListener(new AdListener() {
            // Every callback is empty, so the load outcome changes nothing on screen.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }));

        adViewbanner.loadAd();
    }


    public void loadAdmobNativeAd() {


        // The native unit id comes from AdConfig rather than from the splash data.
        AdLoader.Builder builder = new AdLoader.Builder(XNX_MainActivity.this, AdConfig.ADMOB_NATIVE_AD);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template becomes visible only once an ad arrives; no failure listener is
                // set, so otherwise it keeps the visibility the layout gives it.
                template1.setVisibility(View.VISIBLE);

                // A default builder with no overrides, so the template keeps its own styling.
                TemplateStyle styles = new
                        TemplateStyle.Builder().build();

                template1.setStyles(styles);
                template1.setNativeAd(unifiedNativeAd);
            }


        });


        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each case puts a new fragment instance in the container and records the section.
            // commitAllowingStateLoss avoids the exception that commit throws after state is
            // saved, but that change is lost if the activity is then restored.
            switch (item.getItemId()) {
                case R.id.bottom_videos:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment2()).commitAllowingStateLoss();
                    mCurrentlyWhere=1;
                    break;
                case R.id.bottom_folder:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideoFolderFragment()).commitAllowingStateLoss();
                    active = fragment2;
                    mCurrentlyWhere=2;
                    break;
                case R.id.bottom_audio:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new AudioFragment()).commitAllowingStateLoss();
                    mCurrentlyWhere=4;
                    break;
                case R.id.status_video:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment()).commitAllowingStateLoss();
                    mCurrentlyWhere=5;
                    break;

            }

            // Returning true marks the tapped item as selected, including ids that no case above
            // handles.
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        // 2 returns to the videos tab, 3 returns to the folder tab as 2, and 1 leaves for the start
        // screen; those three end here. 5 re-shows the status view, and 4 and 5 then leave too.
        if (mCurrentlyWhere==2){
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment2()).commit();
            // setSelectedItemId also runs navListener, which replaces the fragment once more and
            // sets mCurrentlyWhere to 1 again.
            mBottomView.setSelectedItemId(R.id.bottom_videos);
            mCurrentlyWhere=1;
            return;
        }
        else if (mCurrentlyWhere==1) {

            // The start screen opens without this activity finishing, and super.onBackPressed is
            // never called, so Back never closes this activity itself.
            startActivity(new Intent(this, XNX_Start_ActivityTWO.class));
            return;
        }else if (mCurrentlyWhere==3) {

            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideoFolderFragment()).commit();
            mBottomView.setSelectedItemId(R.id.bottom_folder);
            mCurrentlyWhere=2;
            return;
        }
        else if (mCurrentlyWhere==5) {

            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment()).commit();
            // setSelectedItemId runs navListener for the status tab as well, which replaces the
            // fragment a second time before the start screen opens below.
            mBottomView.setSelectedItemId(R.id.status_video);

        }
        // Runs for 4 and 5, whose branches above don't return.
        startActivity(new Intent(this, XNX_Start_ActivityTWO.class));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.right_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.choose_refresh:
                if (mCurrentlyWhere==1){
                    // invalidate only asks the list to redraw; it goes through each fragment's
                    // static mRecyclerView, which that fragment must already have set. Sections 2,
                    // 4 and 5 redraw nothing here.
                    VideosFragment2.mRecyclerView.invalidate();
                }else if (mCurrentlyWhere==3){
                    FolderVideosFragment.mRecyclerView.invalidate();

                }


                // The toast appears after 400 ms in every section, including those where nothing
                // was redrawn.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void run() {
                        Toast.makeText(XNX_MainActivity.this, "Refreshing Successful!", Toast.LENGTH_SHORT).show();
                    }
                }, 400);
                break;
            default:
                break;
        }
        // super runs for every item, refresh included.
        return super.onOptionsItemSelected(item);

    }
    @Override
    protected void onPause() {


        // Cancelled before super.onPause and scheduled again in onResume, so the timer runs only
        // while this screen is in front.
        InterstitialTimer.cancel();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        InterstitialTimer.schedule(this);
        // Handled once: the flag is cleared at the end, so a later resume keeps the current
        // section.
        if (cameFromAudioActivity){
            if (selectionOfAudioActivity == 1) {
                mBottomView.getMenu().findItem(R.id.bottom_videos).setChecked(true);
                mCurrentlyWhere=1;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideosFragment2()).commit();

            }
            else {
                mBottomView.getMenu().findItem(R.id.bottom_folder).setChecked(true);
                // 3 marks the folder list reached this way; onBackPressed turns it into 2 and
                // shows the folder tab.
                mCurrentlyWhere=3;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new VideoFolderFragment()).commit();
            }
            cameFromAudioActivity = false;
        }
        // Aligns the bottom bar with the section. setSelectedItemId runs navListener, so sections
        // 1 and 2 get a fresh fragment once more, while 3, 4 and 5 leave the bar as it is.
        if (mCurrentlyWhere==1){
            mBottomView.setSelectedItemId(R.id.bottom_videos);

        }else if (mCurrentlyWhere==2){
            mBottomView.setSelectedItemId(R.id.bottom_folder);

        }

    }


}
