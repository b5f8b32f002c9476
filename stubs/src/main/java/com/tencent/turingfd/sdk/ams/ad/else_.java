package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;

/**
 * 占位：广告 SDK 的上下文持有者（外部代码）。上下文由调用方经 set 交给它。
 */
public class else_ {
	private static Context context;

	public static void set(Context c) {
		context = c;
	}

	public static Context get() {
		return context;
	}
}
