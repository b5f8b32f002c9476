/*
 * Charge-limit alert built by RealNameManager.showChargeLimitDialog. It keeps the pay type, the
 * amount and the caller's listener so that an auth click can restart the pay-entry real-name flow.
 * Each button runs the base dialog's handling first and then records a stat event.
 */
package com.lanvelor.common.realname;

import android.content.Context;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.stat.RealNameStat;
import com.lanvelor.common.realname.core.ui.RealNameAlertDialog;

class PayLimitDialog extends RealNameAlertDialog {
    final RealNameManager manager;
    final int payType;
    final int rmb;
    final RealNameCallback listener;

    PayLimitDialog(RealNameManager manager, Context context, int payType, int rmb, RealNameCallback listener) {
        super(context);
        this.manager = manager;
        this.payType = payType;
        this.rmb = rmb;
        this.listener = listener;
    }

    @Override
    public void onLaterClick() {
        super.onLaterClick();
        RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.LATER_CLICK, "");
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.CANCEL_CLICK, "");
    }

    @Override
    public void onAuthClick() {
        super.onAuthClick();
        // needAuth is read from preferences at click time: a user who still needs auth is logged
        // as an auth click, and an already verified user as a modify click.
        if (RealNameManager.needAuth(manager.context)) {
            RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.AUTH_CLICK, "");
        } else {
            RealNameStat.getInstance().onEvent("realname", RealNameStat.Action.MODIFY_CLICK, "");
        }
        // The "pay" entry forces mode 1.
        manager.showRealNameDialog(context, payType, "pay", rmb, listener);
    }
}
