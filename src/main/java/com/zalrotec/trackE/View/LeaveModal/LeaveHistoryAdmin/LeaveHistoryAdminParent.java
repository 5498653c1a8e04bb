/*
 * Holds a context and a LeaveHistoryAdminInterface. LoadView simply calls ShowView on the
 * callback, so the callback must be ready for view work when LoadView runs.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin;

import android.content.Context;

public class LeaveHistoryAdminParent {

    LeaveHistoryAdminInterface loginInterface;
    Context mContext;

    public LeaveHistoryAdminParent(Context mContext, LeaveHistoryAdminInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext=mContext;
    }




    public void LoadView()
    {
        loginInterface.ShowView();
    }



}
