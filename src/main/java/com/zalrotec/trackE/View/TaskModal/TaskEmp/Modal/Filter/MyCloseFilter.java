package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.TaskFilter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyCloseAdapter;

import java.util.ArrayList;

/**
 * Filters the employee's closed tasks by a text query (see TaskFilter) and passes the result to
 * MyCloseAdapter.
 */
public class MyCloseFilter extends TaskFilter {
    MyCloseAdapter adapter;

    public MyCloseFilter(ArrayList<PendingNewModal> filterList, MyCloseAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.modelList = rows;
        adapter.notifyDataSetChanged();
    }
}
