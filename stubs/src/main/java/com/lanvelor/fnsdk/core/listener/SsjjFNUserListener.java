package com.lanvelor.fnsdk.core.listener;

/**
 * 占位：蜂鸟 SDK 的用户监听（外部代码），由游戏设置。
 */
public interface SsjjFNUserListener {
	void onLogout();
}
