/*
 * Shows completed tasks as rows from row_completed_data, each bound from albumList at the same
 * position, and sends row taps to the TaskClick given in the constructor with the type "View". The
 * constructor also copies the starting items into filteredList. getFilter wraps that copy and this
 * adapter in a single MyCompleFilter made on first use. Binding and the item count read albumList,
 * while the filter is given the copy.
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
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter.MyCompleFilter;

import java.util.ArrayList;

public class MyCompleAdapter extends RecyclerView.Adapter<MyCompleAdapter.MyViewHolder> implements Filterable {

    /**
     * Adapter positions index this list directly for binding, counting and the click lookup.
     */
    public ArrayList<PendingNewModal> albumList;
    Context mContext;
    TaskClick taskClick;
    MyCompleFilter filter;
    /**
     * Filled once in the constructor with the items present then; items added to albumList
     * afterwards do not appear here.
     */
    ArrayList<PendingNewModal> filteredList = new ArrayList<>();


    public MyCompleAdapter(Context context, ArrayList<PendingNewModal> albumList, TaskClick taskClick) {
        this.mContext = context;
        this.albumList = albumList;
        this.taskClick = taskClick;
        // addAll copies the element references into this separate list, so the two lists can
        // change independently.
        filteredList.addAll(albumList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_completed_data, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PendingNewModal admin = albumList.get(position);
        holder.txtTaskName.setText(admin.getTaskName());
        holder.txtNoDue.setText(admin.getIsNoDue());
        holder.txtPriority.setText(admin.getPriority());
        // A "Self" request shows the word Self, otherwise the completer's name; getRequestType
        // must return a non-null value because equals is called on it.
        if (admin.getRequestType().equals("Self"))
            holder.txtAssign.setText(admin.getRequestType());
        else
            holder.txtAssign.setText(admin.getCompleteBy());

        holder.txtDueDate.setText(admin.getDueDate());

        // All five branches set a color so a recycled row never keeps an earlier item's color;
        // comparison is case-sensitive, e.g. "High" gets CompletedColor but "HIGH" gets the title
        // color.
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


    public class MyViewHolder extends RecyclerView.ViewHolder { //holder class for a completed task row

        public TextView txtTaskName, txtDueDate, txtNoDue, txtPriority, txtAssign;
        ImageView ImgEdit, Imgdelete;


        public MyViewHolder(View view) {
            super(view);

            // Views are found once per inflated row and reused on every bind.
            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) view.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) view.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) view.findViewById(R.id.txtPriority);
            txtAssign = (TextView) view.findViewById(R.id.txtAssign);

            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);

            itemView.setOnClickListener(new View.OnClickListener() { //on item click or task view
                @Override
                public void onClick(View view) {
                    // NO_POSITION (-1) means the row no longer matches an item, for example after
                    // removal before layout; returning early avoids albumList.get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The type string lets one callback handle several actions; this adapter only
                    // sends "View", with the row view as the clicked view.
                    taskClick.TaskClick(itemView, position, albumList.get(position), "View");
                }
            });

        }


    }


    public interface TaskClick { //for view task action
        void TaskClick(View view, int pos, PendingNewModal modal, String type);
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every caller shares one filter bound to the copy taken in
        // the constructor.
        if (filter == null) {
            filter = new MyCompleFilter(filteredList,this);
        }
        return filter;
    }
}
