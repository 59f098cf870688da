/*
 * Exercises the settings screens under Robolectric. Sliders and switches are checked against the
 * app's shared preferences file, and the image switch against the picker intent and
 * ImageProvider's stored file. Buttons are checked against the activities they start, and the
 * native ad against its placeholder and the messages logged under the FirebaseAnalytics tag.
 * Helpers serve a real PNG through the shadow content resolver and answer the picker with
 * receiveResult, so an import runs the same path it takes after a real pick.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", 0);

    /**
     * Slider i is set to i + 3, a distinct value for each slider. Its key is read with a default
     * of -1 so that a missing write fails. Keys must come in the same order as the ids.
     */
    private void assertSlidersWrite(Activity screen, int[] seekBars, String... keys) {
        for (int i = 0; i < seekBars.length; i++) {
            ((SeekBar) screen.findViewById(seekBars[i])).setProgress(i + 3);
            assertEquals(keys[i], i + 3, prefs.getInt(keys[i], -1));
        }
    }

    private Uri pickedImage() throws Exception {
        Uri uri = Uri.parse("content://media/picked.png");
        // icon.png from the app's drawables gives importFile bytes that decode as an image.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        return uri;
    }

    /** Asserts that the picker was opened as request 1 for an image, and returns it. */
    private ShadowActivity.IntentForResult assertPickerOpened(Activity screen) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        return picker;
    }

    @Test
    public void launcherScreenSlidersAndNotchSwitchWriteTheirSettings() {
        // The value is written before the screen is built, so a starting position of 7 shows that
        // the slider reads the stored value.
        prefs.edit().putInt(Constants.PREF_CYCLE_SPEED, 7).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainSettingsActivity.class.getName(), launch.getComponent().getClassName());
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class, launch).setup().get();

        SeekBar speed = activity.findViewById(R.id.seekBarSpeed);
        assertEquals(7, speed.getProgress());
        assertEquals(20, speed.getMax());
        // The five main-screen sliders, each paired by position with its key.
        assertSlidersWrite(activity,
                new int[] {R.id.seekBarSpeed, R.id.seekBarBorderSize, R.id.seekBarBorderSizeLockscreen,
                        R.id.seekBarRadiusTop, R.id.seekBarRadiusBottom},
                Constants.PREF_CYCLE_SPEED, Constants.PREF_BORDER_SIZE, Constants.PREF_BORDER_SIZE_LOCKSCREEN,
                Constants.PREF_RADIUS_TOP, Constants.PREF_RADIUS_BOTTOM);

        SwitchCompat notch = activity.findViewById(R.id.switchNotch);
        notch.setChecked(true);
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_NOTCH, false));
        notch.setChecked(false);
        assertFalse(prefs.getBoolean(Constants.PREF_ENABLE_NOTCH, true));
    }

    @Test
    public void imageSwitchWithoutImageOpensPickerAndImportsThePick() throws Exception {
        // The flag is set first, so the assertion below shows that turning the switch cleared it.
        SampleApplication.appopen_AD = true;
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ((SwitchCompat) activity.findViewById(R.id.switchImage)).setChecked(true);

        assertFalse(SampleApplication.appopen_AD);
        ShadowActivity.IntentForResult picker = assertPickerOpened(activity);
        assertEquals("Please select an image first.", ShadowToast.getTextOfLatestToast());
        // Turning the switch on does not enable the image by itself; only a successful import
        // does.
        assertFalse(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));

        // Answering the picker with a readable PNG imports it, turns the image on and sets the
        // new-image flag for a running engine.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pickedImage()));
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));
        assertTrue(new ImageProvider().hasImage(context));
        assertTrue(prefs.getBoolean(Constants.PREF_HAS_NEW_IMAGE, false));
    }

    @Test
    public void cancelOrFailedImportLeavesImageOffAndResumeResyncsSwitch() {
        ActivityController<MainSettingsActivity> controller =
                Robolectric.buildActivity(MainSettingsActivity.class).setup();
        MainSettingsActivity activity = controller.get();
        SwitchCompat image = activity.findViewById(R.id.switchImage);

        image.setChecked(true);
        // A file Uri to a file that does not exist makes openInputStream throw, so importFile
        // fails and nothing is stored.
        Intent missing = new Intent().setData(Uri.fromFile(new File(context.getCacheDir(), "missing.png")));
        shadowOf(activity).receiveResult(assertPickerOpened(activity).intent, Activity.RESULT_OK, missing);
        assertFalse(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, true));
        assertFalse(new ImageProvider().hasImage(context));
        // After pause and resume the switch must follow the stored false and show as off again.
        controller.pause().resume();
        assertFalse(image.isChecked());

        image.setChecked(true);
        // A cancelled pick carries no data and must also leave the setting off.
        shadowOf(activity).receiveResult(assertPickerOpened(activity).intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, true));
        controller.pause().resume();
        assertFalse(image.isChecked());
    }

    @Test
    public void imageSwitchWithStoredImageTurnsOnAtOnce() throws Exception {
        new ImageProvider().importFile(pickedImage(), context);
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ((SwitchCompat) activity.findViewById(R.id.switchImage)).setChecked(true);
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));
        // With an image already stored, no picker or other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps a button on the main screen and opens the screen that it starts, which must be the given one. */
    private static <T extends Activity> T openFromMainScreen(int button, Class<T> screen) {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        activity.findViewById(button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The target screen is built from the started intent itself, so it receives whatever that
        // intent carries.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void notchSettingsSlidersWriteAndCloseFinishes() {
        NotchSettingsActivity notch = openFromMainScreen(R.id.showNotchSettings, NotchSettingsActivity.class);
        assertSlidersWrite(notch,
                new int[] {R.id.seekBarNotchWidth, R.id.seekBarNotchHeight, R.id.seekBarNotchRadiusTop,
                        R.id.seekBarNotchRadiusBottom, R.id.seekBarNotchFullness},
                Constants.PREF_NOTCH_WIDTH, Constants.PREF_NOTCH_HEIGHT, Constants.PREF_NOTCH_RADIUS_TOP,
                Constants.PREF_NOTCH_RADIUS_BOTTOM, Constants.PREF_NOTCH_FULLNESS_BOTTOM);
        // Close only finishes the screen.
        notch.findViewById(R.id.closeNotchSettings).performClick();
        assertTrue(notch.isFinishing());
    }

    @Test
    public void imageSettingsSlidersWriteSetBgImageImportsAndCloseFinishes() throws Exception {
        ImageSettingsActivity image = openFromMainScreen(R.id.showImageSettings, ImageSettingsActivity.class);
        assertSlidersWrite(image,
                new int[] {R.id.seekBarDesaturationLocked, R.id.seekBarDesaturationUnlocked,
                        R.id.seekBarVisibilityLocked, R.id.seekBarVisibilityUnlocked},
                Constants.PREF_IMAGE_DESATURATION_LOCKED, Constants.PREF_IMAGE_DESATURATION_UNLOCKED,
                Constants.PREF_IMAGE_VISIBILITY_LOCKED, Constants.PREF_IMAGE_VISIBILITY_UNLOCKED);

        // setBgImage goes through the same picker and import as the main screen's switch, and a
        // successful import here also turns PREF_ENABLE_IMAGE on.
        image.findViewById(R.id.setBgImage).performClick();
        ShadowActivity.IntentForResult picker = assertPickerOpened(image);
        shadowOf(image).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pickedImage()));
        assertTrue(new ImageProvider().hasImage(context));
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));

        image.findViewById(R.id.closeImageSettings).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void applyOpensWallpaperPreviewElseChooserAndBackFinishes() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        activity.findViewById(R.id.apply).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The first tap asks the system's live wallpaper preview for BorderlightWallService
        // directly.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        ComponentName service =
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(new ComponentName(context, BorderlightWallService.class), service);

        // With no taker for the preview, the live wallpaper chooser opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "LiveWallpaperChooser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
        activity.findViewById(R.id.apply).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(activity).getNextStartedActivity().getAction());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static List<String> analyticsEvents() {
        List<String> events = new ArrayList<>();
        // Each message is an event name followed by its parameter bundle, which is the form the
        // expected strings below match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void nativeAdTakesBannerPlaceAndLogsEvents() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Idling the main looper lets the ad load and its callbacks run before anything is
        // checked.
        shadowOf(getMainLooper()).idle();
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // A loaded native ad hides the offline ad view and fills the placeholder with its
        // NativeAdView.
        assertEquals(View.GONE, activity.findViewById(R.id.offline_ad).getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        NativeAdView main = (NativeAdView) placeholder.getChildAt(0);
        // The ad has no assets: body and button keep their space, the icon gives it up.
        assertEquals(View.INVISIBLE, main.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, main.getCallToActionView().getVisibility());
        assertEquals(View.GONE, main.getIconView().getVisibility());
        String bundle = " Bundle[{MainSettingsActivity=MainSettingsActivity}]";
        // One load event and one impression event, each with the screen's name as its parameter.
        assertEquals(List.of("sett_nat_load" + bundle, "sett_nat_imp" + bundle), analyticsEvents());

        // show_admob_NativeAD_BU must replace the first view in the placeholder and log two more
        // events, four in all.
        activity.show_admob_NativeAD_BU();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, placeholder.getChildCount());
        View backup = placeholder.getChildAt(0);
        assertNotSame(main, backup);
        assertEquals(4, analyticsEvents().size());

        // An ad that arrives once the screen is closing is not shown.
        activity.finish();
        // Once finish() has been called, the ad that arrives must leave the placeholder as it was.
        activity.show_admob_NativeAD_BU();
        shadowOf(getMainLooper()).idle();
        assertSame(backup, placeholder.getChildAt(0));
    }
}
