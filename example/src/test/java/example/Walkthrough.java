/*
 * Runs everything in one Robolectric test on the main thread and prints the outcomes instead of
 * asserting them. The provider answers the real-name library at once from an in-memory
 * RealNameServer, so each manager call has finished before the next line reads its dialog. Player
 * input is simulated by searching the latest dialog's view tree for a TextView by its text or
 * hint, then clicking or filling it. Only the looper idle at the end moves time forward, and that
 * is what lets the short leftTime run out.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.common.realname.IRealNameDataProvider;
import com.lanvelor.common.realname.RealNameManager;
import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameData;
import com.lanvelor.common.realname.server.RealNameServer;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.tencent.turingfd.sdk.ams.ad.Hydra;
import com.tencent.turingfd.sdk.ams.ad.VendorIdBinder;
import com.tencent.turingfd.sdk.ams.ad.else_;
import com.yd2.lmqdysgdt.wxapi.WXEntryActivity;
import com.yd2.lmqdysgdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * 示例：宿主应用的一方。把上下文交给 else_，用占位厂商服务读标识，再像另一个应用那样启动两个 wxapi 页面；
 * 然后像游戏那样接入实名制库：未实名账号登录、提交、充值，最后防沉迷时间到退出。
 */
@RunWith(RobolectricTestRunner.class)
public class Walkthrough {
	@Test
	public void run() throws Exception {
		// else_ keeps the context in a static field, so it has to be set before Hydra runs; any
		// code that calls else_.get then gets the application rather than null.
		else_.set(RuntimeEnvironment.getApplication());
		// The binder is local, so a transact on it reaches VendorIdBinder.onTransact in the same
		// process. The answer is the name-based UUID built from the three strings read from the
		// parcel.
		System.out.println("[001_com] Hydra id: " + new Hydra().a(new VendorIdBinder()));

		// setup() runs create, start and resume, so a finish() or setResult() made in onCreate can
		// already be seen when the state is printed.
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		System.out.println("[001_com] WXEntryActivity finished: " + entry.isFinishing());
		Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		System.out.println("[001_com] WXPayEntryActivity finished: " + pay.isFinishing()
				+ ", result code " + shadowOf(pay).getResultCode() + " (RESULT_CANCELED = unpaid)");
	
		realName();
	}

	/**
	 * The same fixed id goes to init and to every server call, so the manager and the server refer
	 * to one account.
	 */
	static final String USER = "player1";
	/**
	 * Accounts live only in this instance's map, so the player starts with no name and info
	 * reports status 4.
	 */
	final RealNameServer server = new RealNameServer();

	// 接入方的数据提供者：把请求交给实名制服务器
	final IRealNameDataProvider provider = new IRealNameDataProvider() {
		// Replies synchronously: the callback receives the server's JSON string before this method
		// returns.
		public void requestRealNameInfo(RealNameCallback cb) {
			cb.onResultObject(server.info(USER));
		}

		public void requestAuthStatus(int rmb, RealNameCallback cb) {
			cb.onResultObject(server.pay(USER, rmb));
		}

		// submit reports bad input by throwing. Catching it passes the player tip (an empty name
		// or an invalid ID) to onError instead of letting the exception reach the caller.
		public void submitRealName(String name, String idCard, RealNameCallback cb) {
			try {
				cb.onResultObject(server.submit(USER, name, idCard));
			} catch (IllegalArgumentException e) {
				cb.onError(e.getMessage());
			}
		}
	};

	/**
	 * A UserInfo result prints only its age, and any other result, such as a JSON string, prints
	 * through toString.
	 */
	static RealNameCallback print(String step) {
		return new RealNameCallback() {
			public void onResultObject(Object r) {
				System.out.println("[002_realname] " + step + " -> " + (r instanceof RealNameData.UserInfo
						? "UserInfo age " + ((RealNameData.UserInfo) r).age : r));
			}

			public void onCancel() {
				System.out.println("[002_realname] " + step + " -> cancel");
			}

			public void onError(String msg) {
				System.out.println("[002_realname] " + step + " -> error " + msg);
			}
		};
	}

	// 在最近弹出的框里按文字或提示找控件，模拟玩家输入
	static TextView find(View view, String text) {
		// Searches depth-first in child order and returns the first match, or null when nothing
		// matches. String.valueOf turns a missing hint into the text "null" to compare against,
		// instead of throwing.
		if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
				|| text.equals(String.valueOf(((TextView) view).getHint())))) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static TextView shown(String text) {
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	void realName() {
		// info passes this value to the manager as leftTime. It is kept below the 4 seconds idled
		// at the end so that the time-up tip and the logout can fire.
		server.leftTime = 3;
		RealNameManager manager = RealNameManager.getInstance();
		manager.setRealNameProvider(provider);
		manager.setChenMiListener(tip -> System.out.println("[002_realname] time up, tip: " + tip));
		SsjjFNSDK.getInstance().setUserListener(() -> System.out.println("[002_realname] logoutFromFN reached the game's listener"));
		manager.init(RuntimeEnvironment.getApplication(), 1, USER, false, "1.0.8");

		// The account has no name yet, so the server answers status 4 and a real-name dialog is
		// expected.
		manager.checkLoginRealName(print("login"));
		System.out.println("[002_realname] login: real-name dialog shown " + ShadowDialog.getLatestDialog().isShowing());
		shown("提交").performClick();
		System.out.println("[002_realname] submit with an empty field, tip: " + shown("请输入姓名和身份证号").getText());
		// The fields are found by their hint because their text is still empty.
		shown("请输入真实姓名").setText("李四");
		shown("请输入身份证号").setText("110101201401011236");
		// The ID passes the server's check: the weighted sum is 83, and 83 mod 11 is 6, which
		// picks '6' in the check table and matches the last digit. Its birth digits give an age
		// under 18.
		shown("提交").performClick();
		System.out.println("[002_realname] submitted a minor's ID number, needAuth " + RealNameManager.needAuth(RuntimeEnvironment.getApplication()));

		// For a computed age from 8 to 15 the server's limit is 50. So 30 is allowed, and 200 is
		// refused with the title and content looked up below.
		manager.checkPayRealName(30, print("pay 30 (1 allow, 2 not allowed)"));
		manager.checkPayRealName(200, print("pay 200 (1 allow, 2 not allowed)"));
		System.out.println("[002_realname] limit dialog: " + shown("充值受限").getText() + ", " + shown("未成年人单次充值至多50元").getText());

		// Moves the paused main looper's clock forward 4 seconds and runs the tasks due in that
		// time, which passes the 3 set in leftTime.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		manager.release();
	}
}
