package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.app.Application;

/**
 * The application class that the manifest names.
 */
public class SampleApplication extends Application {
    /**
     * Whether an app-open ad may show when the app comes back to the front. The image switch
     * clears it before the picker takes the app to the background.
     */
    public static boolean appopen_AD = true;
}
