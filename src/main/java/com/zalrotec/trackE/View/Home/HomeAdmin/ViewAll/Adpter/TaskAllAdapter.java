/*
 * Feeds a RecyclerView with task entries from a list of HomeSubModal items, one row_task_data row
 * per item. Each row shows the task name, a date text chosen by the due flag, that flag itself,
 * the priority tinted by its value, and the assigned user. Holders look their five text views up
 * once, and onBindViewHolder rewrites them for whichever item the position points to. Clicks go
 * through the holder's current adapter position to the listener stored by SetOnItemClickListener,
 * along with the item and the flag "View".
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

public class TaskAllAdapter extends RecyclerView.Adapter<TaskAllAdapter.MyViewHolder> {
    public ArrayList<HomeSubModal> albumList;
    Context mContext;
    private OnItemClickListener mItemClickListener;

    public TaskAllAdapter(Context mcontext, ArrayList<HomeSubModal> albumList) {
        this.mContext = mcontext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_task_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeSubModal Mylist = albumList.get(position);

        holder.txtTaskName.setText(Mylist.getTaskName());
        // The due flag picks the date text: "No" shows a start-to-end range such as "01/05 To
        // 03/05", while "Yes" shows only the start date. Any other value leaves txtDueDate and
        // txtNoDue as they were, which for a reused holder is the previous item's text.
        if (Mylist.getTaskIsNoDue().equals("No")) {
            holder.txtDueDate.setText(Mylist.getTaskStartDate() + " To " + Mylist.getTaskEndDate());
            holder.txtNoDue.setText(Mylist.getTaskIsNoDue());
        } else if (Mylist.getTaskIsNoDue().equals("Yes")) {
            holder.txtDueDate.setText(Mylist.getTaskStartDate());
            holder.txtNoDue.setText(Mylist.getTaskIsNoDue());
        }
        holder.txtPriority.setText(Mylist.getTaskPriority());
        holder.txtemployee.setText(Mylist.getTaskUserName());

        // Matching is exact and case-sensitive: Urgent maps to StartedBtn, High to CompletedColor,
        // Medium to StatedColor and Low to StatedColorTitle. Anything else, e.g. "urgent", falls
        // to black. Because every branch sets a color, a reused holder never keeps the previous
        // item's tint.
        if (Mylist.getTaskPriority().equals("Urgent")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
        } else if (Mylist.getTaskPriority().equals("High")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));
        } else if (Mylist.getTaskPriority().equals("Medium")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
        } else if (Mylist.getTaskPriority().equals("Low")) {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
        } else {
            holder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public void SetOnItemClickListener(final TaskAllAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HomeSubModal Modalitem, String Flag);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txtTaskName, txtDueDate, txtNoDue, txtPriority, txtemployee;

        public MyViewHolder(View view) {
            super(view);

            txtTaskName = (TextView) view.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) view.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) view.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) view.findViewById(R.id.txtPriority);
            txtemployee = (TextView) view.findViewById(R.id.txtemployee);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose item was removed or whose layout is pending reports
                    // NO_POSITION, so the click is dropped instead of indexing the list with it.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looks the item up by the current position rather than the one it was bound
                    // with, so the listener gets the entry now shown in this row.
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "View");
                }
            });
        }
    }
}
