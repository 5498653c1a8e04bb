package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter;

import android.widget.Filter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;

import java.util.ArrayList;

/**
 * What the task boards' filters share: a text query matched against the tasks of filterList, the
 * list the adapter handed over, which is never modified here. Each board's filter hands the
 * result to its own adapter in show.
 */
public abstract class TaskFilter extends Filter {
    ArrayList<PendingNewModal> filterList;

    protected TaskFilter(ArrayList<PendingNewModal> filterList) {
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
        show((ArrayList<PendingNewModal>) results.values);
    }

    /**
     * Gives the adapter the filtered rows and refreshes it.
     */
    protected abstract void show(ArrayList<PendingNewModal> rows);

    /**
     * A field that is null never matches.
     */
    private static boolean Contains(String value, String query) {
        return value != null && value.toUpperCase().contains(query);
    }
}
