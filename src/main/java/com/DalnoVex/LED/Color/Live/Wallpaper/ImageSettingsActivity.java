/*
 * Shows the background image settings: four sliders for the locked and unlocked desaturation and
 * visibility preferences, a button that opens the image picker, and a close button. The sliders,
 * the picker and the import all go through MainSettingsActivity's static helpers, so this screen
 * keeps no state of its own.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Background image settings, opened from the main settings screen. setBgImage is the only way to
 * replace an image already stored; it goes through the main screen's picker and import.
 */
public class ImageSettingsActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_settings);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarDesaturationLocked, Constants.PREF_IMAGE_DESATURATION_LOCKED);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarDesaturationUnlocked, Constants.PREF_IMAGE_DESATURATION_UNLOCKED);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarVisibilityLocked, Constants.PREF_IMAGE_VISIBILITY_LOCKED);
        MainSettingsActivity.bindSeekBarToPref(this, R.id.seekBarVisibilityUnlocked, Constants.PREF_IMAGE_VISIBILITY_UNLOCKED);

        findViewById(R.id.setBgImage).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // pickImage is given this activity, so the picker's result comes back to
                // onActivityResult here and not to the main screen.
                MainSettingsActivity.pickImage(ImageSettingsActivity.this);
            }
        });
        findViewById(R.id.closeImageSettings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on with both its codes. As MainSettingsActivityTest checks, a
        // successful pick made from here is stored and also turns PREF_ENABLE_IMAGE on, the same
        // as on the main screen.
        MainSettingsActivity.importPickedImage(this, requestCode, resultCode, data);
    }
}
