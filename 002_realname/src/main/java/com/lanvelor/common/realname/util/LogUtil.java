/*
 * Logging helpers: log writes debug lines under a shared tag, while i and e take a tag of their
 * own.
 */
package com.lanvelor.common.realname.util;

import android.content.Context;
import android.util.Log;

/**
 * 实名制库的日志
 */
public class LogUtil {
	private static String TAG = "realname";

	public static void init(Context context) {
		// Once this is called, every later log line carries the app's package name in its tag.
		TAG = "realname-" + context.getPackageName();
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
