/*
 * Holds the screen's context and callback. LoadView only calls ShowView, synchronously, so the
 * screen must bind its views before calling it.
 */
package com.zalrotec.trackE.View.Call.CallDetail;

import android.app.Dialog;
import android.content.Context;

public class CallDetailParent {
    Context mContext;
    CallDetailInterface loginInterface;
    Dialog dialog = null;

    public CallDetailParent(Context mContext, CallDetailInterface loginInterface) {

        this.loginInterface = loginInterface;
        this.mContext = mContext;

    }

    public void LoadView() {

        loginInterface.ShowView();
    }
}
