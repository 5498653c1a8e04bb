package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;

import java.util.ArrayList;

/**
 * Filters pending tasks by a text query (see TaskFilter) and passes the result to PendingAdapter.
 */
public class PendingFilter extends TaskFilter {
    PendingAdapter adapter;

    public PendingFilter(ArrayList<PendingNewModal> filterList, PendingAdapter adapter) {
        super(filterList);
        this.adapter = adapter;
    }

    @Override
    protected void show(ArrayList<PendingNewModal> rows) {
        adapter.albumList = rows;
        adapter.notifyDataSetChanged();
    }
}
