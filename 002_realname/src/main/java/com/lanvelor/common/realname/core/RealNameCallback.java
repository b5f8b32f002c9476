/*
 * Three-way result of every real-name request. The result type depends on the request: UserInfo,
 * JSONObject, a boxed payMode, or a manager constant.
 */
package com.lanvelor.common.realname.core;

/**
 * 实名制请求的回调
 */
public interface RealNameCallback {
	void onResultObject(Object result);

	void onCancel();

	void onError(String msg);
}
