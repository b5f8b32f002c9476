/*
 * Forced real-name prompt that behaves exactly like PayLimitDialog and only reorders the
 * constructor arguments, putting rmb before the callback.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;

/**
 * 强制实名认证框，由showForceAuthDialog弹出；点击与PayLimitDialog相同
 */
class ForceAuthDialog extends PayLimitDialog {
	ForceAuthDialog(RealNameManager manager, Context context, int payType, RealNameCallback callback, int rmb) {
		super(manager, context, payType, rmb, callback);
	}
}
