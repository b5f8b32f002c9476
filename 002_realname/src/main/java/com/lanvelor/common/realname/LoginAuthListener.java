/*
 * Handles the result of LoginAuthDialog for manager type 0. Success saves the flags for a named,
 * non-guest user with the right adult flag and then runs the adult check. Cancel switches the
 * account.
 */
package com.lanvelor.common.realname;

import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.core.ui.LoginAuthDialog;

/**
 * 登录实名认证表单的结果：成功后检查是否成年，取消则切换账号
 */
class LoginAuthListener implements LoginAuthDialog.AuthListener {
	final RealNameManager manager;

	LoginAuthListener(RealNameManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAuthSuccess(RealNameData.UserInfo userInfo) {
		RealNameManager.saveNeedAuth(manager.context, false);
		RealNameManager.saveIsTemp(manager.context, false);
		RealNameManager.saveIsAdult(manager.context, userInfo.age >= 18);
		// Passing null as the callback means no caller is waiting for this check.
		manager.checkAdultStatus(manager.context, manager.type, null);
	}

	@Override
	public void onAuthCancel() {
		manager.switchSsjjUser();
	}
}
