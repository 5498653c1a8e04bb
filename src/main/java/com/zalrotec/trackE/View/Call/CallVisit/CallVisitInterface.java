/*
 * Callback that CallVisitPatterns uses to make its screen set itself up.
 */
package com.zalrotec.trackE.View.Call.CallVisit;

public interface CallVisitInterface {
     void ShowView();
}
