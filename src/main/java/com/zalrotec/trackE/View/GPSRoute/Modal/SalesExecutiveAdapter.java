/*
 * Spinner adapter that shows a list of strings, such as the employee names with their leading
 * placeholder, as black 16sp text views.
 */
package com.zalrotec.trackE.View.GPSRoute.Modal;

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

public class SalesExecutiveAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up once the
     * adapter is told its data changed.
     */
    ArrayList<String> asr;
    Context mContext;

    public SalesExecutiveAdapter(Context context, ArrayList<String> apr) {
        asr = apr;
        mContext = context;
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow an item if the list is reordered.
        return i;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // A fresh TextView is built on each call; the recycled view argument is ignored.
        TextView txt = new TextView(mContext);
        txt.setPadding(8, 8, 8, 8);
        txt.setTextSize(16);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(asr.get(position));

        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView txt = new TextView(mContext);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(0, 5, 5, 5);
        txt.setTextSize(16);
        // The closed spinner shows a down-arrow drawable on its right edge, which the drop-down
        // rows omit.
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        txt.setText(asr.get(position));

        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }
}
