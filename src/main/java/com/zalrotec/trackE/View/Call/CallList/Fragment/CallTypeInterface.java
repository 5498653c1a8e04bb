/*
 * Contract for a call-type tab: one setup callback and four display-state callbacks.
 */
package com.zalrotec.trackE.View.Call.CallList.Fragment;

public interface CallTypeInterface {
    void ShowView();

    void ShowProgress();

    void ShowError(String data);

    void ShowEmpty(String data);

    void ShowData(String data);

}
