package com.zalrotec.trackE.View.TaskModal.TaskAdmin;

/**
 * Callback for TaskPatterns.LoadView to make the screen set up its views.
 */
public interface TaskInterface
{
    /*
    *   Show All the View
    *
    * */
    public void ShowView();
}
