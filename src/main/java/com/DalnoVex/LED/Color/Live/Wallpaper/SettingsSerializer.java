/*
 * Exports and imports a fixed set of the wallpaper's SharedPreferences as one short string.
 * serialize reads each registered int and boolean key and writes "name:value" pairs joined by '_',
 * with the "borderlight." prefix removed. That text is gzipped, Base64-encoded and wrapped in
 * square brackets. deserialize reverses these steps and writes back only registered keys through a
 * single editor. The image-enable flag is skipped on import when no image is available.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SettingsSerializer {

    private SharedPreferences prefs;
    /**
     * Only keys registered in these sets are exported, and on import they also decide whether a
     * key is read as an int, a boolean or ignored.
     */
    private Set<String> ints = new HashSet<String>();
    private Set<String> booleans = new HashSet<String>();
    private Context context;

    /**
     * Removed from key names on export and added back on import to shorten the string.
     */
    private static final String COMMON_PREFIX = "borderlight.";

    public SettingsSerializer(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", Context.MODE_PRIVATE);
        ints.add(Constants.PREF_BORDER_SIZE);
        ints.add(Constants.PREF_BORDER_SIZE_LOCKSCREEN);
        ints.add(Constants.PREF_CYCLE_SPEED);
        ints.add(Constants.PREF_IMAGE_DESATURATION_LOCKED);
        ints.add(Constants.PREF_IMAGE_DESATURATION_UNLOCKED);
        ints.add(Constants.PREF_IMAGE_VISIBILITY_LOCKED);
        ints.add(Constants.PREF_IMAGE_VISIBILITY_UNLOCKED);
        ints.add(Constants.PREF_NOTCH_FULLNESS_BOTTOM);
        ints.add(Constants.PREF_NOTCH_WIDTH);
        ints.add(Constants.PREF_NOTCH_HEIGHT);
        ints.add(Constants.PREF_NOTCH_RADIUS_BOTTOM);
        ints.add(Constants.PREF_NOTCH_RADIUS_TOP);
        ints.add(Constants.PREF_RADIUS_TOP);
        ints.add(Constants.PREF_RADIUS_BOTTOM);

        booleans.add(Constants.PREF_ENABLE_NOTCH);
        booleans.add(Constants.PREF_ENABLE_IMAGE);
    }

	private String decode(String input) throws IOException {
        try {
            // Strip the surrounding brackets added by encode()
            input = input.substring(1, input.length() - 1);
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(input, Base64.NO_WRAP));
            GZIPInputStream gzipIn = new GZIPInputStream(bais);

            StringBuilder sb = new StringBuilder();
            byte[] buffer = new byte[32];
            int n = 0;
            // Reads the decompressed bytes 32 at a time until read returns -1 at the end of the
            // stream.
            while ((n = gzipIn.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, n));
            }
            gzipIn.close();
            bais.close();
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as bad Base64 or data that is not gzip, is rethrown as an
            // IOException, which makes deserialize return false.
            throw new IOException(e);
        }
    }

	private String encode(String settingString) {
        ByteArrayOutputStream bos;
        try {
            // The length is only an initial capacity; the stream grows as needed.
            bos = new ByteArrayOutputStream(settingString.length());
            GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
            gzipOut.write(settingString.getBytes());
            // Closing the gzip stream before toByteArray writes the gzip trailer; reading the
            // bytes earlier would yield incomplete data.
            gzipOut.close();
            byte[] byteArray = bos.toByteArray();
            bos.close();
            return "[" + new String(Base64.encode(byteArray, Base64.NO_WRAP)) + "]";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String serializeBoolean(String key) {
        // A key "borderlight.x" set to true becomes "x:1"; a missing key reads as false, giving
        // "x:0".
        return key.replace(COMMON_PREFIX, "") + ":" + (prefs.getBoolean(key, false) ? "1" : "0");
    }

    private String serializeInt(String key) {
        // A missing int key is exported as 0.
        return key.replace(COMMON_PREFIX, "") + ":" + Integer.toString(prefs.getInt(key, 0));
    }

    private String serializeUnencoded() {
        StringBuilder sb = new StringBuilder();
        // The flag prevents a leading '_' before the first int; booleans always add '_' because
        // the int set is never empty. HashSet order varies, but import does not depend on order.
        boolean first = true;
        for (String key : ints) {
            if (!first) {
                sb.append('_');
            }
            first = false;
            sb.append(serializeInt(key));
        }
        for (String key : booleans) {
            sb.append('_');
            sb.append(serializeBoolean(key));
        }
        return sb.toString();
    }

    public boolean deserialize(String encoded) {
        try {
            String decoded = decode(encoded);
            String[] kvps = decoded.split("_");
            SharedPreferences.Editor editor = prefs.edit();
            for (String kvp : kvps) {
                String[] split = kvp.split(":");
            	StringBuilder sb = new StringBuilder();
            	sb.append(COMMON_PREFIX);
            	sb.append(split[0]);
                final String key = sb.toString();
                // Names that are not registered are skipped without error.
                if (ints.contains(key)) {
                    editor.putInt(key, Integer.parseInt(split[1]));
                } else if (booleans.contains(key)) {
                    // Any value other than "0" is read as true.
                    boolean val = !split[1].equals("0");
                    // The image setting is only imported when an image is available
                    if (key.equals(Constants.PREF_ENABLE_IMAGE) && !new ImageProvider().hasImage(context)) {
                        continue;
                    }
                    editor.putBoolean(key, val);
                }
            }
            // Changes are applied only after every pair has parsed; a bad pair, such as a
            // non-numeric int, throws first, so nothing is written.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns null if compression fails.
     */
    public String serialize() {
        return encode(serializeUnencoded());
    }
}
