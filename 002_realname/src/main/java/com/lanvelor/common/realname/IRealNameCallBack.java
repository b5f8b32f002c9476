/*
 * Receives the real-name state, 1 for named and -1 for unnamed, together with a message and extra
 * info.
 */
package com.lanvelor.common.realname;

import java.util.Map;

/**
 * 实名状态回调：1 已实名，-1 未实名
 */
public interface IRealNameCallBack {
	void onRealNameResult(int status, String msg, Map<String, String> info);
}
