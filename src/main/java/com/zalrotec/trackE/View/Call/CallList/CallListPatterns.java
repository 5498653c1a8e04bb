/*
 * Keeps the context, callback and preference handle. LoadView calls ShowView right away, with no
 * loading or dialog step in between.
 */
package com.zalrotec.trackE.View.Call.CallList;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

public class CallListPatterns {

    Context mContext;
    CallListInterface loginInterface;
    SharedPreferences PrefLogin;
    Dialog dialog;

    public CallListPatterns(Context mContext, CallListInterface loginInterface) {

        this.loginInterface = loginInterface;
        this.mContext = mContext;
        // Opens the same private "VisitManagment" file that the activities use.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    public void LoadView() {

        loginInterface.ShowView();

    }

}
