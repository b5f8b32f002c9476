/*
 * Real-name form built in code, with name and ID fields, a tip line, submit and close. Submit is
 * enabled once both fields have text, or at all times after setSubmitEnabled(true). A submit click
 * trims both values and passes them to the DialogListener. The close button and the back key both
 * dismiss the form and then notify the listener. mode must be set before open and decides whether
 * the user may close the form. A listener must be set before any click.
 */
package com.lanvelor.common.realname.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 实名认证框：姓名、身份证号、提交和关闭
 */
public class RealNameDialog {
	public interface DialogListener {
		void onSubmit(String name, String idCard);

		void onClose();
	}

	protected Context context;
	protected String api;// 入口
	private final Dialog dialog;
	private final TextView tipView;
	private final EditText nameEdit;
	private final EditText idCardEdit;
	private final Button submitButton;
	private final Button closeButton;
	private int mode = 1;// 1 可关闭 2 强制
	/**
	 * When true, submit stays enabled whatever the fields contain.
	 */
	private boolean submitEnabled;
	private DialogListener listener;

	public RealNameDialog(Context context) {
		this.context = context;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		closeButton = RealNameAlertDialog.addButton(root, "关闭");
		TextView titleView = new TextView(context);
		titleView.setText("实名认证");
		root.addView(titleView);
		tipView = new TextView(context);
		root.addView(tipView);
		nameEdit = new EditText(context);
		nameEdit.setHint("请输入真实姓名");
		root.addView(nameEdit);
		idCardEdit = new EditText(context);
		idCardEdit.setHint("请输入身份证号");
		root.addView(idCardEdit);
		submitButton = RealNameAlertDialog.addButton(root, "提交");
		// Stays disabled until the watcher sees text in both fields.
		submitButton.setEnabled(false);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmit();
			}
		};
		nameEdit.addTextChangedListener(watcher);
		idCardEdit.addTextChangedListener(watcher);
		submitButton.setOnClickListener(v -> onSubmitClick());
		closeButton.setOnClickListener(v -> onCloseClick());
		dialog = new Dialog(context);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(false);
		// The back key goes through onCloseClick, so subclasses log it and listeners hear it as a
		// close.
		dialog.setOnCancelListener(d -> onCloseClick());
	}

	private void updateSubmit() {
		// For example, name "a" with an empty ID keeps submit disabled unless submitEnabled is
		// true. Length counts spaces, so spaces alone enable it, and the trim in onSubmitClick
		// catches that case.
		submitButton.setEnabled(submitEnabled || (nameEdit.length() > 0 && idCardEdit.length() > 0));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public void setSubmitEnabled(boolean submitEnabled) {
		this.submitEnabled = submitEnabled;
		updateSubmit();
	}

	/**
	 * 显示提示，如服务器返回的错误
	 */
	public void showTip(String tip) {
		tipView.setText(tip);
	}

	public void setDialogListener(DialogListener listener) {
		this.listener = listener;
	}

	protected void onSubmitClick() {
		String name = nameEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		// Input that is blank after trimming shows a tip and sends nothing, so the listener never
		// sees empty input.
		if (name.isEmpty() || idCard.isEmpty()) {
			showTip("请输入姓名和身份证号");
			return;
		}
		listener.onSubmit(name, idCard);
	}

	protected void onCloseClick() {
		// The form is dismissed before the listener answers, so anything the listener shows stays
		// on screen.
		close();
		listener.onClose();
	}

	public void open() {
		// Mode 2 hides the close button and blocks the back key. Any other value allows closing.
		closeButton.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
		dialog.setCancelable(mode != 2);
		dialog.show();
	}

	public void close() {
		dialog.dismiss();
	}

	public boolean isShown() {
		return dialog.isShowing();
	}
}
