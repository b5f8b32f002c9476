package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/**
 * 示例：宿主应用的一方。把上下文交给 else_，用占位厂商服务读标识，再像另一个应用那样启动两个 wxapi 页面。
 */
@RunWith(RobolectricTestRunner.class)
public class Walkthrough {
	@Test
	public void run() throws Exception {
		else_.set(RuntimeEnvironment.getApplication());
		System.out.println("[001_com] Hydra id: " + new Hydra().a(new VendorIdBinder()));

		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		System.out.println("[001_com] WXEntryActivity finished: " + entry.isFinishing());
		Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		System.out.println("[001_com] WXPayEntryActivity finished: " + pay.isFinishing()
				+ ", result code " + shadowOf(pay).getResultCode() + " (RESULT_CANCELED = unpaid)");
	}
}
