package com.DalnoVex.LED.Color.Live.Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): does the host's part and no more. It opens the launcher's screen, runs the
 * wallpaper on a phone-sized surface for about a second and a half, and saves both as PNG files
 * under target/. Its name matches no test pattern, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class StartExample {

    private static File save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity settings = Robolectric.buildActivity(screen, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        View decor = settings.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File settingsPng = save(shot, "settings.png");

        WallpaperService.Engine engine = Robolectric.setupService(BorderlightWallService.class).onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 2400);
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 2400);
        engine.onVisibilityChanged(true);
        // The engine times itself with System.nanoTime, so its frames need real time.
        long end = System.nanoTime() + 1_500_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(getMainLooper()).runOneTask();
            Thread.sleep(15);
        }
        engine.onVisibilityChanged(false);
        File wallpaperPng = save(holder.bitmap, "wallpaper.png");

        System.out.println("Settings screen: " + settingsPng);
        System.out.println("Wallpaper frame: " + wallpaperPng);
    }
}
