/*
 * Prompt built in code, with a close button on top, a title, content, and a row of left and right
 * buttons. The buttons route to onCancelClick, onLaterClick and onAuthClick. Here these only
 * dismiss, and subclasses override them as hooks. setType and setCloseable are only stored and
 * take effect in showDialog, so call them before it.
 */
package com.lanvelor.common.realname.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 实名制提示框：标题、内容、左右按钮和关闭按钮
 */
public class RealNameAlertDialog {
	protected Context context;
	private final Dialog dialog;
	private final TextView titleView;
	private final TextView contentView;
	private final Button leftButton;
	private final Button rightButton;
	private final Button closeButton;
	/**
	 * Type 1 hides the right button at show time. Any other value shows both buttons.
	 */
	private int type = 2;// 1 只有左按钮 2 两个按钮
	private boolean closeable = true;

	public RealNameAlertDialog(Context context) {
		this.context = context;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		closeButton = addButton(root, "关闭");
		titleView = new TextView(context);
		root.addView(titleView);
		contentView = new TextView(context);
		root.addView(contentView);
		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		leftButton = addButton(buttons, "");
		rightButton = addButton(buttons, "");
		// The listeners call the overridable methods, so a subclass override runs both for clicks
		// and for the back key.
		closeButton.setOnClickListener(v -> onCancelClick());
		leftButton.setOnClickListener(v -> onLaterClick());
		rightButton.setOnClickListener(v -> onAuthClick());
		dialog = new Dialog(context);
		dialog.setContentView(root);
		// Touches outside the dialog do nothing. Only the buttons or the back key leave it.
		dialog.setCanceledOnTouchOutside(false);
		// 返回键等同关闭按钮
		dialog.setOnCancelListener((DialogInterface d) -> onCancelClick());
	}

	/**
	 * Package-level helper also used by RealNameDialog. The button is appended to the end of
	 * parent.
	 */
	static Button addButton(LinearLayout parent, String text) {
		Button button = new Button(parent.getContext());
		button.setText(text);
		parent.addView(button);
		return button;
	}

	/**
	 * The setters return this so calls can be chained. Texts can be changed while the dialog is
	 * showing, as the countdown does.
	 */
	public RealNameAlertDialog setTitleText(String text) {
		titleView.setText(text);
		return this;
	}

	public RealNameAlertDialog setContentText(String text) {
		contentView.setText(text);
		return this;
	}

	public RealNameAlertDialog setLeftText(String text) {
		leftButton.setText(text);
		return this;
	}

	public RealNameAlertDialog setRightText(String text) {
		rightButton.setText(text);
		return this;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}

	public void showDialog() {
		rightButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
		closeButton.setVisibility(closeable ? View.VISIBLE : View.GONE);
		// A prompt that is not closeable also ignores the back key, so cancel never fires from it.
		dialog.setCancelable(closeable);
		dialog.show();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	public boolean isDialogShowing() {
		return dialog.isShowing();
	}

	/**
	 * The base click handlers only dismiss. Subclasses call super and then add their stat or
	 * result.
	 */
	public void onLaterClick() {
		dismissDialog();
	}

	public void onAuthClick() {
		dismissDialog();
	}

	public void onCancelClick() {
		dismissDialog();
	}
}
