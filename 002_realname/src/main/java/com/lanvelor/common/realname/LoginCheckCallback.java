/*
 * Handles the user info returned at login. It saves the needAuth, guest and adult flags, runs the
 * addiction handling, and then decides whether to ask for a real name. An unnamed non-guest under
 * an active addiction mode gets the type-0 form through runAuthCheck, or the login real-name
 * dialog for other types. Everyone else goes straight to the callback. Cancel and errors pass
 * through.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.RealNameData;

/**
 * 登录检查的结果：保存状态，处理防沉迷，需要时弹出实名认证
 */
class LoginCheckCallback implements RealNameCallback {
	final RealNameManager manager;
	final RealNameCallback callback;

	LoginCheckCallback(RealNameManager manager, RealNameCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResultObject(Object result) {
		RealNameData.UserInfo userInfo = (RealNameData.UserInfo) result;
		Context context = manager.context;
		// status 4 marks an unnamed user, and age 18 and up is adult.
		RealNameManager.saveNeedAuth(context, userInfo.status == 4);
		RealNameManager.saveIsTemp(context, userInfo.isTemp);
		RealNameManager.saveIsAdult(context, userInfo.age >= 18);
		manager.handleAddictionInfo(userInfo);
		// Read after handleAddictionInfo, from the data that the same response has just filled.
		int addictionMode = RealNameController.getInstance().getRealNameData().addictionMode;
		// Guests and mode 0 skip the dialog. For example, status 4 with isTemp true returns
		// UserInfo at once.
		if (userInfo.status == 4 && !userInfo.isTemp && addictionMode != 0) {
			if (manager.type == 0) {
				manager.runAuthCheck();
			} else {
				manager.showRealNameDialog(context, addictionMode, "login", 0, callback);
			}
		} else {
			callback.onResultObject(userInfo);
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
