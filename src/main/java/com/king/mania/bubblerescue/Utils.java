package com.king.mania.bubblerescue;

import android.content.Context;

/**
 * Long values kept in the preferences named Constant.SHARED_PREFS; 0 when nothing is saved.
 */
public class Utils {

	public static long getLongFromUserDefaults(Context context, String key) {
		return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).getLong(key, 0);
	}

	public static void saveLongToUserDefaults(Context context, String key, long value) {
		// commit() writes before it returns, so a read straight after sees the value. Its success
		// flag is ignored.
		context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}
}
