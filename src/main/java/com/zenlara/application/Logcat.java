/*
 * Gates android.util.Log calls on BuildConfig.DEBUG; callers still build the message string in
 * release builds.
 */
package com.zenlara.application;

import android.util.Log;

import com.zenlara.text.photo.BuildConfig;

/**
 * Writes to the Android log in debug builds only. A null message is logged as "null".
 */
public class Logcat {

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
