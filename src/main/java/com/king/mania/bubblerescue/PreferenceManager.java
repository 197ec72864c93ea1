/*
 * An Application subclass that opens the "myGamePreferences" store when the app starts and exposes
 * static level and mute accessors over it. Each setter commits at once. The static fields stay
 * null until onCreate has run.
 */
package com.king.mania.bubblerescue;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application{

	static int gamemode = 0;
	static Boolean FULL = false;
	static int cardStyle = 1;
	static int background = 3;

	public static long tempScore = 0;

	static SharedPreferences.Editor prefEditor;
	static SharedPreferences preferences;


	public static String timeString;
	public static int remainingtime=0;
	static int counter;

	@Override
	public void onCreate() {

		super.onCreate();
		timeString = "";
		preferences = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		prefEditor = preferences.edit();
		// Launch counter: a missing key reads as 1, so the first start stores 2.
		counter = preferences.getInt("Counter",1);
		counter++;
		prefEditor.putInt("Counter", counter);
		prefEditor.commit();
	}


	public static void putLevel(int level) {
		prefEditor.putInt("Level", level);
		prefEditor.commit();
	}

	/**
	 * Gives level 1 when none was saved; getMute likewise gives false when unset.
	 */
	public static int getLevel() {
		return preferences.getInt("Level", 1);
	}

	public static void setMute(boolean t) {
		prefEditor.putBoolean("MUTE", t);
		prefEditor.commit();
	}

	public static boolean getMute() {

		return preferences.getBoolean("MUTE", false);
	}

}
