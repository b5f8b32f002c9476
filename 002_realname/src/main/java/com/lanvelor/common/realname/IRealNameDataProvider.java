/*
 * Host-side source of server data. RealNameController parses every string returned here as JSON
 * and reports parse failures through onError.
 */
package com.lanvelor.common.realname;

import com.lanvelor.common.realname.core.RealNameCallback;

/**
 * 数据请求提供者，由接入方实现：在主线程经 cb.onResultObject 返回服务器的 JSON 字符串
 */
public interface IRealNameDataProvider {
	void requestRealNameInfo(RealNameCallback cb);

	/**
	 * rmb is the amount the user wants to charge.
	 */
	void requestAuthStatus(int rmb, RealNameCallback cb);

	void submitRealName(String name, String idCard, RealNameCallback cb);
}
