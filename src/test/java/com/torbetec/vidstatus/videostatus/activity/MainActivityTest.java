/*
 * Robolectric tests of the home screen, run against TestHost's loopback ad server and database
 * file. setUp serves an ad config with ads on (status 0, type 0) and every id set, plus a database
 * whose version_app is 1; each test then builds a fresh MainActivity and lets it settle. The tests
 * cover the tabs and drawer, the order in which back is handled, the drawer's links, which ads
 * load or show for each config, the update check, the blank image copy and the templates tab.
 */
package com.torbetec.vidstatus.videostatus.activity;

import static com.torbetec.vidstatus.videostatus.TestHost.ads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.torbetec.vidstatus.videostatus.MyApplication;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.providers();
        // Tests that need another config call serveAds again before start(), which replaces this
        // answer.
        TestHost.serveAds(ads(0, 0, "admob-native", "admob-interstitial", "fb-interstitial", "rewarded"));
        // A version_app of 1 keeps MainActivity on the home screen; a higher value hands over to
        // the update screen.
        TestHost.database("{\"version_app\": 1, \"package_name\": \"com.example.newer\"}");
        // The flag is static and outlives each test in the same JVM, so it is reset here.
        MyApplication.isAdShowing = false;
    }

    private MainActivity start() throws Exception {
        // setup() runs create, start and resume; settle then lets the ad and database answers
        // arrive.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle(activity);
        return activity;
    }

    /** Opens the drawer, taps the item, and returns what it started; the drawer is closed again. */
    private Intent tapDrawerItem(MainActivity activity, int id) throws Exception {
        activity.drawerLayout.openDrawer(Gravity.START);
        TestHost.settle(activity);
        activity.findViewById(id).performClick();
        TestHost.settle(activity);
        // Each drawer item is expected to close the drawer as well as start its screen.
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the ad headline shown in a container: the AdMob layout carries R.id.ad_headline,
     * while BannerAdHelper adds a bare TextView as the first child; returns null when the
     * container is empty.
     */
    private static String headline(ViewGroup container) {
        TextView headline = container.findViewById(R.id.ad_headline);
        if (headline != null) {
            return headline.getText().toString();
        }
        // Assumes the first child is a TextView, as BannerAdHelper adds it.
        return container.getChildCount() == 0 ? null : ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void homeScreenShowsDrawerAndTwoTabs() throws Exception {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);

        assertEquals(2, tabs.getTabCount());
        assertEquals("Templates", tabs.getTabAt(0).getText());
        assertEquals("Video Status", tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void menuOpensDrawerAndBackClosesItThenLeavesTabOneThenAsksToExitOnce() throws Exception {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // Back is handled in this order: an open drawer closes first, then tab 1 returns to tab 0,
        // and only then does the exit dialog open.
        activity.findViewById(R.id.menu).performClick();
        TestHost.settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        activity.onBackPressed();
        TestHost.settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(activity.exitDialog.isShowing());

        pager.setCurrentItem(1);
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.exitDialog.isShowing());

        // After two presses from tab 0 the dialog is open, only one dialog has ever been shown,
        // and the activity is still running.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myVideoOpensAlbum() throws Exception {
        MainActivity activity = start();
        Intent intent = tapDrawerItem(activity, R.id.ll_my_video_nav);

        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void shareOffersTheAppLinkAsText() throws Exception {
        MainActivity activity = start();
        Intent chooser = tapDrawerItem(activity, R.id.ll_share_app);
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the share string resource followed directly by the package name.
        assertEquals(activity.getString(R.string.share) + "com.torbetec.vidstatus.videostatus", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        MainActivity activity = start();
        Intent intent = tapDrawerItem(activity, R.id.ll_rate_app);

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market: URI is the first one that openStorePage tries.
        assertEquals("market://details?id=com.torbetec.vidstatus.videostatus", intent.getDataString());
    }

    @Test
    public void privacyPolicyAndInstagramOpenTheirPages() throws Exception {
        MainActivity activity = start();

        // Each link opens with ACTION_VIEW on a fixed web address.
        Intent privacy = tapDrawerItem(activity, R.id.ll_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://sampleapps.example/privacy_policy.html", privacy.getDataString());

        Intent instagram = tapDrawerItem(activity, R.id.follow_ig);
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/sampleapps/", instagram.getDataString());
    }

    /**
     * For each config, tapping save_wp shows whichever interstitial has loaded, and it opens
     * WhatsappActivity whether or not an ad is shown.
     */
    @Test
    public void saveWpShowsTheLoadedInterstitialAndOpensWhatsapp() throws Exception {
        // Audience Network loaded, AdMob loaded, none loaded
        String[] configs = {ads(0, 0, "", "", "fb", ""), ads(0, 1, "", "admob", "", ""), ads(1, 0, "", "admob", "fb", "")};
        // The expected isAdShowing for each config: it is set only when showInterstitial finds a
        // loaded ad, and status 1 loads none.
        boolean[] shown = {true, true, false};
        for (int i = 0; i < configs.length; i++) {
            TestHost.serveAds(configs[i]);
            // Reset each round, because an ad shown in the previous round would leave the flag
            // true.
            MyApplication.isAdShowing = false;
            MainActivity activity = start();

            activity.findViewById(R.id.save_wp).performClick();

            // The config JSON is the failure message, so it names the round that failed.
            assertEquals(configs[i], shown[i], MyApplication.isAdShowing);
            assertEquals(WhatsappActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void interstitialsLoadPerAdConfig() throws Exception {
        // Rows read: type 0 with an Audience Network id loads that ad and makes no AdMob ad; with
        // an empty id that ad stays unloaded and AdMob loads as a fallback; type 1 makes only
        // AdMob; type 2 has no AdMob fallback; status 1 makes neither.
        String[][] cases = {
                // status, type, fb placement: Audience Network loaded, AdMob loaded ("-": none made)
                {"0", "0", "fb", "true", "-"},
                {"0", "0", "", "false", "true"},
                {"0", "1", "fb", "-", "true"},
                {"0", "2", "", "false", "-"},
                {"1", "0", "fb", "-", "-"},
        };
        for (String[] c : cases) {
            TestHost.serveAds(ads(Integer.parseInt(c[0]), Integer.parseInt(c[1]), "admob-native", "admob-interstitial", c[2], ""));
            MainActivity activity = start();
            // Reads the private ad fields by name through reflection; "-" in the table means the
            // field is null.
            InterstitialAd fb = TestHost.field(activity, "interstitialAd");
            com.google.android.gms.ads.InterstitialAd adMob = TestHost.field(activity, "adMobInterstitial");

            assertEquals(String.join(",", c), c[3], fb == null ? "-" : String.valueOf(fb.isAdLoaded()));
            assertEquals(String.join(",", c), c[4], adMob == null ? "-" : String.valueOf(adMob.isLoaded()));
        }
    }

    @Test
    public void exitDialogYesFinishesAndNoDismisses() throws Exception {
        MainActivity activity = start();
        // The same dialog object is reused for every back press, so its buttons can be tapped
        // across both rounds.
        Dialog dialog = activity.exitDialog;

        activity.onBackPressed();
        // No only dismisses the dialog; Yes finishes the activity.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogNativeAdFollowsAdConfig() throws Exception {
        // Rows read: type 0 shows the AdMob native ad when its unit is set and falls back to
        // Audience Network when the unit is empty; type 1 has no fallback; type 2 uses only
        // Audience Network and hides fl_adplaceholder; status 1 still shows AdMob for type 1 but
        // shows nothing for type 0. The headline matches the unit or placement id.
        String[][] cases = {
                // status, type, AdMob native unit: AdMob placeholder's headline, Audience Network's
                {"0", "0", "admob-native", "admob-native", null},
                {"0", "0", "", null, "VID_STATUS_NATIVE"},
                {"1", "1", "admob-native", "admob-native", null},
                {"0", "1", "", null, null},
                {"0", "2", "admob-native", null, "VID_STATUS_NATIVE"},
                {"1", "0", "admob-native", null, null},
        };
        for (String[] c : cases) {
            TestHost.serveAds(ads(Integer.parseInt(c[0]), Integer.parseInt(c[1]), c[2], "", "", ""));
            MainActivity activity = start();
            // Back from tab 0 opens the exit dialog, which holds both native ad containers.
            activity.onBackPressed();
            FrameLayout placeholder = activity.exitDialog.findViewById(R.id.fl_adplaceholder);

            assertEquals(String.join(",", c), c[3], headline(placeholder));
            assertEquals(String.join(",", c), c[4], headline(activity.exitDialog.findViewById(R.id.fb_native_ad_container)));
            // fl_adplaceholder is hidden only for type 2.
            assertEquals(c[1].equals("2") ? View.GONE : View.VISIBLE, placeholder.getVisibility());
        }

        // A dropped request (null) and an empty config list both leave both containers empty.
        for (String answer : new String[]{null, "[]"}) {
            TestHost.serveAds(answer);
            MainActivity offline = start();
            offline.onBackPressed();
            assertNull(headline(offline.exitDialog.findViewById(R.id.fl_adplaceholder)));
            assertNull(headline(offline.exitDialog.findViewById(R.id.fb_native_ad_container)));
        }
    }

    @Test
    public void updateCheckOpensUpdateScreenOnlyAboveVersionOne() throws Exception {
        // setUp's version_app of 1 starts nothing.
        MainActivity current = start();
        assertNull(shadowOf(current).getNextStartedActivity());
        assertFalse(current.isFinishing());

        // With no version_app at all, the home screen also stays.
        TestHost.database("{\"package_name\": \"com.example.newer\"}");
        MainActivity unpublished = start();
        assertNull(shadowOf(unpublished).getNextStartedActivity());
        assertFalse(unpublished.isFinishing());

        // Version 2 starts UpdateActivity with the database's package_name and finishes the home
        // screen.
        TestHost.database("{\"version_app\": 2, \"package_name\": \"com.example.newer\"}");
        MainActivity outdated = start();
        Intent intent = shadowOf(outdated).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.newer", intent.getStringExtra("package_name"));
        assertTrue(outdated.isFinishing());

        // The update button opens the store page of the package it was handed, not the app's own
        // page.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        update.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.example.newer", shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void blankImageIsCopiedToTheCache() throws Exception {
        MainActivity activity = start();

        File copy = new File(activity.getCacheDir(), "blankimage.jpg");
        // The cache copy must match the asset's byte length, so a partial copy fails.
        assertEquals(activity.getAssets().openFd("blankimage.jpg").getLength(), copy.length());
    }

    @Test
    public void templatesTabListsTemplateFoldersAndOpensTheEditor() throws Exception {
        File folder = TestHost.template("birthday");
        // A folder without python.json must not appear in the list.
        new File(folder.getParentFile(), "not-a-template").mkdirs();
        MainActivity activity = start();
        // The templates list is taken to be the pager's first child view.
        ListView list = (ListView) ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);

        assertEquals(1, list.getCount());
        assertEquals("birthday", list.getItemAtPosition(0));
        // A null view is enough, because TemplatesFragment's listener uses only the position.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), intent.getComponent().getClassName());
        // The editor gets the folder's full path as filepath.
        assertEquals(folder.getPath(), intent.getStringExtra("filepath"));
    }
}
