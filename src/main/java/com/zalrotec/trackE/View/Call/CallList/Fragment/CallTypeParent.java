/*
 * Holds the fragment's context and callback. LoadView calls ShowView synchronously, so callers
 * must bind views before calling it.
 */
package com.zalrotec.trackE.View.Call.CallList.Fragment;

import android.content.Context;

public class CallTypeParent {
    Context mContext;
    CallTypeInterface anInterface;

    public CallTypeParent(Context mContext, CallTypeInterface anInterface) {
        this.mContext = mContext;
        this.anInterface = anInterface;
    }

    public void LoadView() {

        anInterface.ShowView();
    }
}
