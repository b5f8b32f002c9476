/*
 * Singleton timer for addiction play time. start computes the end instant, and a single delayed
 * check on the main looper runs the time-up path. That path clears started, notifies the listener
 * with the child tip and logs out through RealNameManager. pause removes the pending check but
 * keeps started, and resume reposts it against the same end instant, so paused time still counts.
 * stop clears both.
 */
package com.lanvelor.common.realname.core.chenmi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.common.realname.IPlayChenMiListener;
import com.lanvelor.common.realname.IRealNameDataProvider;
import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.util.LogUtil;

/**
 * 防沉迷计时：到达 开始时间 + 剩余时间 时通知监听并退出游戏
 */
public class ChenMiManager {
	private static final ChenMiManager instance = new ChenMiManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IPlayChenMiListener listener;
	private RealNameData.ChildInfo childInfo;
	private long endMillis;
	private boolean started;

	private final Runnable timeUpCheck = new Runnable() {
		@Override
		public void run() {
			started = false;
			LogUtil.log("===防沉迷时间到===");
			if (listener != null) {
				// childInfo has been set by start, which is what first posts this check.
				listener.onTimeUp(childInfo.tip);
			}
			RealNameManager.getInstance().logoutFromFN();
		}
	};

	public static ChenMiManager getInstance() {
		return instance;
	}

	/**
	 * 计时只用主线程，不需要另取数据
	 */
	public void setup(Context context, IRealNameDataProvider dataProvider) {
	}

	public void setListener(IPlayChenMiListener listener) {
		this.listener = listener;
	}

	public void start(String userType, String userId, RealNameData.ChildInfo childInfo, long startSeconds) {
		this.childInfo = childInfo;
		// Converts seconds to epoch milliseconds. For example, start 1000 s with leftTime 60 gives
		// an end at 1,060,000 ms.
		endMillis = (startSeconds + childInfo.leftTime) * 1000;
		started = true;
		postCheck();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(timeUpCheck);
	}

	public void pause() {
		// started stays true, so resume can post the check again.
		handler.removeCallbacks(timeUpCheck);
	}

	public void resume() {
		if (started) {
			postCheck();
		}
	}

	private void postCheck() {
		handler.removeCallbacks(timeUpCheck);
		// The delay is measured against wall-clock time. An end that has already passed gives a
		// delay of 0 and fires on the next loop. Removing first keeps at most one check pending.
		handler.postDelayed(timeUpCheck, Math.max(0, endMillis - System.currentTimeMillis()));
	}
}
