/*
 * Spinner adapter over a list of month labels that draws every item as a new TextView built in
 * code. The closed spinner shows white text with a down arrow, and the open dropdown shows black
 * text on each row.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal;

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

public class AttendanceHistoryAdapter extends BaseAdapter implements SpinnerAdapter {
    ArrayList<String> asr;
    Context mContext;

    public AttendanceHistoryAdapter( Context mContext,ArrayList<String> asr) {
        this.asr = asr;
        this.mContext = mContext;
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
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(mContext);
        // Padding is in pixels, and the 18 text size is in sp, the default unit of setTextSize.
        // The wider left padding indents the dropdown rows.
        txt.setPadding(25, 16, 16, 16);
        txt.setTextSize(18f);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(asr.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        TextView txt = new TextView(mContext);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(8, 8, 8, 8);
        txt.setTextSize(18f);

        // Down arrow on the right of the selected month
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);

        txt.setText(asr.get(i));
        // White text for the closed view, matching the white arrow drawable.
        txt.setTextColor(mContext.getResources().getColor(R.color.white));

        return txt;
    }
}
