/*
 * Tests XNX_MainActivity: the fragment each bottom tab shows, the search button, the refresh menu
 * item and back navigation driven by mCurrentlyWhere. It also tests the stored theme and the
 * native and banner ad slots, per network mode and offline. Each test builds the activity with the
 * sample configuration and storage granted. It idles the main looper before reading the fragment
 * container so that pending transactions have committed.
 */
package com.calvonia.audio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;
import com.calvonia.svdoplr.Activities.XNX_SearchActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AdConfigEntry config;

    @Before
    public void setUp() throws Exception {
        config = Device.useSampleConfig();
        // mCurrentlyWhere and cameFromAudioActivity are statics the activity reads, so each test
        // starts from 1, the videos tab, and not from an earlier test's value.
        XNX_MainActivity.mCurrentlyWhere = 1;
        XNX_MainActivity.cameFromAudioActivity = false;
        Device.registerMedia();
        Device.grantStorage();
    }

    private XNX_MainActivity launch() {
        XNX_MainActivity main = Robolectric.buildActivity(XNX_MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(XNX_MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String started(XNX_MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bottomTabsShowTheirFragments() {
        XNX_MainActivity main = launch();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNav);
        // Launch shows VideosFragment2, the same fragment bottom_videos shows at the end, so the
        // cycle of tabs returns to where it started.
        assertTrue(shown(main) instanceof VideosFragment2);
        tabs.setSelectedItemId(R.id.bottom_folder);
        assertTrue(shown(main) instanceof VideoFolderFragment);
        tabs.setSelectedItemId(R.id.bottom_audio);
        assertTrue(shown(main) instanceof AudioFragment);
        tabs.setSelectedItemId(R.id.status_video);
        assertTrue(shown(main) instanceof VideosFragment);
        tabs.setSelectedItemId(R.id.bottom_videos);
        assertTrue(shown(main) instanceof VideosFragment2);
    }

    @Test
    public void fabOpensSearchAndRefreshToasts() {
        XNX_MainActivity main = launch();
        main.findViewById(R.id.fab).performClick();
        assertEquals(XNX_SearchActivity.class.getName(), started(main));
        shadowOf(main).clickMenuItem(R.id.choose_refresh);
        // The success toast comes after a delay, so the clock is advanced 400 ms before the toast
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Refreshing Successful!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFollowsWhereTheUserIs() {
        XNX_MainActivity main = launch();
        // Back steps down one place: from 3 to the folder tab at 2, then from 2 to the videos tab
        // at 1. The first two steps start nothing; from 1, back leaves by starting
        // XNX_Start_ActivityTWO.
        XNX_MainActivity.mCurrentlyWhere = 2;
        main.onBackPressed();
        assertTrue(shown(main) instanceof VideosFragment2);
        assertEquals(1, XNX_MainActivity.mCurrentlyWhere);
        XNX_MainActivity.mCurrentlyWhere = 3;
        main.onBackPressed();
        assertTrue(shown(main) instanceof VideoFolderFragment);
        assertEquals(2, XNX_MainActivity.mCurrentlyWhere);
        assertNull(shadowOf(main).getNextStartedActivity());
        XNX_MainActivity.mCurrentlyWhere = 1;
        main.onBackPressed();
        assertEquals(XNX_Start_ActivityTWO.class.getName(), started(main));
        // Exactly one activity is started by the last back press.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storedThemeStylesTheLaidOutViews() {
        // commit() writes synchronously, so the value is stored before the activity reads it at
        // launch. Theme 2 gives the checked tab icon a green tint.
        Device.app().getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("theme", 2).commit();
        BottomNavigationView tabs = launch().findViewById(R.id.bottomNav);
        assertEquals(Device.app().getColor(R.color.greenColor), tabs.getItemIconTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));
    }

    @Test
    public void adSlotsFillFromTheirNetworkOnlyWhenOnline() {
        config.firstsmallnativemode = "fb";
        config.mainbannermode = "fb";
        XNX_MainActivity main = launch();
        TextView title = main.findViewById(R.id.native_ad_title);
        // In fb mode, the native ad title shows the configured Facebook unit id, and the banner
        // container holds a Facebook AdView.
        assertEquals(config.fb_firstsmallnativead, title.getText().toString());
        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        config.firstsmallnativemode = "admob";
        config.mainbannermode = "admob";
        // The AdMob native unit is set through this static, and the template's first child then
        // shows that id.
        AdConfig.ADMOB_NATIVE_AD = "native-unit";
        main = launch();
        XNX_TemplateView template = main.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("native-unit", ((TextView) template.getChildAt(0)).getText().toString());
        ViewGroup adContainer = main.findViewById(R.id.ad_view_container);
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // With no active network, a launch shows a toast, hides the native template and leaves the
        // AdMob container empty, even with the admob modes still set.
        ConnectivityManager network = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        main = launch();
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.my_template).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildCount());
    }
}
