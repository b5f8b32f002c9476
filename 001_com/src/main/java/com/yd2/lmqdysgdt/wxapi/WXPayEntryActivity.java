/*
 * Declares an activity that takes all its behaviour from WXPayEventHandlerActivity and adds
 * nothing.
 */
package com.yd2.lmqdysgdt.wxapi;

import com.ssjjsy.sdk.wxapi.WXPayEventHandlerActivity;

public class WXPayEntryActivity extends WXPayEventHandlerActivity {
}
