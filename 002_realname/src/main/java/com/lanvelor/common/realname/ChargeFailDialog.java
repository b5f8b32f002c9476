/*
 * Charge-failure prompt for guests. It keeps PayLimitDialog's behavior, and its later and cancel
 * buttons then answer STATE_AGE_NOT_ALLOW_PAY to the listener.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;

/**
 * 游客充值失败框，由showChargeFailDialog弹出。唯一的入口是 pay，与 PayLimitDialog 的认证相同；
 * 稍后和关闭回答不允许充值
 */
class ChargeFailDialog extends PayLimitDialog {
	/**
	 * The argument order differs from the parent's: the parent takes rmb before the callback.
	 */
	ChargeFailDialog(RealNameManager manager, Context context, int type, RealNameCallback callback, String api, int rmb) {
		super(manager, context, type, rmb, callback);
	}

	@Override
	public void onLaterClick() {
		super.onLaterClick();
		listener.onResultObject(RealNameManager.STATE_AGE_NOT_ALLOW_PAY);
	}

	@Override
	public void onCancelClick() {
		super.onCancelClick();
		listener.onResultObject(RealNameManager.STATE_AGE_NOT_ALLOW_PAY);
	}
}
