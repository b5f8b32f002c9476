package com.lanvelor.fnsdk.core;

/**
 * 占位：蜂鸟 SDK 的入口（外部代码）。
 */
public class SsjjFNSDK extends SsjjFNSDKBase {
	private static final SsjjFNSDK instance = new SsjjFNSDK();

	public static SsjjFNSDK getInstance() {
		return instance;
	}
}
