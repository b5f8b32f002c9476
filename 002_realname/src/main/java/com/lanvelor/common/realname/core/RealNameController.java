/*
 * Singleton that sits between the manager and the host's IRealNameDataProvider. Each request wraps
 * the caller's callback in a JsonCallback. That wrapper parses the returned string, writes fields
 * into the shared RealNameData, and then calls back with UserInfo, payMode or the raw JSON.
 * setDataProvider must be called before any request. initialize replaces the data object, so
 * references taken earlier keep the old values.
 */
package com.lanvelor.common.realname.core;

import android.content.Context;

import com.lanvelor.common.realname.IRealNameDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 向数据提供者请求实名信息，解析服务器返回的JSON并保存在RealNameData中
 */
public class RealNameController {
	private static final RealNameController instance = new RealNameController();
	private RealNameData realNameData = new RealNameData();
	private IRealNameDataProvider dataProvider;

	public static RealNameController getInstance() {
		return instance;
	}

	public RealNameData getRealNameData() {
		return realNameData;
	}

	public void initialize(Context context, int type, String sdkVersion) {
		// Gives each init fresh data. The arguments are not read.
		realNameData = new RealNameData();
	}

	public void setDataProvider(IRealNameDataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * 请求实名信息，回调UserInfo
	 */
	public void requestRealNameInfo(Context context, RealNameCallback cb) {
		// The provider must be set first, because a null dataProvider throws here.
		dataProvider.requestRealNameInfo(infoCallback(cb));
	}

	public void checkLogin(Context context, RealNameCallback cb) {
		requestRealNameInfo(context, cb);
	}

	/**
	 * 请求实名信息，回调充值实名模式payMode
	 */
	public void checkPay(Context context, final RealNameCallback cb) {
		dataProvider.requestRealNameInfo(new JsonCallback(cb) {
			@Override
			void onJson(JSONObject json) {
				// The whole info is parsed before payMode is reported, so the other fields are
				// updated too.
				parseInfo(json);
				cb.onResultObject(realNameData.payMode);
			}
		});
	}

	/**
	 * 请求能否充值rmb，回调服务器返回的JSONObject
	 */
	public void requestAuthStatus(Context context, int rmb, final RealNameCallback cb) {
		dataProvider.requestAuthStatus(rmb, new JsonCallback(cb) {
			@Override
			void onJson(JSONObject json) {
				// limitType is stored on the shared user info before the callback runs, so code
				// reacting to the JSON can read it. A missing key gives 0.
				realNameData.userInfo.limitType = json.optInt("limitType");
				cb.onResultObject(json);
			}
		});
	}

	public void submitRealName(Context context, String name, String idCard, RealNameCallback cb) {
		dataProvider.submitRealName(name, idCard, infoCallback(cb));
	}

	public String getTipText(int key) {
		// Keys are stored as strings, so key 3 looks up "3". An unknown key gives an empty string
		// and never null.
		String tip = realNameData.tips.get(String.valueOf(key));
		return tip == null ? "" : tip;
	}

	public boolean isForceAuth() {
		// Only mode 2 counts as forced, so modes 0 and 1 give false.
		return realNameData.addictionMode == 2;
	}

	/**
	 * 实名信息的JSON解析进数据后，回调UserInfo
	 */
	private JsonCallback infoCallback(final RealNameCallback cb) {
		// Parses into the shared data, then hands the same UserInfo object to the caller.
		return new JsonCallback(cb) {
			@Override
			void onJson(JSONObject json) {
				cb.onResultObject(parseInfo(json));
			}
		};
	}

	private RealNameData.UserInfo parseInfo(JSONObject json) {
		// Fields are written into the one shared UserInfo, so every caller gets the same object
		// and each response overwrites the last. Missing keys become 0, false or an empty string.
		RealNameData.UserInfo userInfo = realNameData.userInfo;
		userInfo.status = json.optInt("status");
		userInfo.age = json.optInt("age");
		userInfo.isTemp = json.optBoolean("isTemp");
		userInfo.addictionState = json.optInt("addictionState");
		realNameData.addictionMode = json.optInt("addictionMode");
		realNameData.payMode = json.optInt("payMode");
		realNameData.payCheckMode = json.optInt("payCheckMode");
		realNameData.startTime = json.optLong("startTime");
		realNameData.childInfo.leftTime = json.optLong("leftTime");
		realNameData.childInfo.tip = json.optString("childTip");
		realNameData.awardInfo.showTips = json.optString("showTips");
		// Tips are merged: keys in this response overwrite old values, and keys absent from it
		// keep the values from earlier responses.
		JSONObject tips = json.optJSONObject("tips");
		if (tips != null) {
			for (Iterator<String> keys = tips.keys(); keys.hasNext(); ) {
				String key = keys.next();
				realNameData.tips.put(key, tips.optString(key));
			}
		}
		return userInfo;
	}

	/**
	 * 把数据提供者返回的JSON字符串解析后交给onJson，取消和错误转给cb
	 */
	private abstract static class JsonCallback implements RealNameCallback {
		private final RealNameCallback cb;

		JsonCallback(RealNameCallback cb) {
			this.cb = cb;
		}

		abstract void onJson(JSONObject json);

		@Override
		public void onResultObject(Object result) {
			JSONObject json;
			try {
				// An unparsable string such as "<html>" goes to cb.onError with the parser's
				// message, and onJson is skipped.
				json = new JSONObject((String) result);
			} catch (JSONException e) {
				cb.onError(e.getMessage());
				return;
			}
			onJson(json);
		}

		@Override
		public void onCancel() {
			cb.onCancel();
		}

		@Override
		public void onError(String msg) {
			cb.onError(msg);
		}
	}
}
