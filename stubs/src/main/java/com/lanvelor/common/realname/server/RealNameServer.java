package com.lanvelor.common.realname.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.Map;

/**
 * 占位：实名制服务器（游戏服务器不重建）。按用户 id 保存账号，按调用方设置的模式回答 JSON 字符串。
 */
public class RealNameServer {
	public int addictionMode = 1;
	public int payMode = 1;
	public int payCheckMode = 1;
	public long leftTime = 5400;
	public String childTip = "今日游戏时间已用完";
	public String showTips = "0";
	public Map<String, String> tips = new HashMap<>();

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
	private final Map<String, Account> accounts = new HashMap<>();

	static class Account {
		boolean guest;
		String name;
		int age;
	}

	public void addAccount(String userId, boolean guest) {
		accounts.computeIfAbsent(userId, k -> new Account()).guest = guest;
	}

	public String info(String userId) {
		Account a = account(userId);
		boolean named = a.name != null;
		try {
			JSONObject tipsJson = new JSONObject();
			for (Map.Entry<String, String> e : tips.entrySet()) {
				tipsJson.put(e.getKey(), e.getValue());
			}
			return new JSONObject().put("status", named ? 1 : 4).put("age", a.age).put("isTemp", a.guest)
					.put("addictionState", named && a.age < 18 && addictionMode != 0 ? 1 : 0)
					.put("addictionMode", addictionMode).put("payMode", payMode).put("payCheckMode", payCheckMode)
					.put("startTime", System.currentTimeMillis() / 1000).put("leftTime", leftTime)
					.put("childTip", childTip).put("showTips", showTips).put("tips", tipsJson).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 未成年充值规则：8 岁以下不能充值，16 岁以下单次至多 50 元，18 岁以下至多 100 元 */
	public String pay(String userId, int rmb) {
		Account a = account(userId);
		boolean named = a.name != null;
		int limit = !named || a.age < 8 ? 0 : a.age < 16 ? 50 : a.age < 18 ? 100 : Integer.MAX_VALUE;
		boolean allow = rmb <= limit && (named || rmb == 0);
		try {
			return new JSONObject().put("allow", allow).put("limitType", named ? 0 : 1)
					.put("title", allow ? "" : named ? "充值受限" : "请先实名认证")
					.put("content", allow ? "" : named ? "未成年人单次充值至多" + limit + "元" : "实名认证后才能充值").toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 提交实名信息：错误时抛出 IllegalArgumentException，信息即给玩家的提示 */
	public String submit(String userId, String name, String idCard) {
		if (name == null || name.trim().isEmpty()) {
			throw new IllegalArgumentException("姓名不能为空");
		}
		LocalDate birth = birthOf(idCard);
		if (birth == null) {
			throw new IllegalArgumentException("身份证号不正确");
		}
		Account a = account(userId);
		a.name = name;
		a.guest = false;
		a.age = Period.between(birth, LocalDate.now()).getYears();
		return info(userId);
	}

	private Account account(String userId) {
		return accounts.computeIfAbsent(userId, k -> new Account());
	}

	/** 18 位：17 位数字加数字或 X，出生日期有效，校验码按 ISO 7064 MOD 11-2 */
	static LocalDate birthOf(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[\\dX]")) {
			return null;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) {
			return null;
		}
		try {
			LocalDate birth = LocalDate.parse(idCard.substring(6, 14), BIRTH);
			return birth.isAfter(LocalDate.now()) ? null : birth;
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
