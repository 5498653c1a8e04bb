package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter;

import android.widget.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.MyCloseAdapter;

import java.util.ArrayList;

/**
 * Filters the employee's closed tasks by a text query and passes the result to MyCloseAdapter.
 * filterList is the list the adapter handed over (the same list object the adapter draws from, so
 * the full list stays reachable here) and is never modified here.
 */
public class MyCloseFilter extends Filter {
    MyCloseAdapter adapter;
    ArrayList<PendingNewModal> filterList;

    public MyCloseFilter(ArrayList<PendingNewModal> filterList, MyCloseAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the whole list.
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            ArrayList<PendingNewModal> filteredModal = new ArrayList<>();
            // Case-insensitive match on task name, priority, assigner or completer
            for (int i = 0; i < filterList.size(); i++) {
                PendingNewModal modal = filterList.get(i);
                if (Contains(modal.getTaskName(), query) || Contains(modal.getPriority(), query) ||
                        Contains(modal.getAssingBy(), query) ||
                        Contains(modal.getCompleteBy(), query)) {
                    filteredModal.add(modal);
                }
            }
            results.count = filteredModal.size();
            results.values = filteredModal;
        } else {
            results.count = filterList.size();
            results.values = filterList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter delivers results on the UI thread, so the list swap and refresh happen here.
        adapter.modelList = (ArrayList<PendingNewModal>) results.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * A field that is null never matches.
     */
    private static boolean Contains(String value, String query) {
        return value != null && value.toUpperCase().contains(query);
    }
}
