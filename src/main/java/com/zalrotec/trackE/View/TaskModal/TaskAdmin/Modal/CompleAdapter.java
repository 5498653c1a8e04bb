/*
 * Shows completed tasks in a RecyclerView using row_completed_data and fills each row from a
 * PendingNewModal as the other task lists do: name, completer, a priority colored by level, and a
 * date text that depends on IsNoDue. A tap on a row goes to the CompletedTaks callback given to
 * the constructor, always with the type "View". Searching is handed to a CompleFilter built over
 * filteredList, a copy made at construction, while binding and clicks read albumList.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.CompleFilter;

import java.util.ArrayList;

public class CompleAdapter extends RecyclerView.Adapter<CompleAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    public ArrayList<PendingNewModal> albumList;
    CompletedTaks completedTaks;
    CompleFilter filter;
    /**
     * Holds the items albumList had when the adapter was built; the adapter itself never updates
     * it after the constructor.
     */
    ArrayList<PendingNewModal> filteredList = new ArrayList<PendingNewModal>();


    public interface CompletedTaks {
        void CompleteItemClick(View view, int position, PendingNewModal model, String Type);
    }

    public CompleAdapter(Context mContext, ArrayList<PendingNewModal> albumList, CompletedTaks completedTaks) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.completedTaks = completedTaks;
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
                    // Taken at click time because the row may have moved since binding;
                    // NO_POSITION means the row is being removed, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item comes from albumList at the click position, not from a value
                    // captured when the row was bound.
                    completedTaks.CompleteItemClick(itemView, position, albumList.get(position), "View");
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_completed_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PendingNewModal album = albumList.get(position);
        holder.txtTaskName.setText(album.getTaskName());
        // The range text is written first and replaced below only when IsNoDue is "Yes"; any other
        // value keeps the range.
        holder.txtDueDate.setText(album.getStartDate() + " To " + album.getEndDate());
        holder.txtNoDue.setText(album.getIsNoDue());
        holder.txtPriority.setText(album.getPriority());
        holder.txtAssign.setText(album.getCompleteBy());

        // Case-sensitive: only the exact words Urgent, High, Medium and Low get their own colors,
        // and anything else is black.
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
        // Made on the first call and reused, so it stays bound to filteredList as copied in the
        // constructor.
        if (filter == null) {
            filter = new CompleFilter(filteredList, this);
        }
        return filter;
    }
}
