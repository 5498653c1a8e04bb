/*
 * Callbacks that LoginPatterns uses to drive the login screen through setup, success, the forgot
 * flow and failure.
 */
package com.zalrotec.trackE.View.Login;

import java.util.ArrayList;

public interface LoginInterface {

    void ShowView();
    void LoginSuccess(String message, ArrayList<String> topics);
    void LoginSuccessForgot(String message,String Login);
    void LoginFailed(String message);
}
