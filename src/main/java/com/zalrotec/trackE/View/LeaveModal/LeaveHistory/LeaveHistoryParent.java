/*
 * Helper that holds the context and the view callback of the leave history screen; LoadView passes
 * control straight back to ShowView.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory;

import android.app.Dialog;
import android.content.Context;

import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;

import java.util.ArrayList;

public class LeaveHistoryParent {
    Dialog dialog,loadingDialog;
    LeaveHistoryInterface loginInterface;
    Context mContext;
    ArrayList<LeaveModal> leaveArrayList=new ArrayList<>();

   public LeaveHistoryParent(Context context, LeaveHistoryInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext=context;
  }

    /**
     * Runs view setup synchronously, on the caller's thread.
     */
    public void LoadView(){
        loginInterface.ShowView();
    }



}
