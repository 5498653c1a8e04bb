/*
 * Shows pending tasks in a RecyclerView using row_pending_data and routes three actions per row to
 * one OnItemClickListener. Each row shows the name, the assigner, a priority colored by level, and
 * a due-date text picked by IsNoDue. The row, the edit icon and the delete icon each call the
 * listener with the task at the tapped position and a type string of "View", "Edit" or "Delete".
 * The listener must therefore be set through SetOnItemClickListener before any tap. Searching goes
 * to a PendingFilter built over filteredList, a copy taken at construction.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.PendingFilter;

import java.util.ArrayList;

public class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    /**
     * Public copy of albumList's items made in the constructor; the adapter never writes to it
     * again, while binding and clicks use albumList.
     */
    public ArrayList<PendingNewModal> filteredList = new ArrayList<PendingNewModal>();

    PendingFilter filter;
    private OnItemClickListener mItemClickListener;
    public ArrayList<PendingNewModal> albumList;


    /**
     * Type tells the caller which control was tapped: "View" for the row, "Edit" or "Delete" for
     * the icons.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PendingNewModal model, String Type);
    }


    public PendingAdapter(Context mContext, ArrayList<PendingNewModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        filteredList.addAll(albumList);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTaskName, txtDueDate, txtNoDue, txtPriority, txtAssign;
        ImageView ImgEdit, Imgdelete;

        public MyViewHolder(View view) {
            super(view);
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) view.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) view.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) view.findViewById(R.id.txtPriority);
            txtAssign = (TextView) view.findViewById(R.id.txtAssign);
            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler reads the position at tap time, since the row may have moved
                    // after binding; NO_POSITION means the row is being removed, so the tap is
                    // dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "View");

                }
            });

            ImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // itemView, not the icon, is passed as the view, so the caller gets the whole
                    // row for every type.
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "Edit");

                }
            });

            Imgdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "Delete");

                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pending_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PendingNewModal album = albumList.get(position);
        holder.txtTaskName.setText(album.getTaskName());
        holder.txtNoDue.setText(album.getIsNoDue());
        // Logs each bound priority at error level under the tag Priority.
        Log.e("Priority", "::" + album.getPriority());

        holder.txtPriority.setText(album.getPriority());
        // This list shows who assigned the task, while the completed and closed lists show who
        // completed it.
        holder.txtAssign.setText(album.getAssingBy());

        // Case-sensitive: for example "high" in lower case falls through to black.
        if (album.getPriority().equals("Urgent")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
        } else if (album.getPriority().equals("High")) {

            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));

        } else if (album.getPriority().equals("Medium")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
        } else if (album.getPriority().equals("Low")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
        } else {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Unlike the other task adapters, the due-date text is set only here, so an IsNoDue other
        // than "No" or "Yes" leaves whatever text the view held from its layout or an earlier
        // binding.
        if (album.getIsNoDue().equals("No")) {
            holder.txtDueDate.setText(album.getStartDate() + " To " + album.getEndDate());
        } else if (album.getIsNoDue().equals("Yes")) {
            holder.txtDueDate.setText(album.getStartDate());
        }


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, and bound to the filteredList snapshot.
        if (filter == null) {
            filter = new PendingFilter(filteredList, this);
        }
        return filter;
    }

    public void SetOnItemClickListener(final PendingAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
