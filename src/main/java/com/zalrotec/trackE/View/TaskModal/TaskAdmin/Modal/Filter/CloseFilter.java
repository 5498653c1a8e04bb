package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.CloseAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;

import java.util.ArrayList;

/**
 * Filters closed tasks by a text query (see TaskFilter) and passes the result to CloseAdapter.
 */
public class CloseFilter extends TaskFilter {
    CloseAdapter adapter;

    public CloseFilter(ArrayList<PendingNewModal> filterList, CloseAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.modelList = rows;
        adapter.notifyDataSetChanged();
    }
}
