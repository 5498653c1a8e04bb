/*
 * Callbacks the contact-person presenter uses to drive its screen.
 */
package com.zalrotec.trackE.View.Client.ContactPerson;

public interface AddContactPersonInterface {
    void ShowView();

    void AddPerson(String message);


    void AlertFailed(String s, String networkNotAvailableMessage);
}
