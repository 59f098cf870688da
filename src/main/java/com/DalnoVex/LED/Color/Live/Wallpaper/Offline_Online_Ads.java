/*
 * Shows one full-screen app promotion and then sends the user on either to the Play Store or to
 * the live wallpaper picker. When a network connection is detected it uses a remote list from
 * Splash and loads the entry's image with Picasso; otherwise it uses bundled drawables and package
 * names from Splash. A shared counter in Utils is advanced on every creation and reset to zero at
 * the end of the list, so successive openings rotate through the entries. Tapping the image or the
 * install button opens the Play Store page for the entry at that counter. The back key, the close
 * view or an empty list instead open the picker for BorderlightWallService. Firebase Analytics
 * events are logged for load, install and close, but only while online.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.skydoves.androidribbon.ShimmerRibbonView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

public class Offline_Online_Ads extends Activity {
    ImageView Ad_Image1, ad_install_BTN, cancel;
    AVLoadingIndicatorView progress;
    ShimmerRibbonView shimmer, shimmer_loading;
    FirebaseAnalytics mFirebaseAnalytics;
    // Whether the ad on screen came from the online list; the clicks read the same list.
    boolean showsOnlineAd;

    @Override
    public void onBackPressed() {

        // Connectivity is checked again at close time, so the close event is logged whenever the
        // device is online now, even if a bundled ad was shown.
        if (Utils.isConnectingToInternet(this)) {

            Bundle params = new Bundle();
            params.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
            mFirebaseAnalytics.logEvent("Offline_Ad_closed", params);
        }

        try {
            Intent localIntent;
            // finish() only marks the activity for closing, so the intent below is still started
            // from this activity.
            finish();
            // On API 16 and later the intent opens the preview for this app's wallpaper service
            // directly; older versions only get the generic wallpaper chooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                localIntent = new Intent();
                localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                localIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), BorderlightWallService.class));
            } else {
                localIntent = new Intent();
                localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }

            startActivity(localIntent);

        } catch (ActivityNotFoundException e) {
            try {
                Intent localIntent = new Intent();
                localIntent
                        .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivity(localIntent);
            } catch (ActivityNotFoundException e2) {
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, otherwise the window rejects it with an
        // exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_offline_ads);

        cancel = findViewById(R.id.close_ads_new);

        progress = findViewById(R.id.avi);
        // The spinner stays until the online image arrives; on the offline path it is hidden right
        // away.
        progress.show();
        shimmer_loading = findViewById(R.id.shimmer_loading);

        shimmer = findViewById(R.id.shimmer);

        Ad_Image1 = findViewById(R.id.ad_bg_icon);
        ad_install_BTN = findViewById(R.id.ad_install_BTN);

        // The counter is advanced before it is used, so each opening shows the next entry; for
        // example, with three entries a counter of 2 becomes 3 and is then reset to 0 below.
        Utils.counter_installs++;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Offline_Online_Ads.this);


        // The list is chosen once here for the lifetime of this screen.
        showsOnlineAd = Utils.isConnectingToInternet(this);
        if (showsOnlineAd) {
            if (Splash.Sorted_offline_list != null && !Splash.Sorted_offline_list.isEmpty()) {

                // Resetting here keeps the index in range for the get below and for the click
                // handlers, which read the same counter.
                if (Utils.counter_installs >= Splash.Sorted_offline_list.size()) {
                    Utils.counter_installs = 0;
                }
                String Pic_URL = Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_image();
                // The load runs asynchronously; only onSuccess swaps the loading views for the
                // shimmer and sets the install button image.
                Picasso.with(this).load(Pic_URL).into(Ad_Image1, new Callback() {
                    @Override
                    public void onSuccess() {

                        progress.hide();
                        shimmer_loading.setVisibility(View.GONE);
                        shimmer.setVisibility(View.VISIBLE);
                        ad_install_BTN.setImageResource(R.drawable.installnow);
                    }

                    @Override
                    public void onError() {

                    }
                });

                // The loaded event is logged when the load is requested, not when the image
                // actually arrives.
                Bundle params1 = new Bundle();
                params1.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                mFirebaseAnalytics.logEvent("Offline_Ad_Loaded", params1);

            } else {
                // No ad to show: close and open the live wallpaper picker
                try {
                    // Same exit path as closing: the activity finishes and opens the live
                    // wallpaper preview, falling back to the chooser.
                    Intent localIntent;
                    finish();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        localIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), BorderlightWallService.class));
                    } else {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    }
                    startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent localIntent = new Intent();
                        localIntent
                                .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivity(localIntent);
                    } catch (ActivityNotFoundException e2) {
                    }
                }
            }
        } else {
            // Bundled drawables need no download, so the loading views are replaced immediately.
            progress.hide();
            shimmer_loading.setVisibility(View.GONE);
            shimmer.setVisibility(View.VISIBLE);


            if (Splash.Sorted_offline_ads_pack != null && !Splash.Sorted_offline_ads_pack.isEmpty()) {

                // The counter is reset against the size of the package list, and the drawable at
                // the same index is shown from the drawable list.
                if (Utils.counter_installs >= Splash.Sorted_offline_ads_pack.size()) {
                    Utils.counter_installs = 0;
                }
                Ad_Image1.setImageResource((Splash.Sorted_offline_ads_draw.get(Utils.counter_installs)));
                ad_install_BTN.setImageResource(R.drawable.installnow);
            } else {
                // Without bundled entries the screen closes at once and goes to the wallpaper
                // picker, as on the online path.
                try {
                    Intent localIntent;
                    finish();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        localIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), BorderlightWallService.class));
                    } else {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    }
                    startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent localIntent = new Intent();
                        localIntent
                                .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivity(localIntent);
                    } catch (ActivityNotFoundException e2) {
                    }
                }
            }
        }

        // The image and the install button do the same thing. The package name comes from the list
        // that the shown ad came from, at the current counter.
        Ad_Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent localIntent;
                    // finish() runs first, so the activity closes whether or not the store intent
                    // below can be started.
                    finish();
                    // Online entries give their package through getApp_package, while the bundled
                    // list holds package names directly; for a package "a.b" the intent opens the
                    // details page with id=a.b.
                    if (showsOnlineAd) {

                        Bundle params1 = new Bundle();
                        params1.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                        mFirebaseAnalytics.logEvent("Offline_Ad_Installed", params1);

                        localIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String
                                        .format("https://play.google.com/store/apps/details?id="
                                                + Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_package())));
                    } else {
                        localIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String
                                        .format("https://play.google.com/store/apps/details?id="
                                                + Splash.Sorted_offline_ads_pack.get(Utils.counter_installs))));
                    }
                    // Any exception, including a missing handler for the store link, is caught and
                    // ignored.
                    startActivity(localIntent);


                } catch (Exception e) {
                }

            }
        });

        // Behaves exactly like the image click handler above.
        ad_install_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent localIntent;
                    finish();
                    if (showsOnlineAd) {

                        Bundle params1 = new Bundle();
                        params1.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                        mFirebaseAnalytics.logEvent("Offline_Ad_Installed", params1);

                        localIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String
                                        .format("https://play.google.com/store/apps/details?id="
                                                + Splash.Sorted_offline_list.get(Utils.counter_installs).getApp_package())));
                    } else {
                        localIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String
                                        .format("https://play.google.com/store/apps/details?id="
                                                + Splash.Sorted_offline_ads_pack.get(Utils.counter_installs))));
                    }
                    startActivity(localIntent);


                } catch (Exception e) {
                }

            }
        });


        // The close view repeats the back-key behaviour: log the close event if online, then open
        // the wallpaper picker.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Utils.isConnectingToInternet(Offline_Online_Ads.this)) {

                    Bundle params = new Bundle();
                    params.putString("Offline_ADS_Activity", "Offline_ADS_Activity");
                    mFirebaseAnalytics.logEvent("Offline_Ad_closed", params);
                }

                try {
                    Intent localIntent;
                    finish();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        localIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(Offline_Online_Ads.this.getApplicationContext(), BorderlightWallService.class));
                    } else {
                        localIntent = new Intent();
                        localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    }
                    startActivity(localIntent);

                } catch (ActivityNotFoundException e) {
                    try {
                        Intent localIntent = new Intent();
                        localIntent
                                .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivity(localIntent);
                    } catch (ActivityNotFoundException e2) {
                    }
                }

            }
        });
    }
}
