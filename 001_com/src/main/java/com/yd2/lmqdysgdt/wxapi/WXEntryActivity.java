/*
 * Declares an activity that takes all its behaviour from WXEventHandlerActivity and adds nothing.
 */
package com.yd2.lmqdysgdt.wxapi;

import com.ssjjsy.sdk.wxapi.WXEventHandlerActivity;

public class WXEntryActivity extends WXEventHandlerActivity {
}
