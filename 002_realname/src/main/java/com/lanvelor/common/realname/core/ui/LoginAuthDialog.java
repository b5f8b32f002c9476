/*
 * Login form that submits its own name and ID card through RealNameController, instead of relying
 * on an outside DialogListener. Success closes the form and hands the parsed UserInfo to the
 * AuthListener. An error stays on the form as a tip, and closing reports a cancel. setAuthListener
 * must be called before the form can be submitted or closed.
 */
package com.lanvelor.common.realname.core.ui;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;
import com.lanvelor.common.realname.core.RealNameData;

/**
 * 登录实名认证表单（管理类型0）：显示账号，自己提交实名信息
 */
public class LoginAuthDialog extends RealNameDialog {
	public interface AuthListener {
		void onAuthSuccess(RealNameData.UserInfo userInfo);

		void onAuthCancel();
	}

	private AuthListener authListener;

	public LoginAuthDialog(Context context) {
		super(context);
		// Submit stays enabled even with empty fields, but onSubmitClick still refuses blank input
		// with a tip.
		setSubmitEnabled(true);
		setDialogListener(new DialogListener() {
			@Override
			public void onSubmit(String name, String idCard) {
				RealNameController.getInstance().submitRealName(LoginAuthDialog.this.context, name, idCard, new RealNameCallback() {
					@Override
					public void onResultObject(Object result) {
						// The form is closed before the listener acts, so it is gone from the
						// screen first.
						close();
						authListener.onAuthSuccess((RealNameData.UserInfo) result);
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(String msg) {
						showTip(msg);
					}
				});
			}

			@Override
			public void onClose() {
				authListener.onAuthCancel();
			}
		});
	}

	public void setUserId(String userId) {
		// The account is shown in the tip line, so a later server error replaces it.
		showTip("账号：" + userId);
	}

	public void setAuthListener(AuthListener authListener) {
		this.authListener = authListener;
	}

	public void showView() {
		open();
	}
}
