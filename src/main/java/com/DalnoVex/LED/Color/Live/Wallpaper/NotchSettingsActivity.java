/*
 * Shows the notch settings: five sliders bound through MainSettingsActivity.bindSeekBarToPref to
 * the notch width, height, top radius, bottom radius and bottom fullness preferences, and a close
 * button.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notch settings, opened from the main settings screen. Every slider writes straight through.
 */
public class NotchSettingsActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notch_settings);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarNotchWidth, Constants.PREF_NOTCH_WIDTH);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarNotchHeight, Constants.PREF_NOTCH_HEIGHT);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarNotchRadiusTop, Constants.PREF_NOTCH_RADIUS_TOP);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarNotchRadiusBottom, Constants.PREF_NOTCH_RADIUS_BOTTOM);
        // The fullness slider writes PREF_NOTCH_FULLNESS_BOTTOM, a key that is not named after the
        // view id.
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarNotchFullness, Constants.PREF_NOTCH_FULLNESS_BOTTOM);

        findViewById(R.id.closeNotchSettings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is saved on close, because each slider has already written its value as
                // it moved.
                finish();
            }
        });
    }
}
