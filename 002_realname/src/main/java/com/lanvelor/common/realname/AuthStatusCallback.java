/*
 * Reads the server's pay answer passed on by RealNameController.requestAuthStatus. If allow is
 * true, the result is STATE_ALLOW_PAY. Otherwise the server's title and content are shown, in a
 * forced-auth dialog when forced mode is on and the user is unnamed, and in a charge-limit dialog
 * in every other case. Cancel and errors pass straight through.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;

import org.json.JSONObject;

/**
 * 服务器对能否充值的回答：不允许时弹出强制实名或充值限制框
 */
class AuthStatusCallback implements RealNameCallback {
	final RealNameManager manager;
	final RealNameCallback callback;
	final Context context;
	final int atype;
	final int rmb;

	AuthStatusCallback(RealNameManager manager, RealNameCallback callback, Context context, int atype, int rmb) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.atype = atype;
		this.rmb = rmb;
	}

	@Override
	public void onResultObject(Object result) {
		JSONObject json = (JSONObject) result;
		// optBoolean gives false for a missing or non-boolean key, so an incomplete answer counts
		// as a refusal.
		if (json.optBoolean("allow")) {
			callback.onResultObject(RealNameManager.STATE_ALLOW_PAY);
			return;
		}
		// optString gives an empty string when title or content is absent, so the dialog still
		// opens.
		String title = json.optString("title");
		String content = json.optString("content");
		if (RealNameController.getInstance().isForceAuth() && RealNameManager.needAuth(context)) {
			manager.showForceAuthDialog(context, atype, rmb, title, content, callback);
		} else {
			manager.showChargeLimitDialog(context, atype, rmb, title, content, callback);
		}
		// The refusal is reported as soon as the dialog opens, without waiting for a click on it.
		callback.onResultObject(RealNameManager.STATE_AGE_NOT_ALLOW_PAY);
	}

	@Override
	public void onCancel() {
		callback.onCancel();
	}

	@Override
	public void onError(String s) {
		callback.onError(s);
	}
}
