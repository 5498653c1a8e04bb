/*
 * Spinner adapter that shows a list of strings, such as the company names built by AddVisitParent,
 * as plain black text rows.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class CompanyAdapter extends BaseAdapter implements SpinnerAdapter {

    Context mContext;
    /**
     * Held by reference, not copied, so the adapter reads whatever the caller's list contains.
     */
    ArrayList<String> items;

    public CompanyAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView view = new TextView(mContext);
        view.setPadding(8, 8, 8, 8);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(items.get(position));
        view.setTextColor(Color.parseColor("#000000"));
        return view;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(0, 5, 5, 5);
        view.setTextSize(16);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        view.setText(items.get(position));
        view.setTextColor(Color.parseColor("#000000"));

        return view;
    }
}
