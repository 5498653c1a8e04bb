/*
 * Keeps the screen callback and the login preferences. LoadView only calls ShowView on that
 * callback, so the screen's view setup runs each time LoadView is called.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp;

import android.content.Context;
import android.content.SharedPreferences;

public class MyTaskPatterns {
    MyTaskInterface loginInterface;
    Context mContext;
    SharedPreferences PrefLogin;

    public MyTaskPatterns(Context mContext, MyTaskInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext = mContext;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }


    public void LoadView() {

        loginInterface.ShowView();
    }
}
