package com.ssjjsy.sdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 占位：平台 SDK 的微信支付回调页（支付服务不重建）。总是回答未支付：RESULT_CANCELED，然后结束。
 */
public class WXPayEventHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
