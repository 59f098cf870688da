/*
 * Drives BorderlightWallService's engine under Robolectric on a 1080 x 2400 BitmapSurfaceHolder
 * and inspects each frame's draw history through ShadowLegacyCanvas. show() starts the engine and
 * frame() pumps the main looper until a new canvas is locked. The tests then assert on the paths,
 * paints and shaders drawn. Settings go to the app's own shared preferences file and lock state is
 * faked through the KeyguardManager shadow, so a test can change either while the engine runs and
 * check the next frame.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BorderlightWallServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", 0);
    /**
     * lockCanvas makes a new canvas each time, so a change of lastCanvas marks a new frame.
     */
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 2400);
    private WallpaperService.Engine engine;

    /**
     * Follows the host's order: create with the holder, report the surface size, then make the
     * engine visible.
     */
    private void show() {
        engine = Robolectric.setupService(BorderlightWallService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 2400);
        engine.onVisibilityChanged(true);
    }

    /** Runs the main looper until the engine has drawn one more frame. */
    private ShadowLegacyCanvas frame() {
        Object before = holder.lastCanvas;
        // At most ten tasks are run; if none of them locks a canvas, the assertion below fails
        // instead of looping forever.
        for (int i = 0; i < 10 && holder.lastCanvas == before; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertNotEquals("no frame drawn", before, holder.lastCanvas);
        // The legacy canvas shadow records every path and paint in the order they were drawn.
        return Shadow.extract(holder.lastCanvas);
    }

    private ShadowLegacyCanvas frameAfterFadeIn() throws InterruptedException {
        // 1.4 s is the span over which the first test watches the fade-in end, so by then the
        // border is at its set size.
        Thread.sleep(1400);
        return frame();
    }

    private static boolean passesNear(Path path, float x, float y) {
        // approximate returns triples of (fraction, x, y), so x and y sit at offsets 1 and 2. A
        // point counts as passed when both coordinates are within 3 px.
        float[] points = path.approximate(0.5f);
        for (int i = 0; i < points.length; i += 3) {
            if (Math.abs(points[i + 1] - x) < 3 && Math.abs(points[i + 2] - y) < 3) {
                return true;
            }
        }
        return false;
    }

    private static void importImage(Context context, String drawable) throws Exception {
        Uri uri = Uri.parse("content://test/" + drawable);
        // A real PNG from the app's drawables, served through the shadow content resolver, makes
        // importFile store the image and set PREF_HAS_NEW_IMAGE as it would for a picked file.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/" + drawable + ".png"));
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        new ImageProvider().importFile(uri, context);
    }

    @Test
    public void drawsRotatingBorderWithOvershootingFadeIn() throws Exception {
        prefs.edit().putInt(Constants.PREF_BORDER_SIZE, 30).commit();
        show();
        frame();
        // Shown again, as when the screen turns back on, the fade-in starts over.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);

        ShadowLegacyCanvas first = frame();
        // During the first 300 ms the border has size 0: only the black outside is drawn.
        assertEquals(1, first.getPathPaintHistoryCount());
        Path outside = first.getDrawnPath(0);
        Paint black = first.getDrawnPathPaint(0);
        assertEquals(Path.FillType.INVERSE_EVEN_ODD, outside.getFillType());
        assertEquals(Color.BLACK, black.getColor());
        assertEquals(Paint.Style.FILL, black.getStyle());

        float widest = 0;
        Matrix firstRotation = null;
        Matrix rotation = new Matrix();
        long end = System.nanoTime() + 1_400_000_000L;
        ShadowLegacyCanvas canvas = first;
        // Frames are sampled about every 20 ms for 1.4 s. In frames with two paths, the border
        // stroke comes first, so its peak width and the first gradient rotation are recorded.
        while (System.nanoTime() < end) {
            Thread.sleep(20);
            canvas = frame();
            if (canvas.getPathPaintHistoryCount() == 2) {
                Paint border = canvas.getDrawnPathPaint(0);
                widest = Math.max(widest, border.getStrokeWidth());
                assertTrue(border.getShader() instanceof SweepGradient);
                if (firstRotation == null) {
                    firstRotation = new Matrix();
                    border.getShader().getLocalMatrix(firstRotation);
                }
            }
        }
        Paint border = canvas.getDrawnPathPaint(0);
        // After the fade-in ends the width is exactly 30. A peak above 31 shows that it overshot,
        // and a different local matrix shows that the sweep gradient turned.
        assertEquals(30f, border.getStrokeWidth(), 0f);
        assertTrue("overshoots past its size, got " + widest, widest > 31f);
        border.getShader().getLocalMatrix(rotation);
        assertNotEquals(firstRotation, rotation);
        // The outside is drawn over the border, so the outer half of the stroke is black.
        assertEquals(Path.FillType.INVERSE_EVEN_ODD, canvas.getDrawnPath(1).getFillType());
    }

    @Test
    public void drawsThroughTheHolderBeforeApi23() {
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT at 22, the holder's Surface throws from lockHardwareCanvas, so a frame
        // appears only if the engine locks through the holder. The finally block restores the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            show();
            frame();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void notchOrRadiusChangeRebuildsOutline() throws Exception {
        show();
        // With default settings the outline runs through the square corner at (-1, -1) and does
        // not reach (640, 79).
        Path square = frame().getDrawnPath(0);
        assertTrue(passesNear(square, -1, -1));
        assertFalse(passesNear(square, 640, 79));

        prefs.edit().putInt(Constants.PREF_RADIUS_TOP, 60).putInt(Constants.PREF_NOTCH_HEIGHT, 80)
                .putInt(Constants.PREF_NOTCH_WIDTH, 100).putBoolean(Constants.PREF_ENABLE_NOTCH, true).commit();
        // The settings were committed while the engine was running, and the very next frame
        // already traces the new outline.
        Path notched = frame().getDrawnPath(0);
        assertFalse("top corners are rounded", passesNear(notched, -1, -1));
        assertTrue("the notch hangs from the top edge", passesNear(notched, 640, 79));

        // In landscape the sizes are swapped into portrait and no notch is traced.
        engine.onVisibilityChanged(false);
        RuntimeEnvironment.setQualifiers("+land");
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 2400, 1080);
        engine.onVisibilityChanged(true);
        assertFalse(passesNear(frame().getDrawnPath(0), 640, 79));
    }

    @Test
    public void lockStateMovesBorderBetweenSizes() throws Exception {
        prefs.edit().putInt(Constants.PREF_BORDER_SIZE, 30).putInt(Constants.PREF_BORDER_SIZE_LOCKSCREEN, 10).commit();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode makes the shadow KeyguardManager report the device as locked, so
        // the border starts at the lock-screen size of 10.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        show();
        assertEquals(10f, frameAfterFadeIn().getDrawnPathPaint(0).getStrokeWidth(), 0f);

        // Shown locked, an unlock moves the border to the home size over half a second.
        shadowOf(keyguard).setinRestrictedInputMode(false);
        // Right after the unlock the width has moved only a little from 10, so it is under 15.
        // After 600 ms, past the half-second move, it is exactly 30.
        assertTrue(frame().getDrawnPathPaint(0).getStrokeWidth() < 15f);
        Thread.sleep(600);
        assertEquals(30f, frame().getDrawnPathPaint(0).getStrokeWidth(), 0f);

        shadowOf(keyguard).setinRestrictedInputMode(true);
        // Locking again gives 10 on the very next frame, with no move back.
        assertEquals(10f, frame().getDrawnPathPaint(0).getStrokeWidth(), 0f);
    }

    private float[] imageColorMatrix() throws Exception {
        // Reads the engine's private imagePaint by reflection and returns its filter's row-major 4
        // x 5 matrix: red row at 0-4, green at 5-9, blue at 10-14, alpha at 15-19.
        java.lang.reflect.Field field = engine.getClass().getDeclaredField("imagePaint");
        field.setAccessible(true);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((Paint) field.get(engine)).getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void drawsStoredImageCentredPerLockStateAndReloadsANewOne() throws Exception {
        importImage(context, "icon");
        prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, true)
                .putInt(Constants.PREF_IMAGE_DESATURATION_UNLOCKED, 100)
                .putInt(Constants.PREF_IMAGE_VISIBILITY_UNLOCKED, 40)
                .putInt(Constants.PREF_IMAGE_DESATURATION_LOCKED, 0)
                .putInt(Constants.PREF_IMAGE_VISIBILITY_LOCKED, 100).commit();
        show();
        // 96 x 96 icon centred on 1080 x 2400.
        assertTrue(frame().getDescription().contains("bg.png with ColorMatrixColorFilter at (492,1152)"));
        float[] unlocked = imageColorMatrix();
        // Fully desaturated: the red, green and blue rows are the same grey, scaled to 40 %.
        assertEquals(0.4f * 0.213f, unlocked[0], 0.001f);
        assertEquals(unlocked[0], unlocked[5], 0.0001f);
        assertEquals(unlocked[1], unlocked[11], 0.0001f);
        assertEquals(1f, unlocked[18], 0f);

        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        frame();
        // The locked settings give no desaturation and full visibility, which is the identity
        // matrix.
        assertTrue(new ColorMatrix().equals(new ColorMatrix(imageColorMatrix())));

        // A new import while the engine runs is drawn from the next frame: 240 x 72, centred.
        importImage(context, "installnow");
        // The flag that importFile just set must already be cleared before another frame is
        // requested.
        assertFalse(prefs.getBoolean(Constants.PREF_HAS_NEW_IMAGE, true));
        // (1080 - 240) / 2 = 420 and (2400 - 72) / 2 = 1164.
        assertTrue(frame().getDescription().contains("bg.png with ColorMatrixColorFilter at (420,1164)"));

        prefs.edit().putBoolean(Constants.PREF_ENABLE_IMAGE, false).commit();
        assertFalse(frame().getDescription().contains("bg.png"));
    }

    @Test
    public void computesColorsFromIcon() {
        show();
        // The engine's reported primary colour must equal the fixed ARGB value asserted here.
        assertEquals(0xff0091ea, engine.onComputeColors().getPrimaryColor().toArgb());
    }
}
