/*
 * Runs the settings screen for a live wallpaper. Seek bars and switches write straight into one
 * private SharedPreferences file, and the static helpers let the notch and image screens share
 * that file and the image picker flow. onCreate binds every control, starts a native ad load and
 * wires buttons that open the notch or image screens or the system live wallpaper preview. Turning
 * the image switch on with no stored image starts the picker, whose result comes back through
 * onActivityResult to importPickedImage; onResume then rereads the image flag so the switch
 * matches it. Ad callbacks log clicks, impressions and loads to Firebase Analytics.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

public class MainSettingsActivity extends AppCompatActivity {
    /**
     * Set in onCreate and hidden once a native ad has been placed in the fl_adplaceholder frame.
     */
    ImageView offline_ad;
    /**
     * The banner view and its container are both assigned only inside loadBanner.
     */
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * A single Bundle reused by every ad callback, created in onCreate. Each callback puts the
     * same key and value, so its contents do not change between events.
     */
    Bundle bundle;
    /**
     * The native ad currently on screen. Each newer load destroys the held ad before replacing it,
     * and onDestroy releases the last one.
     */
    private NativeAd nativeAd;
    /**
     * Assigned in onCreate before any listener that reads it is attached, and read again in
     * onResume.
     */
    private SharedPreferences prefs;
    /**
     * The screen last chosen by the two buttons (0 for notch, 1 for image), passed to
     * callActivity.
     */
    int activity_num = 0;

    /**
     * The seek bar shows the stored value, or 0 if none is stored. The listener is attached after
     * setProgress, so that first value is not written back. The notch and image screens bind
     * theirs through this too.
     */
    static void bindSeekBarToPref(Activity screen, int id, String pref) {
        // Every screen that calls this helper opens the file by the same name, so they all read
        // and write one shared store.
        SharedPreferences prefs = screen.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", MODE_PRIVATE);
        SeekBar view = screen.findViewById(id);
        view.setProgress(prefs.getInt(pref, 0));
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, including each step of a drag, is stored with apply. fromUser is
                // not checked, so a later setProgress from code would be stored as well.
                prefs.edit().putInt(pref, progress).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent units, which the anchored
     * adaptive banner expects. For example, 1080 px at density 2.75 gives 392.7, and the cast
     * truncates that to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager()
                .getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a new banner on each call and clears the container first, so only one banner ever
     * sits in it.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_adaptive_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is set on the view before loadAd so that the request has a size to fill.
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);

        // Each callback logs a banner event (click, impression or load) with the shared bundle. A
        // failed load only defers to the base class and logs nothing.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                mFirebaseAnalytics.logEvent("sett_ban_clk", bundle);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                mFirebaseAnalytics.logEvent("sett_ban_imp", bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                mFirebaseAnalytics.logEvent("sett_ban_load", bundle);
            }
        });

    }

    /**
     * 0 opens the notch screen and 1 opens the image screen. Any other value returns without
     * starting anything.
     */
    public void callActivity(int activity) {
        Intent intent;
        switch (activity) {
            case 0:
                intent = new Intent(MainSettingsActivity.this, NotchSettingsActivity.class);
                startActivity(intent);
                return;
            case 1:
                intent = new Intent(MainSettingsActivity.this, ImageSettingsActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Results for every request code started from this screen are handed to importPickedImage,
     * which decides what to do from the code and result.
     */
    @SuppressLint("MissingSuperCall")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        importPickedImage(this, requestCode, resultCode, data);
    }

    /**
     * The picker, as the image switch and the image settings' setBgImage open it.
     */
    static void pickImage(Activity screen) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        screen.startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
    }

    /**
     * Works for any screen passed in, so the image settings screen can share it. PREF_ENABLE_IMAGE
     * ends up true only when importFile returns without an IOException; every other path stores
     * false.
     */
    static void importPickedImage(Activity screen, int requestCode, int resultCode, Intent data) {
        SharedPreferences prefs = screen.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", MODE_PRIVATE);
        // Request code 1 matches the picker that pickImage starts. A cancel, a null result or any
        // other request code turns the image option off.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, false).apply();
            return;
        }
        try {
            Uri uri = data.getData();
            new ImageProvider().importFile(uri, screen);
            prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, true).apply();
        } catch (IOException e) {
            e.printStackTrace();
            prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, false).apply();
        }
    }

    /**
     * finish closes this screen. The default back handling runs only if finish throws.
     */
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }


    /**
     * setContentView must come before every findViewById below. The native ad load starts first,
     * and its callbacks use mFirebaseAnalytics and bundle, which are assigned further down in this
     * method before those callbacks arrive.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_settings_layout);
        offline_ad = findViewById(R.id.offline_ad);
        show_admob_NativeAD();

        this.prefs = getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", MODE_PRIVATE);
        // Each bar is tied to one preference key, and the range of values it can store is whatever
        // maximum the layout gives that bar.
        bindSeekBarToPref(this, R.id.seekBarSpeed, Constants.PREF_CYCLE_SPEED);
        bindSeekBarToPref(this, R.id.seekBarBorderSize, Constants.PREF_BORDER_SIZE);
        bindSeekBarToPref(this, R.id.seekBarBorderSizeLockscreen, Constants.PREF_BORDER_SIZE_LOCKSCREEN);
        bindSeekBarToPref(this, R.id.seekBarRadiusBottom, Constants.PREF_RADIUS_BOTTOM);
        bindSeekBarToPref(this, R.id.seekBarRadiusTop, Constants.PREF_RADIUS_TOP);

        SwitchCompat switchEnableNotch = findViewById(R.id.switchNotch);
        // The stored state is shown before the listener is attached, so this initial setChecked
        // writes nothing back.
        switchEnableNotch.setChecked(this.prefs.getBoolean(Constants.PREF_ENABLE_NOTCH, false));
        switchEnableNotch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MainSettingsActivity.this.prefs.edit().putBoolean(Constants.PREF_ENABLE_NOTCH, isChecked).apply();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();

        SwitchCompat switchEnableImage = findViewById(R.id.switchImage);
        switchEnableImage.setChecked(this.prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));
        switchEnableImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on clears SampleApplication.appopen_AD before the picker
                    // might open.
                    SampleApplication.appopen_AD = false;

                    // With no stored image, nothing is written here and the switch stays on for
                    // now. The picker result reaches importPickedImage before onResume, which then
                    // sets the switch from the flag that import stored.
                    if (!new ImageProvider().hasImage(MainSettingsActivity.this)) {
                        pickImage(MainSettingsActivity.this);
                        Toast.makeText(MainSettingsActivity.this, "Please select an image first.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Reached when the switch turns off, or turns on while an image already exists.
                MainSettingsActivity.this.prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, isChecked).apply();
            }
        });


        // Logs the tap with its own fresh Bundle instead of the shared one, then records and opens
        // the notch screen.
        findViewById(R.id.showNotchSettings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundl = new Bundle();
                bundl.putString("MainSettingActivity", "MainSettingActivity");
                mFirebaseAnalytics.logEvent("Notch_setting_Button", bundl);

                activity_num = 0;
                callActivity(activity_num);
            }
        });
        // Same steps as the notch button, but logs a different event and opens the image screen.
        findViewById(R.id.showImageSettings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundl = new Bundle();
                bundl.putString("MainSettingActivity", "MainSettingActivity");
                mFirebaseAnalytics.logEvent("Image_setting_Button", bundl);

                activity_num = 1;
                callActivity(activity_num);
            }
        });


        // First asks the system to preview this app's BorderlightWallService directly. If no
        // activity handles that intent, it falls back to the general live wallpaper chooser. If
        // that is missing too, the tap does nothing.
        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainSettingsActivity.this.getApplicationContext(), BorderlightWallService.class));
                    MainSettingsActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        MainSettingsActivity.this.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                    } catch (ActivityNotFoundException e2) {
                    }
                }
            }
        });
    }

    /**
     * Resyncs the image switch after the picker returns or another screen changes the flag. When
     * this changes the switch's state, the switch listener runs again with the new value.
     */
    protected void onResume() {
        super.onResume();
        ((SwitchCompat) findViewById(R.id.switchImage)).setChecked(this.prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));
    }

    @Override
    protected void onDestroy() {
        // The held native ad is released with the screen.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requests one native ad from the main ad unit. When it arrives, it replaces any held ad,
     * fills the nomedia layout and swaps offline_ad for the ad frame. A failed load only leaves
     * the screen as it was.
     */
    public void show_admob_NativeAD() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_main));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // An ad that arrives after the screen has started closing or rotating is
                        // destroyed at once instead of being attached to views that are going
                        // away.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Destroying the previous ad before taking the new reference keeps at most
                        // one live native ad per screen.
                        if (MainSettingsActivity.this.nativeAd != null) {
                            MainSettingsActivity.this.nativeAd.destroy();
                        }
                        MainSettingsActivity.this.nativeAd = nativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater()
                                        .inflate(R.layout.ad_app_install_nomedia, null);
                        populateNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        // offline_ad is hidden and the frame made visible only after the new view
                        // has been added, so the frame is never shown empty.
                        offline_ad.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);

                    }
                });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);

        // The listener logs the native events sett_nat_clk, sett_nat_imp and sett_nat_load with
        // the shared bundle. Failures log nothing.
        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_clk", bundle);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_imp", bundle);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_load", bundle);
                            }
                        })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Follows the same steps as show_admob_NativeAD but uses the backup ad unit id. It logs under
     * the same event names, so the analytics events do not show which unit served the ad.
     */
    public void show_admob_NativeAD_BU() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_backup));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // The same closing or rotating check as the main loader, so a late ad is
                        // destroyed at once.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }
                        // The ad from either loader replaces whatever ad the screen already holds,
                        // since both share the nativeAd field.
                        if (MainSettingsActivity.this.nativeAd != null) {
                            MainSettingsActivity.this.nativeAd.destroy();
                        }
                        MainSettingsActivity.this.nativeAd = nativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater()
                                        .inflate(R.layout.ad_app_install_nomedia, null);
                        populateNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        offline_ad.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);

                    }
                });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_clk", bundle);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_imp", bundle);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                bundle.putString("MainSettingsActivity", "MainSettingsActivity");
                                mFirebaseAnalytics.logEvent("sett_nat_load", bundle);
                            }
                        })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered with the NativeAdView before setNativeAd is called, and that
     * registration is what ties those views to the ad. A missing body or call to action becomes
     * INVISIBLE and keeps its space, while a missing icon becomes GONE and gives its space up.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // The headline and media content are set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // The remaining assets may be missing, so check them before displaying.
        if (nativeAd.getBody() == null) {
            // With no body text, the view is hidden but keeps its place in the layout.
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
            // GONE here, unlike the other optional assets, so the layout closes the gap left by
            // the icon.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Register lifecycle callbacks only when the ad has video content.
        if (vc.hasVideoContent()) {
            // Callbacks are attached only when hasVideoContent is true, and onVideoEnd just defers
            // to the base class.
            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {

                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
        }
    }
}
