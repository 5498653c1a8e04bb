package com.zalrotec.trackE.View.Call.CallList.Fragment.Modal;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters calls by a text query and passes the result to CallTypeAdapter. filterList is the list
 * the adapter handed over and is never modified here.
 */
public class CallTypeFilter extends Filter {
    CallTypeAdapter adapter;
    ArrayList<CallTypeModal> filterList;

    public CallTypeFilter(ArrayList<CallTypeModal> filterList, CallTypeAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the whole list.
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            ArrayList<CallTypeModal> filteredModal = new ArrayList<>();
            // Case-insensitive match on name, address, mobile or call type
            for (int i = 0; i < filterList.size(); i++) {
                CallTypeModal modal = filterList.get(i);
                if (Contains(modal.getName(), query) || Contains(modal.getAddress(), query) ||
                        Contains(modal.getMobile(), query) ||
                        Contains(modal.getCallTyep(), query)) {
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
        adapter.albumList = (ArrayList<CallTypeModal>) results.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * A field that is null never matches.
     */
    private static boolean Contains(String value, String query) {
        return value != null && value.toUpperCase().contains(query);
    }
}
