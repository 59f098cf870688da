package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The background image, kept in the app's private files under
 * Constants.BACKGROUND_IMAGE_FILENAME.
 */
public class ImageProvider {

    private File file(Context context) {
        return context.getFileStreamPath(Constants.BACKGROUND_IMAGE_FILENAME);
    }

    public boolean hasImage(Context context) {
        return file(context).exists();
    }

    /**
     * The stored image, or null when there is none or it can't be decoded.
     */
    @Nullable
    public Bitmap getImage(Context context) {
        if (!hasImage(context)) {
            return null;
        }
        return BitmapFactory.decodeFile(file(context).getPath());
    }

    /**
     * Stores the picked image as it is, then sets Constants.PREF_HAS_NEW_IMAGE so that a running
     * engine reloads it. Throws when the Uri can't be read or holds no image; the stored image is
     * then left as it was.
     */
    public void importFile(Uri uri, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        byte[] image = bytes.toByteArray();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        FileOutputStream out = context.openFileOutput(Constants.BACKGROUND_IMAGE_FILENAME, Context.MODE_PRIVATE);
        try {
            out.write(image);
        } finally {
            out.close();
        }
        context.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", Context.MODE_PRIVATE)
                .edit().putBoolean(Constants.PREF_HAS_NEW_IMAGE, true).apply();
    }
}
