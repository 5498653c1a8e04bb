/*
 * Keeps the screen callback and opens the same preferences file as the activity. LoadView only
 * forwards to ShowView, so setup runs on the caller's thread before LoadView returns.
 */
package com.zalrotec.trackE.View.Call.CallVisit;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

public class CallVisitPatterns {

    Context mContext;
    Dialog dialog;
    CallVisitInterface loginInterface;
    SharedPreferences PrefLogin;

    public CallVisitPatterns(Context mContext, CallVisitInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", mContext.MODE_PRIVATE);
    }

    public void LoadView() {
        loginInterface.ShowView();
    }


}
