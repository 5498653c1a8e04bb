/*
 * Callbacks the client form screen provides for showing the form, progress, errors, loaded client
 * data and save outcomes.
 */
package com.zalrotec.trackE.View.Client.AddClients;

import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;

public interface NewClientsInterface {
    public void ShowView();

    void ShowProgress();

    void ShowError(String message);

    void ShowData(ClientModal modal);

    void ClientFailed(String title, String response);

    void ClientSuccess(String message);
}
