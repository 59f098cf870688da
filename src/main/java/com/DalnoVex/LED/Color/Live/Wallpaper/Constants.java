/*
 * Keys for the engine's shared preferences, covering border sizes, gradient speed, image
 * recolouring, screen and notch shape and the new-image flag, plus an image file name.
 */
package com.DalnoVex.LED.Color.Live.Wallpaper;

public class Constants {
	/**
	 * Read as ints, default 20, blended from lockscreen to unlocked size by unlock progress.
	 */
	public final static String PREF_BORDER_SIZE = "borderlight.bordersize";
	public final static String PREF_BORDER_SIZE_LOCKSCREEN = "borderlight.bordersizelockscreen";
	public final static String PREF_CYCLE_SPEED = "borderlight.cyclespeed";
	public final static String PREF_ENABLE_IMAGE = "borderlight.enableimage";
	/**
	 * Percentages; the engine divides them by 100.
	 */
	public final static String PREF_IMAGE_DESATURATION_UNLOCKED = "borderlight.imagedesaturationunlocked";
	public final static String PREF_IMAGE_DESATURATION_LOCKED = "borderlight.imagedesaturationlocked";
	public final static String PREF_IMAGE_VISIBILITY_UNLOCKED = "borderlight.imagevisibilityunlocked";
	public final static String PREF_IMAGE_VISIBILITY_LOCKED = "borderlight.imagevisibilitylocked";
	/**
	 * Changing any notch or radius key rebuilds the border path.
	 */
	public final static String PREF_ENABLE_NOTCH = "borderlight.enablenotch";
	public final static String PREF_RADIUS_TOP = "borderlight.radiustop";
	public final static String PREF_RADIUS_BOTTOM = "borderlight.radiusbottom";
	public final static String PREF_NOTCH_WIDTH = "borderlight.notchwidth";
	public final static String PREF_NOTCH_HEIGHT = "borderlight.notchheight";
	public final static String PREF_NOTCH_RADIUS_TOP = "borderlight.notchradiustop";
	public final static String PREF_NOTCH_RADIUS_BOTTOM = "borderlight.notchradiusbottom";
	public final static String PREF_NOTCH_FULLNESS_BOTTOM = "borderlight.notchfullnessbottom";
	/**
	 * Set true to ask the engine to reload the image; the engine writes it back to false.
	 */
	public final static String PREF_HAS_NEW_IMAGE = "borderlight.hasnewimage";

	public final static String BACKGROUND_IMAGE_FILENAME = "bg.png";
}
