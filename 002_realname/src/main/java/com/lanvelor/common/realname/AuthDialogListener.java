/*
 * Listener behind the real-name dialog, bound to one entry api and to the mode, rmb and callback
 * of that request. Submit sends the name and ID card through RealNameController. On success it
 * updates the saved flags, closes the dialog and resumes the original request: pay continues into
 * the pay check, and other entries go into the adult check. Close maps the api to a result
 * constant, so callers learn that the user backed out.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.core.ui.RealNameDialog;

/**
 * 实名认证框的提交与关闭，按入口api处理结果
 */
class AuthDialogListener implements RealNameDialog.DialogListener {
	final RealNameManager manager;
	final Context context;
	final String api;
	final int mode;
	final int rmb;
	final RealNameCallback callback;

	AuthDialogListener(RealNameManager manager, Context context, String api, int mode, int rmb, RealNameCallback callback) {
		this.manager = manager;
		this.context = context;
		this.api = api;
		this.mode = mode;
		this.rmb = rmb;
		this.callback = callback;
	}

	@Override
	public void onSubmit(String name, String idCard) {
		RealNameController.getInstance().submitRealName(context, name, idCard, new RealNameCallback() {
			@Override
			public void onResultObject(Object result) {
				RealNameData.UserInfo userInfo = (RealNameData.UserInfo) result;
				// The flags are saved before the request resumes, so the checks that follow see
				// needAuth as false and the new adult flag.
				RealNameManager.saveNeedAuth(context, false);
				RealNameManager.saveIsTemp(context, false);
				RealNameManager.saveIsAdult(context, userInfo.age >= 18);
				// Guarded in case the manager no longer holds a dialog.
				if (manager.realNameDialog != null) {
					manager.realNameDialog.close();
				}
				// Pay re-runs the pay check with the same rmb, so the caller gets a pay state and
				// not UserInfo.
				if (api.equals("pay")) {
					manager.handlePayCheck(context, mode, rmb, callback,
							RealNameController.getInstance().getRealNameData().payCheckMode);
				} else {
					// Other entries start the adult check and then receive UserInfo directly.
					manager.checkAdultStatus(context, mode, callback);
					callback.onResultObject(userInfo);
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(String s) {
				// A server error stays in the open dialog as a tip, so the user can correct the
				// input and submit again. The callback is not told.
				if (manager.realNameDialog != null) {
					manager.realNameDialog.showTip(s);
				}
			}
		});
	}

	@Override
	public void onClose() {
		// The entry decides the result: login gives LOGIN_REAL_NAME_CACEL, chenmi gives
		// CHEN_MI_CANCEL_REAL_NAME, and pay gives STATE_AGE_NOT_ALLOW_PAY. Any other api gets
		// onCancel.
		if (api.equals("login")) {
			callback.onResultObject(RealNameManager.LOGIN_REAL_NAME_CACEL);
		} else if (api.equals("chenmi")) {
			callback.onResultObject(RealNameManager.CHEN_MI_CANCEL_REAL_NAME);
		} else if (api.equals("pay")) {
			callback.onResultObject(RealNameManager.STATE_AGE_NOT_ALLOW_PAY);
		} else {
			callback.onCancel();
		}
	}
}
