/*
 * Guest addiction prompt built on RealNameAlertDialog. Each button first dismisses through the
 * base class and then records a realname stat. The auth button opens the manager's real-name
 * dialog under the chenmi api with the current addictionMode. When that dialog is closed,
 * AuthDialogListener answers CHEN_MI_CANCEL_REAL_NAME, and this prompt shows again.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.stat.RealNameStat;
import com.lanvelor.common.realname.core.ui.RealNameAlertDialog;
import com.lanvelor.common.realname.util.LogUtil;

/**
 * 游客的防沉迷提示：稍后进入试玩，认证打开实名认证框，取消认证后再次提示
 */
class AddictionDialog extends RealNameAlertDialog {
	final RealNameManager manager;

	AddictionDialog(RealNameManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	public void onLaterClick() {
		super.onLaterClick();
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.LATER_CLICK, "");
		LogUtil.log("===进入游戏试玩===");
	}

	@Override
	public void onCancelClick() {
		super.onCancelClick();
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.CANCEL_CLICK, "");
	}

	@Override
	public void onAuthClick() {
		super.onAuthClick();
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.AUTH_CLICK, "");
		// rmb is 0 because this entry is not a payment. After a successful submit the callback
		// gets UserInfo, which fails the equals check below, so the prompt stays dismissed.
		manager.showRealNameDialog(context, RealNameController.getInstance().getRealNameData().addictionMode, "chenmi", 0, new RealNameCallback() {
			@Override
			public void onResultObject(Object result) {
				if (result.equals(RealNameManager.CHEN_MI_CANCEL_REAL_NAME)) {
					showDialog();
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(String s) {
			}
		});
	}
}
