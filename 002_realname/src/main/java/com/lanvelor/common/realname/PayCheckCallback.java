/*
 * Passes the controller's pay-check result on to RealNameManager.handlePayCheck. The Integer
 * result becomes the pay type, and it is joined with the stored amount, the caller's callback and
 * the current payCheckMode. Errors go straight to the caller's callback, while a cancel is not
 * passed on.
 */
package com.lanvelor.common.realname;

import com.lanvelor.common.realname.core.RealNameCallback;
import com.lanvelor.common.realname.core.RealNameController;

class PayCheckCallback implements RealNameCallback {
    final RealNameManager manager;
    final int rmb;
    final RealNameCallback callback;

    PayCheckCallback(RealNameManager manager, int rmb, RealNameCallback callback) {
        this.manager = manager;
        this.rmb = rmb;
        this.callback = callback;
    }

    public void onResult(Integer payMode) {
        manager.handlePayCheck(manager.context, payMode, this.rmb, this.callback, RealNameController.getInstance().getRealNameData().payCheckMode);
    }

    @Override
    public void onResultObject(Object result) {
        // An unchecked cast: a non-Integer result throws ClassCastException, and a null one fails
        // when it is unboxed into handlePayCheck's int parameter.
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
