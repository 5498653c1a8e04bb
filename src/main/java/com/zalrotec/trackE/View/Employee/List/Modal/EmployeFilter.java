package com.zalrotec.trackE.View.Employee.List.Modal;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters employees by a text query and passes the result to EmployeAdapter. filterList is the
 * list the adapter handed over and is never modified here.
 */
public class EmployeFilter extends Filter {
    EmployeAdapter adapter;
    ArrayList<EmployeModal> filterList;

    public EmployeFilter(ArrayList<EmployeModal> filterList, EmployeAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the whole list.
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            ArrayList<EmployeModal> filteredModal = new ArrayList<>();
            // Case-insensitive match on first, middle or last name, mobile or e-mail
            for (int i = 0; i < filterList.size(); i++) {
                EmployeModal modal = filterList.get(i);
                if (Contains(modal.getFirstName(), query) ||
                        Contains(modal.getMidleName(), query) ||
                        Contains(modal.getLastName(), query) ||
                        Contains(modal.getPhoneNumber(), query) ||
                        Contains(modal.getEmail(), query)) {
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
        adapter.albumList = (ArrayList<EmployeModal>) results.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * A field that is null never matches.
     */
    private static boolean Contains(String value, String query) {
        return value != null && value.toUpperCase().contains(query);
    }
}
