package com.tencent.turingfd.sdk.ams.ad;

/**
 * 占位：广告 SDK 的隐藏字符串表（外部代码）。真 SDK 里字符串是隐藏的；
 * 这里只按编号给出不透明的记号，不含明文，也不解码。
 */
public class const_ {
	public static final int oa = 1;
	public static final int pa = 2;

	public static String get(int id) {
		return "const_#" + Integer.toHexString(id * 0x9E3779B1);
	}
}
