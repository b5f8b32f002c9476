/*
 * Mutable holder filled by RealNameController.parseInfo. Its fields stay at 0, false, an empty
 * string or an empty map until a response arrives.
 */
package com.lanvelor.common.realname.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器返回的实名制数据，嵌套对象不为null
 */
public class RealNameData {
	public int addictionMode;// 防沉迷 0关闭 1非强制 2强制
	public int payMode;// 充值实名 0关闭 1非强制 2强制
	public int payCheckMode;// 1 向服务器确认未成年能否充值
	public long startTime;// 秒，0表示没有
	public Map<String, String> tips = new HashMap<String, String>();// 按编号的提示文字
	/**
	 * The nested objects are created once and reused, so anyone holding userInfo or childInfo sees
	 * later updates until initialize builds a new RealNameData.
	 */
	public UserInfo userInfo = new UserInfo();
	public ChildInfo childInfo = new ChildInfo();
	public AwardInfo awardInfo = new AwardInfo();

	public static class UserInfo {
		public int age;
		public int status;// 4 未实名
		public int limitType;// 0 年龄限制 1 需要实名
		public int addictionState;// 1 受防沉迷限制
		public boolean isTemp;// 游客
	}

	public static class ChildInfo {
		public long leftTime;// 剩余游戏时间（秒）
		public String tip = "";
	}

	public static class AwardInfo {
		public String showTips = "";
	}
}
