package com.lanvelor.fnsdk.core;

import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * 占位：蜂鸟 SDK 的父类（外部代码），声明游戏设置的用户监听字段。
 */
public class SsjjFNSDKBase {
	private SsjjFNUserListener userListener;

	public void setUserListener(SsjjFNUserListener userListener) {
		this.userListener = userListener;
	}
}
