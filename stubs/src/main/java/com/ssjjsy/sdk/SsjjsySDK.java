package com.ssjjsy.sdk;

import android.content.Context;
import android.util.Log;

/**
 * 占位：平台 SDK（登录服务不重建）。切换账号只记下被请求了。
 */
public class SsjjsySDK {
	private static final SsjjsySDK instance = new SsjjsySDK();

	public static SsjjsySDK getInstance() {
		return instance;
	}

	public void switchUser(Context context) {
		Log.i("SsjjsySDK", "switchUser");
	}
}
