/*
 * RecyclerView adapter that turns a list of AttendanceHistoryModal records into rows of the
 * row_attendance_data layout. Each row shows the formatted date, the weekday and the work status,
 * and shows check-in and check-out times only when they are present.
 */
package com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;

import java.util.ArrayList;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Held by reference, not copied, so the caller and this adapter share one list, and
     * getItemCount and binding always read its current contents.
     */
    ArrayList<AttendanceHistoryModal> albumList;

    /**
     * Caches the five TextViews of one row so that binding does not look them up again for each
     * position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate,txtday,txtCheckIn,txtCheckOut,txtAddendance;


        public MyViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtday = view.findViewById(R.id.txtday);
            txtAddendance = view.findViewById(R.id.txtAddendance);
            txtCheckIn = view.findViewById(R.id.txtCheckIn);
            txtCheckOut = view.findViewById(R.id.txtCheckOut);
        }
    }


    public AttendanceAdapter(Context mContext, ArrayList<AttendanceHistoryModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public AttendanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendance_data, parent, false);

        return new AttendanceAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The same raw date string goes through two UtilFunction formatters, one for the day and
        // month and one for the weekday.
        AttendanceHistoryModal historyModal = albumList.get(position);
        Log.e("historyModal"+position,"::"+historyModal.getAttendanceDate());
        holder.txtDate.setText(UtilFunction.GetDayMonth(historyModal.getAttendanceDate()));
        holder.txtday.setText(UtilFunction.GetDay(historyModal.getAttendanceDate()));
        holder.txtAddendance.setText(historyModal.getWorkStatus());
        // INVISIBLE keeps the view's space in the row. The else branch must set VISIBLE again
        // because a recycled holder may have been hidden for an earlier row. CheckIn and CheckOut
        // must be non-null here, since isEmpty is called on them.
        if (historyModal.getCheckIn().isEmpty()){
            holder.txtCheckIn.setVisibility(View.INVISIBLE);
        }else {
            holder.txtCheckIn.setVisibility(View.VISIBLE);
            holder.txtCheckIn.setText("In : "+historyModal.getCheckIn());
        }
        if (historyModal.getCheckOut().isEmpty()){
            holder.txtCheckOut.setVisibility(View.INVISIBLE);
        }else {
            holder.txtCheckOut.setVisibility(View.VISIBLE);
            holder.txtCheckOut.setText("Out : "+historyModal.getCheckOut());
        }

    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
