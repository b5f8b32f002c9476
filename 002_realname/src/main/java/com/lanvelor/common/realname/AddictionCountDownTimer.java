/*
 * Counts down the manager's addiction prompt, rewriting its left button on every tick, and on
 * finish acts as if the later button had been pressed.
 */
package com.lanvelor.common.realname;

import android.os.CountDownTimer;

/**
 * 防沉迷提示的倒计时：左按钮显示剩余秒数，结束时仍在显示则进入试玩
 */
class AddictionCountDownTimer extends CountDownTimer {
	final RealNameManager manager;

	AddictionCountDownTimer(RealNameManager manager, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.manager = manager;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (manager.addictionDialog != null) {
			// Rounds the remaining time up, so 4001 ms shows 5S and 4000 ms shows 4S, and the
			// label never reads 0S while time remains.
			manager.addictionDialog.setLeftText("进入游戏试玩(" + (millisUntilFinished + 999) / 1000 + "S)");
		}
	}

	@Override
	public void onFinish() {
		// Skipped when the prompt is already gone, so a click made earlier is not followed by a
		// second later-click stat.
		if (manager.addictionDialog != null && manager.addictionDialog.isDialogShowing()) {
			manager.addictionDialog.onLaterClick();
		}
	}
}
