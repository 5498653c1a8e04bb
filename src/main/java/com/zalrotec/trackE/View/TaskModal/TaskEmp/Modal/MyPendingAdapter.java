/*
 * Shows pending tasks as rows from row_pending_data and routes three kinds of taps through one
 * TaskClick callback, tagged "View", "Edit" or "Delete". Each row binds albumList at the same
 * position. Edit and delete icons appear only for tasks whose request type is "Self", so only
 * those rows can send Edit or Delete. The constructor copies the starting items into the public
 * filteredList. getFilter wraps that copy and this adapter in one MyPendingFilter created on first
 * use.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal;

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
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter.MyPendingFilter;

import java.util.ArrayList;

public class MyPendingAdapter extends RecyclerView.Adapter<MyPendingAdapter.MyViewHolder> implements Filterable {

    public ArrayList<PendingNewModal> albumList;
    Context mContext;
    TaskClick taskClick;
    MyPendingFilter filter;
    /**
     * Public copy of the items present at construction, handed to the filter; later changes to
     * albumList are not reflected here.
     */
    public ArrayList<PendingNewModal> filteredList = new ArrayList<>();


    public MyPendingAdapter(Context mContext, ArrayList<PendingNewModal> albumList, TaskClick taskClick) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.taskClick = taskClick;
        filteredList.addAll(albumList);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_pending_data, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // albumList is indexed directly by adapter position, so binding assumes the list and the
        // adapter count agree.
        PendingNewModal admin = albumList.get(position);
        holder.txtTaskName.setText(admin.getTaskName());
        holder.txtDueDate.setText(admin.getDueDate());
        holder.txtNoDue.setText(admin.getIsNoDue());
        holder.txtPriority.setText(admin.getPriority());
        holder.txtAssign.setText(admin.getAssingBy());

        // Self-requested tasks show both icons and the word Self; other tasks hide them with GONE,
        // which frees their space, and show the assigner. Both branches set visibility because a
        // recycled row would otherwise keep the previous item's icons.
        if (admin.getRequestType().equals("Self")) {
            holder.ImgEdit.setVisibility(View.VISIBLE);
            holder.Imgdelete.setVisibility(View.VISIBLE);
            holder.txtAssign.setText(admin.getRequestType());
        } else {
            holder.ImgEdit.setVisibility(View.GONE);
            holder.Imgdelete.setVisibility(View.GONE);
            holder.txtAssign.setText(admin.getAssingBy());
        }

        // Exact, case-sensitive match: "Urgent" gets StartedBtn, "Medium" StatedColor, and any
        // unmatched value, including an empty string, gets the title color.
        if (admin.getPriority().equals("Urgent"))
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
        else if (admin.getPriority().equals("Medium"))
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
        else if (admin.getPriority().equals("High"))
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));
        else if (admin.getPriority().equals("Low"))
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
        else
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.title));

    }

    @Override
    public int getItemCount() {

        return albumList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTaskName, txtDueDate, txtNoDue, txtPriority, txtAssign;
        ImageView ImgEdit, Imgdelete;


        public MyViewHolder(View view) {
            super(view);

            // Views, including both icons, are looked up once per inflated row so that binding can
            // reuse them.
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) view.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) view.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) view.findViewById(R.id.txtPriority);
            txtAssign = (TextView) view.findViewById(R.id.txtAssign);

            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);

            /**
             * for item click for view task
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose item was removed, or whose data changed before layout,
                    // reports NO_POSITION (-1); returning keeps albumList.get from failing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    taskClick.TaskClick(itemView, position, albumList.get(position), "View");
                }
            });
            // The callback receives the tapped icon rather than the row. It fires only on Self
            // rows, because a GONE view receives no touches.
            ImgEdit.setOnClickListener(new View.OnClickListener() {//for edit task
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The model is read at tap time by current position, so it matches the row
                    // even after items above it moved.
                    taskClick.TaskClick(view, position, albumList.get(position), "Edit");
                }
            });
            // Same position guard as edit; the receiver tells delete from edit only by the
            // "Delete" type string.
            Imgdelete.setOnClickListener(new View.OnClickListener() { //for delete task
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    taskClick.TaskClick(view, position, albumList.get(position), "Delete");
                }
            });
        }

    }

    /**
     * for click item task
     */
    public interface TaskClick {
        /**
         * type is "View" for a row tap, "Edit" or "Delete" for the icons; pos is the adapter
         * position at tap time.
         */
        void TaskClick(View view, int pos, PendingNewModal modal, String type);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built on first call and reused afterwards, so the filter always works on the
            // constructor's copy.
            filter = new MyPendingFilter(filteredList,this);
        }
        return filter;
    }
}
