/*
 * Creates the three typefaces from the asset fonts once in onCreate and keeps them in static
 * fields, which the static getters return. The getters give null until this class's onCreate has
 * run. createFromAsset throws if a font file is missing, which stops the app at launch.
 */
package com.norrivio.cabsdriver.application;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Loads the app's three typefaces from assets/fonts once, when the process starts.
 */
public class cabappliction extends Application {

	private static Typeface mIconTypeFace, mCaviarDreamsTypeFace, mBoldCaviarDreamsTypeFace;

	@Override
	public void onCreate() {
		super.onCreate();
		mIconTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Icon.ttf");
		mCaviarDreamsTypeFace = Typeface.createFromAsset(getAssets(), "fonts/CaviarDreams.ttf");
		mBoldCaviarDreamsTypeFace = Typeface.createFromAsset(getAssets(), "fonts/CaviarDreams_Bold.ttf");
	}

	public static Typeface getIconTypeFace() {
		return mIconTypeFace;
	}

	public static Typeface getCaviarDreamsTypeFace() {
		return mCaviarDreamsTypeFace;
	}

	public static Typeface getBoldCaviarDreamsTypeFace() {
		return mBoldCaviarDreamsTypeFace;
	}
}
