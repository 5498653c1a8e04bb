/*
 * Binds LeaveModal records to row_leave_data rows in a RecyclerView, showing the date range,
 * reliever, reason, status and applicant name. Row taps are forwarded, with the record and the
 * type "View", to a listener the owner sets through SetOnItemClickListener. The list passed to the
 * constructor is held by reference, so the owner changes the shown rows by changing that list and
 * notifying the adapter.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;

import java.util.ArrayList;

public class LeaveHistoryAdminAdapter extends RecyclerView.Adapter<LeaveHistoryAdminAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<LeaveModal> leaveModals;

    public LeaveHistoryAdminAdapter(Context mContext, ArrayList<LeaveModal> leaveModals) {
        this.mContext = mContext;
        this.leaveModals = leaveModals;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LeaveModal leaveModal = leaveModals.get(position);

        // Both dates appear as the service sent them, joined with " To ".
        holder.txtDate.setText(leaveModal.getFromDate() + " To " + leaveModal.getToDate());
        holder.txtReliverTo.setText(leaveModal.getReliverTo());
        holder.txtReason.setText(leaveModal.getReason());
        holder.txtStatus.setText(leaveModal.getStatus());
        holder.txtApply_by.setText(leaveModal.getUserName());


        // Each of the four statuses Approved, Rejected, Cancelled and Pending hides both the edit
        // and delete icons. The match is exact and case-sensitive.
        if (leaveModal.getStatus().equals("Approved")) {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }

        if (leaveModal.getStatus().equals("Rejected")) {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }
        if (leaveModal.getStatus().equals("Cancelled")) {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }

        if (leaveModal.getStatus().equals("Pending")) {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return leaveModals.size();
    }

    /**
     * Set through SetOnItemClickListener. It must be set before any row is tapped, since the click
     * handler calls it directly.
     */
    private OnItemClickListener mItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate,txtReliverTo,txtReason,txtStatus,txtApply_by;
        ImageView ImgEdit,Imgdelete;
        public MyViewHolder(View view) {
            super(view);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtReliverTo = (TextView) view.findViewById(R.id.txtReliverTo);
            txtReason = (TextView) view.findViewById(R.id.txtReason);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
            txtApply_by = (TextView) view.findViewById(R.id.txtApply_by);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Between a data change and the next layout, getAdapterPosition can give
                        // NO_POSITION for this holder, and such taps are dropped.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The record is looked up at tap time, so it matches the row's current
                        // position rather than the one it was bound at.
                        mItemClickListener.onItemClick(itemView, position, leaveModals.get(position), "View");
                }
            });

        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, LeaveModal leaveModal, String Type);
    }

}
