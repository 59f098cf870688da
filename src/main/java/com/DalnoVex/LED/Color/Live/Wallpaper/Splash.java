package com.DalnoVex.LED.Color.Live.Wallpaper;

import java.util.ArrayList;

/**
 * The promo lists that Offline_Online_Ads reads. What fills them belongs to another version of the
 * app: they start empty, and whoever opens the promo screen fills them first.
 */
public class Splash {
    /** Online: each entry's image URL and package. */
    public static ArrayList<PromoApp> Sorted_offline_list = new ArrayList<>();
    /** Offline: package names, at the same index as their drawables below. */
    public static ArrayList<String> Sorted_offline_ads_pack = new ArrayList<>();
    public static ArrayList<Integer> Sorted_offline_ads_draw = new ArrayList<>();

    public static class PromoApp {
        private final String app_image;
        private final String app_package;

        public PromoApp(String app_image, String app_package) {
            this.app_image = app_image;
            this.app_package = app_package;
        }

        public String getApp_image() {
            return app_image;
        }

        public String getApp_package() {
            return app_package;
        }
    }
}
