/*
 * Tests that SettingsSerializer exports the app's preferences as a bracketed string and imports
 * them back. The image option is only restored when the background image file exists. An input
 * that can't be fully decoded returns false and leaves the preferences untouched. The encode
 * helper builds inputs in the form these tests feed in: gzip-compressed text, Base64 without line
 * breaks, inside square brackets.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsSerializerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The assertions expect the serializer to read and write this same
     * preferences file.
     */
    private final SharedPreferences prefs =
            context.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", 0);
    /**
     * These are the integer settings the round trip must carry, 14 keys in all.
     */
    private static final String[] INTS = {
            Constants.PREF_BORDER_SIZE, Constants.PREF_BORDER_SIZE_LOCKSCREEN, Constants.PREF_CYCLE_SPEED,
            Constants.PREF_IMAGE_DESATURATION_LOCKED, Constants.PREF_IMAGE_DESATURATION_UNLOCKED,
            Constants.PREF_IMAGE_VISIBILITY_LOCKED, Constants.PREF_IMAGE_VISIBILITY_UNLOCKED,
            Constants.PREF_RADIUS_TOP, Constants.PREF_RADIUS_BOTTOM, Constants.PREF_NOTCH_WIDTH,
            Constants.PREF_NOTCH_HEIGHT, Constants.PREF_NOTCH_RADIUS_TOP, Constants.PREF_NOTCH_RADIUS_BOTTOM,
            Constants.PREF_NOTCH_FULLNESS_BOTTOM};

    @Test
    public void importRestoresEveryExportedSetting() throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < INTS.length; i++) {
            // Each key gets a distinct value, from 11 for the first to 24 for the fourteenth, so a
            // value restored under the wrong key fails the check.
            editor.putInt(INTS[i], 11 + i);
        }
        editor.putBoolean(Constants.PREF_ENABLE_NOTCH, true).putBoolean(Constants.PREF_ENABLE_IMAGE, true).commit();
        String exported = new SettingsSerializer(context).serialize();
        // Clearing first means every value seen afterwards must come from the import.
        prefs.edit().clear().commit();
        assertTrue(exported.startsWith("[") && exported.endsWith("]"));

        assertTrue(new SettingsSerializer(context).deserialize(exported));
        for (int i = 0; i < INTS.length; i++) {
            // The key is passed as the assertion message, so a failure names the setting.
            assertEquals(INTS[i], 11 + i, prefs.getInt(INTS[i], 0));
        }
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_NOTCH, false));
        // No image is stored here, so the image option is not imported.
        assertFalse(prefs.contains(Constants.PREF_ENABLE_IMAGE));

        // createNewFile returns true only when the file did not exist. An empty file is enough to
        // make the import restore the image option.
        assertTrue(new File(context.getFilesDir(), Constants.BACKGROUND_IMAGE_FILENAME).createNewFile());
        assertTrue(new SettingsSerializer(context).deserialize(exported));
        assertTrue(prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false));
    }

    /**
     * The text is encoded with the platform default charset, gzipped, Base64-encoded without line
     * wrapping, and wrapped in brackets.
     */
    private static String encode(String plain) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(plain.getBytes());
        }
        return "[" + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP) + "]";
    }

    @Test
    public void undecodableStringChangesNothing() throws Exception {
        prefs.edit().putInt(Constants.PREF_BORDER_SIZE, 7).commit();
        // The copy is taken before the attempts, so later changes to the live preferences cannot
        // alter the snapshot.
        Map<String, ?> before = new HashMap<>(prefs.getAll());
        SettingsSerializer serializer = new SettingsSerializer(context);

        // An empty string and a bracketed string that is not Base64 gzip must both be rejected.
        assertFalse(serializer.deserialize(""));
        assertFalse(serializer.deserialize("[not base64 gzip]"));
        // A bad value after a good pair: the good pair is not written either.
        assertFalse(serializer.deserialize(encode("radiustop:5_bordersize:x")));
        // A key with no value part is rejected the same way.
        assertFalse(serializer.deserialize(encode("radiustop:5_bordersize")));
        // Across all four rejected inputs, not a single preference was written.
        assertEquals(before, prefs.getAll());
    }
}
