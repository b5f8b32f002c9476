/*
 * Handles the user info fetched after real-name. It stores whether the user is adult, tells the
 * manager the auth state is 1, and then passes the info to handleAddictionInfo. Errors are only
 * logged, and cancel does nothing.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.util.LogUtil;

/**
 * 实名后请求的成年信息：保存是否成年，通知已实名，处理防沉迷
 */
class AdultCheckCallback implements RealNameCallback {
	final RealNameManager manager;
	final int atype;
	final Context context;

	AdultCheckCallback(RealNameManager manager, int atype, Context context) {
		this.manager = manager;
		this.atype = atype;
		this.context = context;
	}

	@Override
	public void onResultObject(Object result) {
		RealNameData.UserInfo userInfo = (RealNameData.UserInfo) result;
		// Age 18 and up counts as adult, so age 17 saves false.
		RealNameManager.saveIsAdult(context, userInfo.age >= 18);
		manager.notifyAuthState(1);
		manager.handleAddictionInfo(userInfo);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String s) {
		LogUtil.log("请求成年信息失败：" + s);
	}
}
