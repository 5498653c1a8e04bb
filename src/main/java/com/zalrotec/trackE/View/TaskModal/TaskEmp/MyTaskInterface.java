/*
 * Callback through which MyTaskPatterns asks the task screen to set up its views.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp;

public interface MyTaskInterface {

   public void ShowView();
}
