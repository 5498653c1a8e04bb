/*
 * Feeds a RecyclerView with leave entries from a list of HomeSubModal items, one
 * row_leave_all_data row per item. onCreateViewHolder inflates a row, and its holder looks up the
 * three text views and installs a click handler. onBindViewHolder then fills those views from the
 * item at the given position. A click resolves the holder's current adapter position and hands the
 * row view, that position, the matching list item and the flag "View" to the listener stored by
 * SetOnItemClickListener.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public class LeaveAllAdapter extends RecyclerView.Adapter<LeaveAllAdapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference, so getItemCount and the click handler always read the
     * same list the caller passed in.
     */
    public ArrayList<HomeSubModal> albumList;
    Context mContext;
    private OnItemClickListener mItemClickListener;

    public LeaveAllAdapter(Context mcontext, ArrayList<HomeSubModal> albumList) {
        this.mContext = mcontext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_all_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeSubModal Mylist = albumList.get(position);

        // Joins both dates into one line, e.g. from "01/05" and to "03/05" it shows "01/05 To
        // 03/05".
        holder.txtDueDate.setText(Mylist.getLeaveFromDate() + " To " + Mylist.getLeaveToDate());
        holder.txtReson.setText(Mylist.getLeaveReason());
        holder.txtemployee.setText(Mylist.getLeaveUserName());

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HomeSubModal Modalitem, String Flag);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txtReson, txtDueDate, txtemployee;

        public MyViewHolder(View view) {
            super(view);

            txtReson = (TextView) view.findViewById(R.id.txtReson);
            txtDueDate = (TextView) view.findViewById(R.id.txtDueDate);
            txtemployee = (TextView) view.findViewById(R.id.txtemployee);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row no longer maps to a list entry, for example after
                    // removal or during a pending layout, so there is nothing to pass on.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes itemView, the row root, which is the same view the listener was set
                    // on.
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "View");
                }
            });
        }
    }
}
