/*
 * Stat sink. Each type string maps to its current EventTag, and every event is written as one log
 * line of type, tag, action and extra.
 */
package com.lanvelor.common.realname.core.stat;

import com.lanvelor.common.realname.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名制统计埋点。统计服务不重建，事件写入日志
 */
public class RealNameStat {
	public enum Action {
		SHOW, LATER_CLICK, CANCEL_CLICK, AUTH_CLICK, MODIFY_CLICK, DISMISS_AUTO
	}

	public enum EventTag {
		CZ_LIMIT, ADDICTION_FORCE, ADDICTION_UNFORCE, REALNAME_LOGIN_FORCE, REALNAME_LOGIN_UNFORCE,
		REALNAME_ADDICTION_FORCE, REALNAME_ADDICTION_UNFORCE, REALNAME_PAY_FORCE, REALNAME_PAY_UNFORCE,
		REALNAME_MODIFY, REALNAME_ATHOR
	}

	private static final RealNameStat instance = new RealNameStat();
	// 每种类型当前的事件点
	private final Map<String, EventTag> eventTags = new HashMap<String, EventTag>();

	public static RealNameStat getInstance() {
		return instance;
	}

	public void setEventTag(String type, EventTag tag) {
		// A later call for the same type replaces the earlier tag.
		eventTags.put(type, tag);
	}

	public void onEvent(String type, Action action, String extra) {
		// Uses the last tag set for the type. If none was set, the tag is null and is logged as
		// "null".
		onEvent(type, eventTags.get(type), action, extra);
	}

	public void onEvent(String type, EventTag tag, Action action, String extra) {
		LogUtil.log("统计 " + type + " " + tag + " " + action + " " + extra);
	}
}
