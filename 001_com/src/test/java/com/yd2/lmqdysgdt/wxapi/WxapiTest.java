/*
 * Robolectric checks that both WeChat callback activities finish during setup, and that the pay
 * entry also sets a canceled result.
 */
package com.yd2.lmqdysgdt.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxapiTest {
	@Test
	public void entryActivityStartsAndFinishes() {
		// setup drives create, start and resume, so isFinishing being true means finish was called
		// somewhere in that lifecycle.
		Activity a = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		assertTrue(a.isFinishing());
	}

	@Test
	public void payEntryActivityAnswersUnpaidAndFinishes() {
		Activity a = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
