package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.TaskFilter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyCompleAdapter;

import java.util.ArrayList;

/**
 * Filters the employee's completed tasks by a text query (see TaskFilter) and passes the result to
 * MyCompleAdapter.
 */
public class MyCompleFilter extends TaskFilter {
    MyCompleAdapter adapter;

    public MyCompleFilter(ArrayList<PendingNewModal> filterList, MyCompleAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.albumList = rows;
        adapter.notifyDataSetChanged();
    }
}
