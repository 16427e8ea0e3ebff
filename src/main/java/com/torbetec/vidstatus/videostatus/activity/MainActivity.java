/*
 * Hosts the home screen: a navigation drawer, a two-tab pager, and a button that shows an
 * interstitial before opening WhatsappActivity. onCreate assigns activity first, starts the
 * interstitial config fetch, binds views, wires click handlers and finally builds the exit dialog,
 * whose setup starts a second config fetch for the native ad handled by AdLoadCallback. The
 * interstitial fields and currentNativeAd are filled asynchronously by network callbacks, so they
 * may still be null when the user acts. Each resume reads a Firebase value and can replace this
 * screen with UpdateActivity.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torbetec.vidstatus.videostatus.MyApplication;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.fragment.TemplatesFragment;
import com.torbetec.vidstatus.videostatus.fragment.VideoStatusFragment;
import com.torbetec.vidstatus.videostatus.model.AdConfig;
import com.torbetec.vidstatus.videostatus.utils.AdDisplayHelper;
import com.torbetec.vidstatus.videostatus.utils.AdsManager;
import com.torbetec.vidstatus.videostatus.utils.AppInitializer;
import com.torbetec.vidstatus.videostatus.retrofit.AdsService;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ImageView homeButton;
    private ImageView saveWpButton;
    private ImageView menuButton;
    /**
     * Created at the end of onCreate by setupExitDialog and shown from onBackPressed.
     */
    Dialog exitDialog;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AlertDialog.Builder dialogBuilder;
    private LinearLayout myVideoNav, shareNav, rateNav, privacyNav, followIgNav;
    /**
     * Set to this at the start of onCreate; the ad callbacks and click handlers use it as their
     * context, so it must be set before loadAds runs.
     */
    Activity activity;
    /**
     * These references are built during field initialization, before onCreate, from the root of
     * the default database instance.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference rootRef = database.getReference();
    private DatabaseReference versionRef = rootRef.child("version_app");
    private DatabaseReference packageNameRef = rootRef.child("package_name");
    /**
     * Last value read from version_app in onResume; null when the node is absent.
     */
    Integer versionCode;
    /**
     * Facebook interstitial, set by loadAds for ad types 0 and 2.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, set by loadAds for type 1, or for type 0 after the Facebook interstitial
     * reports an error.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * AdMob native ad currently shown in the exit dialog; AdLoadCallback destroys the previous one
     * before storing a new one.
     */
    UnifiedNativeAd currentNativeAd;

    /**
     * Copies an asset into the cache directory under the same name, overwriting any earlier copy,
     * and streams 1024 bytes at a time so the whole file never sits in memory. Any exception is
     * caught and discarded, so a missing asset just leaves no cached copy.
     */
    private void copyAssetToCache(String filename) {
        InputStream is;
        try {
            is = getAssets().open(filename);
            String path = String.valueOf(getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(path + "/" + filename);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            is.close();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void initViews() {
        drawerLayout = findViewById(R.id.drawerLayoutHome);
        homeButton = findViewById(R.id.home);
        saveWpButton = findViewById(R.id.save_wp);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        menuButton = findViewById(R.id.menu);
        myVideoNav = findViewById(R.id.ll_my_video_nav);
        shareNav = findViewById(R.id.ll_share_app);
        rateNav = findViewById(R.id.ll_rate_app);
        privacyNav = findViewById(R.id.ll_privacy_policy);
        followIgNav = findViewById(R.id.follow_ig);
    }

    /**
     * The adapter has to be on the pager before setupWithViewPager so the tabs take their titles
     * from it.
     */
    private void setupTabs() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(MainActivity.this, drawerLayout, R.string.open, R.string.close);
    }

    /**
     * Tab order matters: index 0 is Templates and index 1 is Video Status, which onBackPressed
     * checks. Only the visible fragment is resumed, and one page on each side is kept alive.
     */
    private void setupViewPager(ViewPager viewPager) {
        WhatsappActivity.TabPagerAdapter adapter = new WhatsappActivity.TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new TemplatesFragment(), "Templates");
        adapter.addFragment(new VideoStatusFragment(), "Video Status");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Fetches the ad configuration for this package and loads, without showing, an interstitial
     * for the network it names; the save button shows it later. This method initializes both ad
     * SDKs only after a usable response.
     */
    public void loadAds() {

        AdsService.getApi()
                .getAdsData("com.torbetec.vidstatus.videostatus")
                .enqueue(new Callback<List<AdConfig>>() {

                    @Override
                    public void onResponse(Call<List<AdConfig>> call, Response<List<AdConfig>> response) {

                        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                            AdConfig config = response.body().get(0);

                            AudienceNetworkAds.initialize(activity);

                            MobileAds.initialize(activity);

                            //INTERSTITIAL
                            if (config.getAdStatus() == 0) {

                                if (config.getAdType() == 0) {
                                    interstitialAd = new InterstitialAd(activity, config.getFbInterstitialId());
                                    InterstitialAdListener fbAdListener = new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {

                                        }

                                        // A Facebook load error creates and loads the AdMob
                                        // interstitial instead, so after an error both
                                        // interstitial fields are set.
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                                            adMobInterstitial.setAdUnitId(config.getAdmobInterstitialId());
                                            AdRequest adRequestAdMob = new AdRequest.Builder()
                                                    .addTestDevice("5169177B50E6BCF08177FD250318BFC3")
                                                    .build();
                                            adMobInterstitial.loadAd(adRequestAdMob);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    };
                                    InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                                            .withAdListener(fbAdListener)
                                            .build();
                                    interstitialAd.loadAd(loadAdConfig);
                                }

                                if (config.getAdType() == 1) {
                                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                                    adMobInterstitial.setAdUnitId(config.getAdmobInterstitialId());
                                    AdRequest adRequestAdMob = new AdRequest.Builder()
                                            .addTestDevice("5169177B50E6BCF08177FD250318BFC3")
                                            .build();
                                    adMobInterstitial.loadAd(adRequestAdMob);
                                }

                                if (config.getAdType() == 2) {
                                    interstitialAd = new InterstitialAd(activity, config.getFbInterstitialId());
                                    InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                                            .build();
                                    interstitialAd.loadAd(loadAdConfig);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<List<AdConfig>> call, Throwable t) {

                    }
                });
    }

    /**
     * A back press while the drawer is open or the second tab is showing closes the drawer and
     * returns to the first tab at once; only from the first tab with the drawer closed does it
     * offer the exit dialog. Example: on Video Status with the drawer shut, back switches to
     * Templates, and a second back shows the dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || tabLayout.getSelectedTabPosition() == 1) {
            drawerLayout.closeDrawer(GravityCompat.START);
            viewPager.setCurrentItem(0);
        } else {
            // exitDialog is null only before setupExitDialog has run; the isShowing check avoids
            // showing it twice.
            if (exitDialog != null && !exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The drawer toggle is told about configuration changes such as rotation so its indicator
        // stays in sync.
        drawerToggle.onConfigurationChanged(configuration);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must precede loadAds, whose callbacks read activity.
        activity = this;

        loadAds();

        initViews();

        AdsManager.initialize(MainActivity.this);

        // Created after initViews because it needs drawerLayout; onPostCreate and
        // onConfigurationChanged rely on it being set.
        drawerToggle = createDrawerToggle();

        menuButton.setOnClickListener(view -> {
            drawerLayout.openDrawer(GravityCompat.START);
        });

        saveWpButton.setOnClickListener((view -> {
            // Both interstitial fields are handed over along with a string resource; either can
            // still be null if the config response has not arrived yet.
            AdDisplayHelper.showInterstitial(interstitialAd, adMobInterstitial, activity.getString(R.string.unity_inter));

            Intent intent = new Intent(getApplicationContext(), WhatsappActivity.class);
            startActivity(intent);
        }));

        AppInitializer appInitializer = new AppInitializer(activity);
        appInitializer.initialize();


        // The builder is left at its defaults, so this installs a VM policy with no checks
        // enabled, replacing any set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        String destFileName = "blankimage.jpg";
        // The copy runs on every creation of this activity.
        copyAssetToCache(destFileName);

        // Setup tabs
        setupTabs();

        myVideoNav.setOnClickListener((view -> {
            startActivity(new Intent(activity, AlbumActivity.class));
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        rateNav.setOnClickListener(view -> {
            AdDisplayHelper.rateApp(activity);

            drawerLayout.closeDrawer(GravityCompat.START);
        });

        shareNav.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is the share string followed directly by the package name, with no
            // separator added.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Bagikan Aplikasi..."));

            drawerLayout.closeDrawer(GravityCompat.START);
        });

        privacyNav.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://sampleapps.example/privacy_policy.html"), "text/plain"));

            drawerLayout.closeDrawer(GravityCompat.START);
        });

        followIgNav.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://www.instagram.com/sampleapps/"), "text/plain"));

            drawerLayout.closeDrawer(GravityCompat.START);
        });

        //Prepare the exit dialog shown on back from main activity
        setupExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after onCreate has restored state so the toggle matches the drawer's
        // restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();


        //open the update screen when the published version is above 1
        versionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The check is a one-time read repeated on every resume. Example: version_app
                // holding 2 triggers a second read of package_name, then UpdateActivity starts and
                // this activity finishes; a value of 1 or a missing node does nothing.
                versionCode = dataSnapshot.getValue(Integer.class);
                if (versionCode != null && versionCode > 1) {
                    packageNameRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // packageName is null when the node is absent; it is passed as the
                            // package_name extra either way.
                            String packageName = dataSnapshot.getValue(String.class);
                            Intent updateIntent = new Intent(MainActivity.this, UpdateActivity.class);
                            updateIntent.putExtra("package_name", packageName);
                            startActivity(updateIntent);
                            // Finishing removes the home screen, so it is not kept behind the
                            // update screen.
                            finish();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The flag is cleared on every resume, after the version check has been started.
        MyApplication.isAdShowing = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Makes its own config request, separate from loadAds, and hands the result to AdLoadCallback,
     * which fills one of the two given containers.
     */
    public void loadNativeAd(FrameLayout adPlaceholder, NativeAdLayout fbNativeAdContainer) {

        AdsService.getApi()
                .getAdsData("com.torbetec.vidstatus.videostatus")
                .enqueue(new AdLoadCallback(this, adPlaceholder, fbNativeAdContainer));
    }


    /**
     * Binds each asset view by id, fills it, and then registers the ad with setNativeAd so the SDK
     * can track the filled view. Null optional assets are hidden: body, call to action, stars and
     * advertiser become INVISIBLE and keep their space, while icon, price and store become GONE
     * and collapse.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registration comes after every asset view is set and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // The video end callback only calls the base method.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }

    /**
     * Builds the exit dialog once, wiring yes to finish the activity and no to dismiss the dialog,
     * and starts loading the native ad into the dialog's layout before the dialog is ever shown.
     */
    public void setupExitDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exit_screen, null);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(inflate);
        exitDialog = dialogBuilder.create();

        // The buttons are CardViews, which extend FrameLayout, so both the cast and the assignment
        // hold.
        final FrameLayout yesClick = (CardView) inflate.findViewById(R.id.btn_yes);
        final FrameLayout noClick = (CardView) inflate.findViewById(R.id.btn_no);

        final FrameLayout adPlaceholder = inflate.findViewById(R.id.fl_adplaceholder);
        final NativeAdLayout fbNativeAdContainer = inflate.findViewById(R.id.fb_native_ad_container);

        yesClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });

        //load native exitUnit
        loadNativeAd(adPlaceholder, fbNativeAdContainer);
    }
}
