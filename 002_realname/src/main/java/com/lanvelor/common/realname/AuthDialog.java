/*
 * Real-name dialog that records one stat per click, tagged with the entry api, around the base
 * class behavior.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.stat.RealNameStat;
import com.lanvelor.common.realname.core.ui.RealNameDialog;

/**
 * 实名认证框，由showRealNameDialog弹出，点击时记录统计
 */
class AuthDialog extends RealNameDialog {
	final RealNameManager manager;

	AuthDialog(RealNameManager manager, Context context) {
		super(context);
		this.manager = manager;
	}

	@Override
	protected void onSubmitClick() {
		// 与PayLimitDialog一样：需要实名时记认证，否则记修改
		if (RealNameManager.needAuth(manager.context)) {
			RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.AUTH_CLICK, api);
		} else {
			RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.MODIFY_CLICK, api);
		}
		super.onSubmitClick();
	}

	@Override
	protected void onCloseClick() {
		// The base close dismisses the dialog and calls the listener first, so this stat is logged
		// after the listener has answered.
		super.onCloseClick();
		RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.CANCEL_CLICK, api);
	}
}
