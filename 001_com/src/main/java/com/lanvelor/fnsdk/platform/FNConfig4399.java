/*
 * Holds platform settings as public static, non-final fields, so any class can read or reassign
 * them at runtime; numeric-looking values such as the platform id are stored as strings.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfig4399 {
	public static String fn_gameId = "YOUR_CLIENT_ID";
	public static String fn_platformId = "1";
	public static String fn_platformTag = "4399";
	public static String CLIENT_ID = "YOUR_CLIENT_ID";
	public static String CLIENT_KEY = "YOUR_CLIENT_KEY";
	public static String SWITCH_BTN_POSTION = "1";
	public static String BAN_SHOW_ASSI = "";
	public static String HIDE_LOGO_CHANNELS = "all";
	public static boolean SHOW_LOGIN_TOAST = true;
	public static String VALUE_ASSISTANT_LOGO = "4399";
	
}
