/*
 * Robolectric tests for RealNameManager, backed by a RealNameServer reached through the provider
 * interface. Each test sets the user, logs in through init and checkLoginRealName, and records
 * every callback result in results. Dialogs are found in the view tree of the latest dialog by
 * text or hint and are clicked directly. Timers are run by advancing the main looper with idle.
 */
package com.lanvelor.common.realname;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.server.RealNameServer;
import com.lanvelor.fnsdk.core.SsjjFNSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealNameManagerTest {
	static final String ADULT_ID = "110101199003071233";
	static final String MINOR_ID = "110101201401011236";// 2014年生，单次至多50元

	Application app = RuntimeEnvironment.getApplication();
	RealNameServer server = new RealNameServer();
	RealNameManager manager = RealNameManager.getInstance();
	String user = "u1";
	/**
	 * When set, every info request returns this string instead of the server's answer, to test
	 * parse errors.
	 */
	String badJson;
	/**
	 * Counts the submits that reach the provider, so a submit blocked inside the dialog can be
	 * told apart.
	 */
	int submits;
	List<Object> results = new ArrayList<>();
	/**
	 * Records results as they are, cancels as "cancel", and errors as "error:" followed by the
	 * message. last() reads the newest entry.
	 */
	RealNameCallback callback = new RealNameCallback() {
		public void onResultObject(Object result) { results.add(result); }
		public void onCancel() { results.add("cancel"); }
		public void onError(String msg) { results.add("error:" + msg); }
	};

	@Before
	public void setUp() {
		manager.setRealNameProvider(new IRealNameDataProvider() {
			public void requestRealNameInfo(RealNameCallback cb) {
				// The provider answers synchronously on the calling thread, so each manager call
				// has finished its callbacks by the time it returns.
				cb.onResultObject(badJson != null ? badJson : server.info(user));
			}

			public void requestAuthStatus(int rmb, RealNameCallback cb) {
				cb.onResultObject(server.pay(user, rmb));
			}

			public void submitRealName(String name, String idCard, RealNameCallback cb) {
				submits++;
				try {
					cb.onResultObject(server.submit(user, name, idCard));
				} catch (IllegalArgumentException e) {
					// A rejected submission becomes onError, which the dialog shows as a tip.
					cb.onError(e.getMessage());
				}
			}
		});
	}

	@After
	public void tearDown() {
		// The manager is a singleton shared by all tests, so it is released after each one.
		manager.release();
	}

	void init(int type, String userId) {
		user = userId;
		manager.init(app, type, userId, false, "1.0.8");
	}

	void login(int type, String idCard) {
		// A non-null idCard registers the user with the server first, so the login finds a named
		// account. A null idCard logs in unnamed.
		if (idCard != null) {
			server.submit(user, "张三", idCard);
		}
		init(type, user);
		manager.checkLoginRealName(callback);
	}

	Object last() {
		return results.get(results.size() - 1);
	}

	static TextView find(View view, String text) {
		// Depth-first search by text or hint that returns the first match, or null when nothing
		// matches.
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			if (text.equals(t.getText().toString()) || (t.getHint() != null && text.equals(t.getHint().toString()))) {
				return t;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static TextView shown(String text) {
		// Searches only the most recently created dialog, so the assertions refer to whatever
		// opened last.
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	static void submit(String name, String idCard) {
		shown("请输入真实姓名").setText(name);
		shown("请输入身份证号").setText(idCard);
		shown("提交").performClick();
	}

	static void idle(int seconds) {
		// Runs the main-looper tasks that fall due within the given time, which drives
		// CountDownTimer and ChenMiManager.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void loginNamedAdultGetsUserInfoWithoutDialog() {
		login(1, ADULT_ID);
		assertTrue(((RealNameData.UserInfo) last()).age >= 18);
		// No dialog was created at all during this test.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginWithoutRealNameSubmitsThroughTheDialog() {
		login(1, null);
		assertTrue(manager.realNameDialog.isShown());
		// performClick calls the listener even when the button is disabled, so the blank-input tip
		// is reached.
		shown("提交").performClick();
		assertNotNull(shown("请输入姓名和身份证号"));
		// This ID differs from ADULT_ID in its last digit and is expected to be rejected. The
		// error shows as a tip and the dialog stays open.
		submit("张三", "110101199003071234");
		assertNotNull(shown("身份证号不正确"));
		assertTrue(manager.realNameDialog.isShown());
		// Only the rejected submit reached the provider, because the empty one was stopped inside
		// the dialog.
		assertEquals(1, submits);
		submit("张三", ADULT_ID);
		assertFalse(manager.realNameDialog.isShown());
		assertFalse(RealNameManager.needAuth(app));
		assertTrue(RealNameManager.getIsAdult(app));
		assertTrue(last() instanceof RealNameData.UserInfo);
	}

	@Test
	public void closingLoginDialogCancels() {
		login(1, null);
		shown("关闭").performClick();
		// Closing the login entry answers LOGIN_REAL_NAME_CACEL rather than calling onCancel.
		assertEquals(RealNameManager.LOGIN_REAL_NAME_CACEL, last());
	}

	@Test
	public void loginFormOfTypeZeroCancelSwitchesAccount() {
		login(0, null);
		// Type 0 shows LoginAuthDialog with the account in its tip line.
		assertNotNull(shown("账号：u1"));
		shown("关闭").performClick();
		// The account switch is seen only through a log line under that tag.
		assertFalse(ShadowLog.getLogsForTag("SsjjsySDK").isEmpty());
	}

	@Test
	public void guestSeesAddictionPromptThatCountsDownToTrial() {
		server.addAccount(user, true);
		login(0, null);
		assertTrue(((RealNameData.UserInfo) last()).isTemp);
		// The countdown starts at 5S. After 2 seconds the label has moved on, and after 6 seconds
		// in total the timer has finished and entered trial, which closes the prompt.
		assertNotNull(shown("进入游戏试玩(5S)"));
		idle(2);
		assertNull(shown("进入游戏试玩(5S)"));
		idle(4);
		assertFalse(manager.addictionDialog.isDialogShowing());
	}

	@Test
	public void addictionPromptAuthOpensRealNameDialogAndReturnsOnCancel() {
		server.addAccount(user, true);
		login(0, null);
		// Auth on the prompt opens the real-name dialog under chenmi. Closing that dialog answers
		// CHEN_MI_CANCEL_REAL_NAME, which reopens the prompt.
		shown("立即实名认证").performClick();
		assertTrue(manager.realNameDialog.isShown());
		shown("关闭").performClick();
		assertTrue(manager.addictionDialog.isDialogShowing());
	}

	@Test
	public void payFollowsAgeLimits() {
		login(1, ADULT_ID);
		// An adult may pay 648 directly.
		manager.checkPayRealName(648, callback);
		assertEquals(RealNameManager.STATE_ALLOW_PAY, last());

		user = "minor";
		login(1, MINOR_ID);
		// The minor is refused 200 and sees the server's title and content in a limit dialog,
		// while a later payment of 30 is allowed.
		manager.checkPayRealName(200, callback);
		assertEquals(RealNameManager.STATE_AGE_NOT_ALLOW_PAY, last());
		assertNotNull(shown("充值受限"));
		assertNotNull(shown("未成年人单次充值至多50元"));
		manager.checkPayRealName(30, callback);
		assertEquals(RealNameManager.STATE_ALLOW_PAY, last());
	}

	@Test
	public void guestPayShowsChargeFailDialog() {
		// With both modes off and a guest account, pay shows the charge-failure prompt, and its
		// button answers not allowed.
		server.payMode = 0;
		server.addictionMode = 0;
		server.addAccount(user, true);
		login(0, null);
		manager.checkPayRealName(30, callback);
		assertNotNull(shown("充值失败"));
		shown("我知道了").performClick();
		assertEquals(RealNameManager.STATE_AGE_NOT_ALLOW_PAY, last());
	}

	@Test
	public void payWithoutRealNameAsksForItThenGoesOn() {
		// With no registered account, pay first asks for a real name and, after the submit,
		// resumes with the same amount of 30.
		init(1, user);
		manager.checkPayRealName(30, callback);
		assertTrue(manager.realNameDialog.isShown());
		submit("李四", MINOR_ID);
		assertEquals(RealNameManager.STATE_ALLOW_PAY, last());
		manager.checkPayRealName(200, callback);
		// The newly named minor is now held to the age limit for 200.
		assertEquals(RealNameManager.STATE_AGE_NOT_ALLOW_PAY, last());
	}

	@Test
	public void realNameFromAccountSettings() {
		init(1, user);
		// Static entry from account settings. dimissAllDialog then closes the dialogs and drops
		// the reference.
		RealNameManager.realNameFormAccountSet(app, callback);
		submit("张三", ADULT_ID);
		assertTrue(last() instanceof RealNameData.UserInfo);
		manager.showRealNameDialogFromAccountSet(app, callback);
		assertTrue(manager.realNameDialog.isShown());
		manager.dimissAllDialog();
		assertNull(manager.realNameDialog);
	}

	@Test
	public void authStateFollowsSavedRealName() {
		init(0, user);
		// Setting a listener reports the current state at once: -1 before the named login, and
		// afterwards 1 with the saved age in info.
		manager.setIRealNameCallBack((status, msg, info) -> results.add(status));
		login(0, ADULT_ID);
		manager.setIRealNameCallBack((status, msg, info) -> results.add(status + ":" + info.get("age")));
		assertEquals(-1, results.get(0));
		assertTrue(((String) last()).startsWith("1:3"));
	}

	@Test
	public void addictionTimerPausesResumesAndLogsOut() {
		List<String> tips = new ArrayList<>();
		manager.setChenMiListener(tips::add);
		SsjjFNSDK.getInstance().setUserListener(() -> tips.add("logout"));
		// Play time from the server is 60 s. While paused, nothing fires even past the end. After
		// resume the check fires, giving the child tip and then a logout.
		server.leftTime = 60;
		login(1, MINOR_ID);
		manager.onPause();
		idle(120);
		assertTrue(tips.isEmpty());
		manager.onResume();
		idle(61);
		assertEquals(List.of(server.childTip, "logout"), tips);

		// An unnamed login followed by release stops the timer, so no third entry appears.
		login(1, null);
		manager.release();
		idle(120);
		assertEquals(2, tips.size());
	}

	@Test
	public void settingsFromAppAndServer() throws Exception {
		// FN_IS_BAN_SHU meta-data in the installed package switches the flag on.
		assertFalse(manager.isBanShuVer(app));
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putBoolean("FN_IS_BAN_SHU", true);
		shadowOf(pm).installPackage(info);
		assertTrue(manager.isBanShuVer(app));

		// showTips "1" from the server makes isShowAwardTips true.
		server.showTips = "1";
		login(1, ADULT_ID);
		assertTrue(manager.isShowAwardTips());

		// An unparsable info response reaches the login callback as an error.
		badJson = "<html>";
		manager.checkLoginRealName(callback);
		assertTrue(((String) last()).startsWith("error:"));
	}

	@Test
	public void flagsAreKeptPerUser() {
		// Saved flags are kept per user id: user b starts with needAuth true and not adult, and
		// user a gets its own values back.
		init(1, "a");
		RealNameManager.saveNeedAuth(app, false);
		RealNameManager.saveIsAdult(app, true);
		init(1, "b");
		assertTrue(RealNameManager.needAuth(app));
		assertFalse(RealNameManager.getIsAdult(app));
		init(1, "a");
		assertFalse(RealNameManager.needAuth(app));
	}
}
