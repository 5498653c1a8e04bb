package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.TaskFilter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyPendingAdapter;

import java.util.ArrayList;

/**
 * Filters the employee's pending tasks by a text query (see TaskFilter) and passes the result to
 * MyPendingAdapter.
 */
public class MyPendingFilter extends TaskFilter {
    MyPendingAdapter adapter;

    public MyPendingFilter(ArrayList<PendingNewModal> filterList, MyPendingAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.albumList = rows;
        adapter.notifyDataSetChanged();
    }
}
