package com.lanvelor.common.realname;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;

/**
 * Bridges RealNameController.checkPay into handlePayCheck, reading payCheckMode at the moment the
 * result arrives.
 */
class PayCheckCallback implements RealNameCallback {
    final RealNameManager manager;
    final int type;
    final RealNameCallback callback;

    PayCheckCallback(RealNameManager manager, int type, RealNameCallback callback) {
        this.manager = manager;
        this.type = type;
        this.callback = callback;
    }

    public void onResult(Integer checkMode) {
        manager.handlePayCheck(manager.context, checkMode, this.type, this.callback, RealNameController.getInstance().getRealNameData().payCheckMode);
    }

    @Override
    public void onResultObject(Object result) {
        // The result must be an Integer, or this throws ClassCastException.
        onResult((Integer) result);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String s) {
        callback.onError(s);
    }
}
