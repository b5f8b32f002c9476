/*
 * Checks the user info fetched before a payment. Only users under addiction limits, with
 * addictionState 1, are checked again with the server for this amount through AuthStatusCallback.
 * Everyone else may pay at once. Cancel and errors pass through.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.RealNameData;

/**
 * 充值前的实名信息：受防沉迷限制时再问服务器能否充值
 */
class SubmitAuthCallback implements RealNameCallback {
	final RealNameManager manager;
	final Context context;
	final RealNameCallback callback;
	final int atype;
	final int rmb;

	SubmitAuthCallback(RealNameManager manager, Context context, RealNameCallback callback, int atype, int rmb) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
		this.atype = atype;
		this.rmb = rmb;
	}

	@Override
	public void onResultObject(Object result) {
		if (((RealNameData.UserInfo) result).addictionState == 1) {
			// The same callback, atype and rmb are passed on, so the refusal dialogs can take up
			// the payment again.
			RealNameController.getInstance().requestAuthStatus(context, rmb,
					new AuthStatusCallback(manager, callback, context, atype, rmb));
		} else {
			callback.onResultObject(RealNameManager.STATE_ALLOW_PAY);
		}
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
