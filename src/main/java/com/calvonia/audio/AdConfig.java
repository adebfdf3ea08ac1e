package com.calvonia.audio;

/**
 * Ad ids and app links.
 **/

public class AdConfig {

    //AdMob Fetching ids
    public static boolean ADMOB_FETCH_IDS = true;

    //AdMob active
    public static boolean isActive_adMob = true;

    //StartApp Ad
    public static String STARTAPPAD;

    //Admob Ads
    public static String ADMOB_OPEN_AD;
    public static String ADMOB_BANNER_AD;
    /**
     * Read each time an AdMob interstitial is built, so it must be set before any tap uses the
     * admob mode.
     */
    public static String ADMOB_INTER_AD;
    public static String ADMOB_NATIVE_AD;

    //More Apps
    public static String MOREAPPS;

    //Privacy Policy
    public static String PRIVACY_POLICY;

    //Config server, asked by XNX_SplashScreen.fetchAppConfig and XNX_MyApplication.fetchAdConfig
    public static String APP_CONFIG_URL = "https://adservice.example/adservice/config.php";
    public static String AD_CONFIG_URL = "https://ads.example/adservice/config.php";

}
