package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.CompleAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;

import java.util.ArrayList;

/**
 * Filters completed tasks by a text query (see TaskFilter) and passes the result to CompleAdapter.
 */
public class CompleFilter extends TaskFilter {
    CompleAdapter adapter;

    public CompleFilter(ArrayList<PendingNewModal> filterList, CompleAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.albumList = rows;
        adapter.notifyDataSetChanged();
    }
}
