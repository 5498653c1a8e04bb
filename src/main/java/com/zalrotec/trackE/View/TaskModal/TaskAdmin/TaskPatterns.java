package com.zalrotec.trackE.View.TaskModal.TaskAdmin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the context and view callback for TaskActivity. Its only action is to hand setup back to
 * the view.
 */
public class TaskPatterns {
    Context mContext;
    TaskInterface loginInterface;
    SharedPreferences PrefLogin;
    Dialog dialog;
    /*
      1- keep the context and the view callback
      2- Initialize Shared Preferences
     */
    public TaskPatterns(Context mContext, TaskInterface loginInterface)
    {
        this.loginInterface = loginInterface;
        this.mContext=mContext;
        PrefLogin=this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }
    /*All View Load
    * Asks the view to set itself up
    * */
    public void LoadView()
    {
        // Runs synchronously, so the views are ready when LoadView returns.
        loginInterface.ShowView();
    }
}
