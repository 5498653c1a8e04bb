/*
 * Callbacks through which AddAddressParent drives the screen: view setup, the four loading states,
 * a finished add and failure dialogs.
 */
package com.zalrotec.trackE.View.Client.AddAddress;

import java.util.ArrayList;

public interface AddAddressInterface {
    void ShowView();
    void ShowProgress();
    void ShowError(String Message);
    void ShowEmpty(String Message);
    void ShowData(ArrayList<String> addressArrayList, ArrayList<String> cityArrayList, ArrayList<String> stateArrayList);
    void AddAddress(String Message);
    void AlertFailed(String Title, String Message);
}
