/*
 * Narrows a fixed list of clients to those whose company name, first phone number, address or city
 * contains the search text, ignoring case, and hands the result to the adapter. As with any
 * android.widget.Filter, performFiltering runs on a worker thread and publishResults on the UI
 * thread.
 */
package com.zalrotec.trackE.View.Client.List.Modal;

import android.widget.Filter;

import java.util.ArrayList;

public class CustomFilter extends Filter {
    ClientAdapter adapter;
    ArrayList<ClientModal> filterList;

    public CustomFilter(ArrayList<ClientModal> filterList, ClientAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;

    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            constraint = constraint.toString().toUpperCase();
            ArrayList<ClientModal> filteredClientModal = new ArrayList<>();
            // Case-insensitive match on company name, phone, address or city
            for (int i = 0; i < filterList.size(); i++) {


                    // The else-if chain adds each client at most once. For example, the query
                    // "pun" becomes "PUN", and a client whose city is Pune is added by the last
                    // test even when no earlier field matches.
                    if (filterList.get(i).getCompanyName().toUpperCase().contains(constraint)) {
                        filteredClientModal.add(filterList.get(i));
                    }else if (filterList.get(i).getPhoneNo1().toUpperCase().contains(constraint)) {
                        filteredClientModal.add(filterList.get(i));
                    }else if (filterList.get(i).getAddress().toUpperCase().contains(constraint)) {
                        filteredClientModal.add(filterList.get(i));
                    }else if (filterList.get(i).getCity().toUpperCase().contains(constraint)) {
                        filteredClientModal.add(filterList.get(i));
                    }

                }

                results.count = filteredClientModal.size();
                results.values = filteredClientModal;

        } else {
            // A null or empty query returns the source list object itself, not a copy.
            results.count = filterList.size();
            results.values = filterList;

        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps the adapter's displayed list for the result; this class never changes the source
        // list, so later queries still search every client.
        adapter.albumList =(ArrayList<ClientModal>) results.values;
        adapter.notifyDataSetChanged();

    }
}
