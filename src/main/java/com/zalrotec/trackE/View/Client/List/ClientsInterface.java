/*
 * Callbacks ClientsParent uses to drive the client list screen: setup, the loading, error, empty
 * and data states, and delete outcomes and alerts.
 */
package com.zalrotec.trackE.View.Client.List;

import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;

import java.util.ArrayList;

public interface ClientsInterface {
    public void ShowView();

    public void ShowProgress();

    public void ShowError(String error);

    public void ShowEmpty(String error);

    public void ShowData(ArrayList<ClientModal> modalArrayList);


    public void DeleteClientSuccess(String success);

    public void DeleteClientFailed(String error);

    public void AlertFailed(String title, String message);
}
