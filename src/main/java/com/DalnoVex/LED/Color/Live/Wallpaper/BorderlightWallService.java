/*
 * Draws a live wallpaper: a border around the screen edges, stroked with a rotating blue-red-green
 * sweep gradient, optionally over a recoloured background image, with black filled outside the
 * border shape. The engine builds the border path from shared preferences when the surface changes
 * or a shape preference changes, and reloads the image when the new-image flag turns true. While
 * visible, each frame posts itself back to the handler, so frames keep coming until visibility is
 * lost or the engine is destroyed. Border width and image filtering blend between lockscreen and
 * unlocked settings by an unlock progress from 0 to 1, taken from keyguard state and timestamps.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class BorderlightWallService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new BorderlightWallEngine();
	}

	private class BorderlightWallEngine extends Engine {
		private SurfaceHolder holder;
		private boolean visible;
		private Handler handler;
		private Runnable drawWallpaper;
		private SharedPreferences prefs;
		private OnSharedPreferenceChangeListener listener;
		private int surfaceWidth, surfaceHeight;
		/**
		 * True in landscape; sizes are then swapped and every frame's canvas is rotated back to
		 * portrait.
		 */
		private boolean rotated;
		private Bitmap backgroundImage;
		private ColorMatrix cm;
		private ColorMatrix darken;
		private ColorMatrixColorFilter colorFilter;
		private boolean locked;
		private boolean unlockedInstantly;
		/**
		 * System.nanoTime() at the latest show; drives the fade-in and the gradient rotation.
		 */
		private long showTime = 0;
		/**
		 * System.nanoTime() at the latest locked-to-unlocked change, or 0 when shown already
		 * unlocked.
		 */
		private long unlockTime = 0;
		private Paint blackFillPaint, borderPaint, imagePaint;
		private SweepGradient grad;
		private Path path, invPath;

		public BorderlightWallEngine() {
			this.visible = false;
			this.drawWallpaper = new DrawRunnable();
			// The handler uses the looper of the thread that builds the engine, so every frame
			// runs there.
			this.handler = new Handler();
		}

		/**
		 * Swallows any exception so a failed frame doesn't escape into the handler's looper.
		 */
		private class DrawRunnable implements Runnable {
			public void run() {
				try {
					draw();
				} catch (Exception exception) {
				}

			}

		}

		/**
		 * Shape keys rebuild the border path; the new-image flag reloads the image.
		 */
		private class PrefsChangeListener implements OnSharedPreferenceChangeListener {
			public void onSharedPreferenceChanged(
					SharedPreferences sharedPreferences, String prefName) {
				if (prefName.equals(Constants.PREF_ENABLE_NOTCH)
						|| prefName.equals(Constants.PREF_RADIUS_TOP)
						|| prefName.equals(Constants.PREF_RADIUS_BOTTOM)
						|| prefName.equals(Constants.PREF_NOTCH_WIDTH)
						|| prefName.equals(Constants.PREF_NOTCH_HEIGHT)
						|| prefName.equals(Constants.PREF_NOTCH_RADIUS_TOP)
						|| prefName.equals(Constants.PREF_NOTCH_RADIUS_BOTTOM)
						|| prefName.equals(Constants.PREF_NOTCH_FULLNESS_BOTTOM)) {
					synchronized (this) {
						makePath();
					}
				}
				else if (prefName.equals(Constants.PREF_HAS_NEW_IMAGE)) {
					// Only a true value reloads; writing false just below fires this listener
					// again with false, which does nothing.
					if (prefs.getBoolean(Constants.PREF_HAS_NEW_IMAGE, false)) {

						prefs.edit().putBoolean(Constants.PREF_HAS_NEW_IMAGE, false).apply();
						updateBackgroundImage();
					}
				}
			}
		}

		private void draw() {
			try {
				if (this.visible) {
					updateLockState();

					if (holder != null) {
						Canvas canvas;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							canvas = this.holder.getSurface().lockHardwareCanvas();
							if (rotated) {
								// Rotating by -90 and shifting by surfaceWidth maps portrait (x,
								// y) to (y, surfaceWidth - x); for example portrait (0, 0) lands
								// at the bottom-left of the landscape surface.
								Matrix matrix = new Matrix();
								matrix.preRotate(-90);
								matrix.postTranslate(0, surfaceWidth);
								canvas.setMatrix(matrix);
							}
						}
						else {
							canvas = holder.lockCanvas();
							if (rotated) {
								Matrix matrix = new Matrix();
								matrix.preRotate(-90);
								matrix.postTranslate(0, surfaceWidth);
								canvas.setMatrix(matrix);
							}
						}

						// Milliseconds since 300 ms after the show, negative during those first
						// 300 ms.
						int deltaTime = (int)((System.nanoTime() - (showTime + 300000000)) / 1000000);
						// Clamped to 0..1000, so the border grows from 300 ms to 1300 ms after
						// showing and stays still after that.
						int fadeInTime = Math.max(Math.min(deltaTime, 1000), 0);
						// Overshoot briefly goes past 1, then settles at exactly 1 when the input
						// reaches 1.
						float borderSizeInterpolator =
								new OvershootInterpolator().getInterpolation(fadeInTime / 1000f);

						// With a lockscreen size of 20, an unlocked size of 40 and progress 0.5,
						// the width is 30, then scaled by the fade-in.
						float target = lerp(
								prefs.getInt(Constants.PREF_BORDER_SIZE_LOCKSCREEN, 20),
								prefs.getInt(Constants.PREF_BORDER_SIZE, 20),
								unlockProgress()
								) * borderSizeInterpolator;

						canvas.drawColor(0, PorterDuff.Mode.CLEAR);

						if (backgroundImage != null && prefs.getBoolean(Constants.PREF_ENABLE_IMAGE, false)) {
							// The subtraction and halving run in int before becoming float, so the
							// image is centred to a whole pixel: 1080 wide with a 1000 bitmap
							// gives 40.
							float left = (surfaceWidth - backgroundImage.getWidth()) / 2;
							float top = (surfaceHeight - backgroundImage.getHeight()) / 2;
							// A preference of 50 gives saturation 0.5; 0 leaves the colours
							// unchanged.
							float desaturatedLocked = 1.0f - (prefs.getInt(Constants.PREF_IMAGE_DESATURATION_LOCKED, 50) / 100.0f);
							float desaturatedUnlocked = 1.0f - (prefs.getInt(Constants.PREF_IMAGE_DESATURATION_UNLOCKED, 50) / 100.0f);
							float darkenedLocked = prefs.getInt(Constants.PREF_IMAGE_VISIBILITY_LOCKED, 50) / 100.0f;
							float darkenedUnlocked = prefs.getInt(Constants.PREF_IMAGE_VISIBILITY_UNLOCKED, 50) / 100.0f;

							float desaturated = lerp(desaturatedLocked, desaturatedUnlocked, unlockProgress());
							float darkened = lerp(darkenedLocked, darkenedUnlocked, unlockProgress());

							// setSaturation and setScale each reset their matrix first, so filters
							// from earlier frames never pile up; saturation applies first, then
							// the RGB scale.
							cm.setSaturation(desaturated);
							darken.setScale(darkened, darkened, darkened, 1);
							cm.postConcat(new ColorMatrix(darken));
							imagePaint.setColorFilter(new ColorMatrixColorFilter(cm));
							canvas.drawBitmap(backgroundImage, left, top, imagePaint);
						}

						// Degrees grow with elapsed time divided by (21 - speed)^1.3; speed 10
						// gives about 11^1.3 ≈ 22.6, so about 44 degrees per second.
						float rotate = (float)(deltaTime / Math.pow(21.0f - (prefs.getInt(Constants.PREF_CYCLE_SPEED, 10)), 1.3));

						Matrix matrix = new Matrix();
						matrix.preRotate(rotate, surfaceWidth / 2, surfaceHeight / 2);
						grad.setLocalMatrix(matrix);
						borderPaint.setStrokeWidth(target);
						// A stroke width of 0 would still draw a hairline, so the border is
						// skipped until it has width.
						if (target > 0.001f) {
							canvas.drawPath(path, borderPaint);
						}

						// The inverse fill paints black everything outside the path, hiding the
						// outer half of the stroke past the rounded corners and the notch.
						canvas.drawPath(invPath, blackFillPaint);

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							holder.getSurface().unlockCanvasAndPost(canvas);
						}
						else {
							holder.unlockCanvasAndPost(canvas);
						}
						// Schedules the next frame; an exception earlier in the frame skips this
						// post, so drawing restarts only on the next show.
						handler.post(drawWallpaper);
					}
				}
			}
			catch (Exception e) {}
		}

		private float lerp(float a, float b, float t) {
			// t = 0 gives a, t = 1 gives b.
			return a + (b - a) * t;
		}

		/**
		 * Traces the outline from just below the top-right corner, left along the top edge
		 * (dipping round the notch when it is on), then down the left side, along the bottom and
		 * up the right side.
		 */
		private void makePath() {
			float radiusTop = prefs.getInt(Constants.PREF_RADIUS_TOP, 0);
			float radiusBottom = prefs.getInt(Constants.PREF_RADIUS_BOTTOM, 0);
			float notchHeight = prefs.getInt(Constants.PREF_NOTCH_HEIGHT, 0);
			// The preference is doubled: 100 gives a notch 200 px wide.
			float notchWidth = prefs.getInt(Constants.PREF_NOTCH_WIDTH, 0) * 2;
			float notchRadiusTop = prefs.getInt(Constants.PREF_NOTCH_RADIUS_TOP, 0);
			float notchRadiusBottom = prefs.getInt(Constants.PREF_NOTCH_RADIUS_BOTTOM, 0);
			float notchFullness = prefs.getInt(Constants.PREF_NOTCH_FULLNESS_BOTTOM, 0) / 100f;

			// One extra pixel on each side, with the path starting at -1, puts every straight edge
			// just off the surface.
			float width = surfaceWidth + 2;
			float height = surfaceHeight + 2;

			float topRadWidth = radiusTop + radiusTop;
			// Straight top run on each side of the notch; width 1082, top radius 40 and notch 200
			// give (1082 - 80 - 200) / 2 = 401.
			float middleWidth = (width - topRadWidth - notchWidth) / 2;
			// Fullness 100 puts the notch's lower control points at the corners for a round curve;
			// 50 puts them on the chord, giving a straight bevel.
			float notchRadiusCut = (1 - notchFullness) * notchRadiusBottom;

			path = new Path();
			path.moveTo(width - 1, -1 + radiusTop);
			path.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);
			// In landscape the notch is never drawn and the top edge runs straight.
			if (!rotated) {
				if (prefs.getBoolean(Constants.PREF_ENABLE_NOTCH, false)) {
					path.rLineTo(-middleWidth + notchRadiusTop, 0);
					path.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
					path.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
					path.rQuadTo(-notchRadiusCut, notchRadiusBottom - notchRadiusCut, -notchRadiusBottom, notchRadiusBottom);
					path.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
					path.rQuadTo(notchRadiusCut - notchRadiusBottom, -notchRadiusCut, -notchRadiusBottom, -notchRadiusBottom);
					path.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
					path.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
					path.rLineTo(-middleWidth + notchRadiusTop, 0);
				}
				else {
					path.rLineTo(-width + topRadWidth, 0);
				}
			}
			else {
				path.rLineTo(-width + topRadWidth, 0);
			}

			path.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
			// Straight side length is the height less both corner radii.
			path.rLineTo(0, height - (radiusTop + radiusBottom));
			path.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
			path.rLineTo(width - (radiusBottom + radiusBottom), 0);
			path.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
			path.rLineTo(0, -(height - (radiusTop + radiusBottom)));
			path.close();

			invPath = new Path(path);
			invPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
		}

		/**
		 * 0 while locked, 1 when shown already unlocked, otherwise a straight ramp from the unlock
		 * time: 120 ms when the unlock came within 200 ms of the show, else 500 ms; 250 ms into
		 * the slower ramp gives 0.5.
		 */
		private float unlockProgress() {
			try {
				if (locked) {
					return 0;
				}
				// True when the wallpaper was shown already unlocked: there is no unlock to
				// animate, so progress is full.
				if (unlockedInstantly) {
					return 1;
				}
				if (unlockTime - showTime < 200000000) {
					return Math.min(1, (System.nanoTime() - unlockTime) / 1000000L / 120.0f);
				}
			}
			catch (Exception e) {}
			return Math.min(1, (System.nanoTime() - unlockTime) / 1000000L / 500.0f);
		}
		private void updateBackgroundImage() {
			backgroundImage = new ImageProvider().getImage(getApplicationContext());
		}
		/**
		 * Records the unlock time only on a locked-to-unlocked change; an exception leaves the
		 * state as it was.
		 */
		private void updateLockState() {
			try {
				KeyguardManager keyguardManager = ((KeyguardManager) getApplicationContext()
						.getSystemService(KEYGUARD_SERVICE));
				if (keyguardManager.inKeyguardRestrictedInputMode()) {
					locked = true;
				}
				else if (locked) {
					locked = false;
					unlockTime = System.nanoTime();
				}
			} catch (Exception e) {}
		}

		/**
		 * Colours come from the app icon drawable, not from the drawn frames.
		 */
		@Nullable
		@RequiresApi(api = Build.VERSION_CODES.O_MR1)
		@Override
		public WallpaperColors onComputeColors() {
			return WallpaperColors.fromBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.icon));
		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			this.holder = surfaceHolder;
		}

		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(this.drawWallpaper);
			if (prefs != null) {
				prefs.unregisterOnSharedPreferenceChangeListener(listener);
			}
		}

		/**
		 * Paints, gradient, preferences, path and image are all rebuilt on each surface change, so
		 * they match the current size.
		 */
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format,
				int width, int height) {
			super.onSurfaceChanged(surfaceHolder, format, width, height);
			// The sizes are swapped so the path and gradient are always built in portrait
			// coordinates.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				surfaceWidth = height;
				surfaceHeight = width;
				this.rotated = true;
			}
			else {
				surfaceWidth = width;
				surfaceHeight = height;
				this.rotated = false;
			}

			blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			blackFillPaint.setStyle(Paint.Style.FILL);
			blackFillPaint.setColor(Color.BLACK);

			borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(Color.WHITE);

			imagePaint = new Paint();
			imagePaint.setColor(Color.WHITE);
			cm = new ColorMatrix();
			darken = new ColorMatrix();
			cm.postConcat(darken);
			colorFilter = new ColorMatrixColorFilter(cm);
			imagePaint.setColorFilter(colorFilter);

			// Blue at both ends makes the colours meet without a seam at 360 degrees; null
			// positions space the colours evenly.
			grad = new SweepGradient(
					surfaceWidth / 2,
					surfaceHeight / 2,
					new int[] {
							Color.BLUE,
							Color.RED,
							Color.GREEN,
							Color.BLUE },
					null);
			borderPaint.setShader(grad);

			prefs = getSharedPreferences("com.DalnoVex.LED.Color.Live.Wallpaper", MODE_PRIVATE);
			// SharedPreferences holds listeners weakly, so the field keeps this one alive; it is
			// built once and reused on later surface changes.
			if (listener == null) {
				listener = new PrefsChangeListener();
			}
			prefs.registerOnSharedPreferenceChangeListener(listener);

			makePath();
			// The image loaded here is the newest, so a flag left set while no engine listened is
			// cleared; otherwise the next import's write of true would be no change and fire nothing.
			prefs.edit().putBoolean(Constants.PREF_HAS_NEW_IMAGE, false).apply();
			updateBackgroundImage();
		}

		public void onVisibilityChanged(boolean _visible) {
			this.visible = _visible;
			if (this.visible) {
				this.showTime = System.nanoTime();
				updateLockState();
				// Shown with no lock means no unlock animation; progress is full at once.
				unlockedInstantly = !locked;
				if (unlockedInstantly) {
					unlockTime = 0;
				}
				this.handler.post(this.drawWallpaper);
			}
			else {
				// Stops the frame loop while hidden.
				this.handler.removeCallbacks(this.drawWallpaper);
			}
		}
	}
}
