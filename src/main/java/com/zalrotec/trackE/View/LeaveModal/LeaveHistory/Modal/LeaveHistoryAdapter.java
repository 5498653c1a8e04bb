/*
 * Binds a list of LeaveModal records to row_leave_data rows and sends taps to a single
 * OnItemClickListener. Each tap is tagged "View" for the row, "Edit" for the edit icon and
 * "Delete" for the delete icon. The list passed to the constructor is kept by reference, so the
 * caller's changes show once the adapter is notified. Rows whose status is Approved, Rejected or
 * Cancelled hide both icons, which leaves only the row tap.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.MyViewHolder> {

    ArrayList<LeaveModal> leaveModals;
    /**
     * Must be set through SetOnItemClickListener before any tap, because the click handlers call
     * it without a null check.
     */
    private OnItemClickListener mItemClickListener;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate, txtReliverTo, txtReason, txtStatus,txtApply_by;
        ImageView ImgEdit,Imgdelete;

        public MyViewHolder(View view) {
            super(view);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtReliverTo = (TextView) view.findViewById(R.id.txtReliverTo);
            txtReason = (TextView) view.findViewById(R.id.txtReason);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtApply_by = (TextView) view.findViewById(R.id.txtApply_by);
            ImgEdit=(ImageView)view.findViewById(R.id.ImgEdit);
            Imgdelete=(ImageView)view.findViewById(R.id.Imgdelete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time. NO_POSITION means the row is being removed
                    // or rebound, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView, position, leaveModals.get(position), "View");
                }
            });
        }
    }


    public LeaveHistoryAdapter(Context mContext, ArrayList<LeaveModal> leaveModals) {
        this.mContext = mContext;
        this.leaveModals = leaveModals;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LeaveModal leaveModal = leaveModals.get(position);
        // The text reads from-date, then " To ", then to-date, each exactly as stored in the
        // record.
        holder.txtDate.setText(leaveModal.getFromDate() + " To " + leaveModal.getToDate());
        holder.txtReliverTo.setText(leaveModal.getReliverTo());
        holder.txtReason.setText(leaveModal.getReason());
        holder.txtStatus.setText(leaveModal.getStatus());
        holder.txtApply_by.setText(leaveModal.getUserName());
        // Status is compared case-sensitively with these exact strings. Any other value, such as
        // Pending, leaves the icons as this code last set them.
        if(leaveModal.getStatus().equals("Approved")){
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }
        if(leaveModal.getStatus().equals("Rejected")){
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }
        if(leaveModal.getStatus().equals("Cancelled")) {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
        }
        // Edit and delete pass the position and record captured at bind time, while the row tap
        // reads the position when tapped.
        holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, leaveModal, "Edit");
            }
        });

        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, leaveModal, "Delete");
            }
        });
    }

    @Override
    public int getItemCount() {
        return leaveModals.size();
    }


    /**
     * Replaces any earlier listener. One listener serves all three tap types.
     */
    public void SetOnItemClickListener(final LeaveHistoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives the tapped view, the row position, the row's record, and which control was tapped:
     * "View", "Edit" or "Delete".
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, LeaveModal leaveModal, String type);
    }
}
