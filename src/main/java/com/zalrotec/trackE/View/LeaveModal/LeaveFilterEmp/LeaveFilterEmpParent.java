/*
 * Helper that holds the context and the view callback for the leave filter screen. LoadView simply
 * calls ShowView on that callback, so the activity's view setup runs at the moment it calls
 * LoadView.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp;

import android.app.Dialog;
import android.content.Context;

import com.zalrotec.trackE.View.GPSRoute.Modal.UserModal;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;

import java.util.ArrayList;

public class LeaveFilterEmpParent {
    Dialog dialog,loadingDialog;
    LeaveFilterEmpInterface loginInterface;
    Context mContext;
    ArrayList<GetClientsModal> clientModals = new ArrayList<>();
    ArrayList<String> StrClientList = new ArrayList<>();
    ArrayList<UserModal> userModals = new ArrayList<>();
    ArrayList<String> StruserModals = new ArrayList<>();


   /**
    * Keeps the activity as the callback target; no work happens until LoadView.
    */
   public LeaveFilterEmpParent(Context context, LeaveFilterEmpInterface loginInterface) {
        this.loginInterface = loginInterface;
        this.mContext=context;
  }

    public void LoadView(){
        loginInterface.ShowView();
    }



}
