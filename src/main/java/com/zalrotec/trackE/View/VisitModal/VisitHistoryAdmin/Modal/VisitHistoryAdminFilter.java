package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters an employee's visits by a text query and passes the result to VisitHistoryAdminAdapter.
 * filterList is the list the adapter handed over and is never modified here.
 */
public class VisitHistoryAdminFilter extends Filter {
    VisitHistoryAdminAdapter adapter;
    ArrayList<VisitDetailAdminModal> filterList;

    public VisitHistoryAdminFilter(ArrayList<VisitDetailAdminModal> filterList, VisitHistoryAdminAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the whole list.
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            ArrayList<VisitDetailAdminModal> filteredModal = new ArrayList<>();
            // Case-insensitive match on company, owner, plan date or status
            for (int i = 0; i < filterList.size(); i++) {
                VisitDetailAdminModal modal = filterList.get(i);
                if (Contains(modal.getCompanyName(), query) ||
                        Contains(modal.getOwnerName(), query) ||
                        Contains(modal.getVisitPlanDate(), query) ||
                        Contains(modal.getStatus(), query)) {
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
        adapter.albumList = (ArrayList<VisitDetailAdminModal>) results.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * A field that is null never matches.
     */
    private static boolean Contains(String value, String query) {
        return value != null && value.toUpperCase().contains(query);
    }
}
