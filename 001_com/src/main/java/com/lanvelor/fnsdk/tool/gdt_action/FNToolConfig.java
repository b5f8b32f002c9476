/*
 * Holds settings for the gdt_action plugin as public static, non-final fields that any class can
 * read or reassign at runtime. Every boolean flag defaults to false except isLogRegAuto.
 */
package com.lanvelor.fnsdk.tool.gdt_action;

//广点通sdk
public class FNToolConfig {
	// 唯一标示
	public static String fn_pluginId = "124";
	public static String fn_pluginTag = "gdt_action";

	//是否使用创建角色替代注册
	public static boolean useCreateRoleReplaceRegister=false;
	public static boolean isLogRegAuto = true;
	public static boolean isLogLoginAuto = false;
	public static boolean isLogPayAuto = false;
	public static boolean isRegOnlyOnce = false;
	public static boolean isLogPayJustFirstDay = false;
	public static boolean isLogPayJustOneCount = false;
	public static String upRegByLevel = "";
	public static String upLevelChangeYD = "";
	/**
	 * Stored as text, so it must be parsed before any numeric use.
	 */
	public static String openPluginRate = "100";
	public static boolean isReOpenActivePlugin = false;
	/**
	 * This threshold is a string while the hours value below is an int, so only the latter can be
	 * used directly in arithmetic.
	 */
	public static String upPayByPrice = "0";
	public static int upPayByHours = 0;
	public static String gdtActionSetID = "YOUR_GDT_ACTION_SET_ID";
	public static String gdtAppSecretKey = "YOUR_GDT_APP_SECRET_KEY";
	
	//发行上报支付金额折扣
	public static String logPayPriceRate = "1";
	public static boolean isNeedUploadUid = false;
}
