/*
 * Holds app-wide static values: mutable strings and screen size fields that any class may set,
 * plus fixed key names such as RATE_TIME, which Rating_Dialogue uses to save and read the rating
 * time.
 */
package com.king.mania.bubblerescue;

public class Constant {
	public static String Position;
	public static String email="";
	public static String name="";
	public static String package_name="";
	public static final String RATE_TIME = "rate_time";
	public static final String SHARED_PREFS = "ApplockPreferences";
	public static String result;
	public static String image_message;
	public static String track_country="";

	public static String DeviceId="";
	
	public static int screenWidth; 
	public static int screenHeight;
	
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
}
