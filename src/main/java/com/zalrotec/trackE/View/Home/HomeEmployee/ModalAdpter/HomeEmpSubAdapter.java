/*
 * Renders a mixed list of HomeSubModal entries as leave, visit or task rows, chosen by each
 * entry's view type, and forwards taps with a label naming the row kind. getItemViewType turns the
 * entry's type into a numeric code. onCreateViewHolder compares that code with the HomeModal
 * constants to pick a layout and holder. onBindViewHolder then switches on the entry's own type
 * again and casts the holder to match. Leave and task holders attach their click handlers once, at
 * creation, while visit rows get a new handler on each bind; task rows are coloured by priority
 * through setBackDrawable.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public class HomeEmpSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Shared by binding and by the leave and task click handlers, which all index into this same
     * list, so changes to it must be announced to the adapter before the next layout.
     */
    private ArrayList<HomeSubModal> mApps;
    /**
     * Set only through SetOnItemClickListener and called directly from every click handler, with
     * no null check, so it must be set before rows are tapped.
     */
    OnItemClickListener mItemClickListener;


    public HomeEmpSubAdapter(Context mContext, ArrayList<HomeSubModal> mApps) {
        this.mContext = mContext;
        this.mApps = mApps;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeSubModal object, String action);
    }

    // View types: 0 = visit, 2 = leave, 3 = task
    @Override
    public int getItemViewType(int position) {
        int type = mApps.get(position).getViewType();
        switch (type) {
            case HomeModal.LEAVE:
                return 2;
            case HomeModal.VISIT:
                return 0;
            case HomeModal.TASKNEW:
                return 3;
        }

        // An entry whose type matches none of the three cases gets -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case HomeModal.LEAVE:
                View layoutView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_emp_home_sub, viewGroup, false);
                return new LeaveHolder(layoutView1);
            case HomeModal.VISIT:
                View layoutView2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_emp_home_visit, viewGroup, false);
                return new VisitHolder(layoutView2);
            case HomeModal.TASKNEW:
                View layoutView3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_emp_home_task_new, viewGroup, false);
                return new TaskNewHolder(layoutView3);
        }


        // Any view type that matches none of the three constants yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final HomeSubModal employeModal = mApps.get(i);
        // A null entry is skipped, so a recycled holder keeps whatever it showed last.
        if (employeModal != null) {
            switch (employeModal.getViewType()) {
                case HomeModal.LEAVE:
                    // The cast relies on the holder built for this position's view type being a
                    // LeaveHolder; the entry's getViewType is read again here, not the holder's
                    // type.
                    LeaveHolder employee = (LeaveHolder) viewHolder;
                    employee.txtFrom.setText(employeModal.getLeaveFromDate());
                    employee.txtTo.setText(employeModal.getLeaveToDate());
                    employee.txtReson.setText(employeModal.getLeaveReason());
                    break;
                case HomeModal.VISIT:
                    VisitHolder visitHolder = (VisitHolder) viewHolder;
                    // Shows the first character of the company name, upper-cased, as an initial,
                    // for example "acme" shows "A"; the name must be non-empty or substring
                    // throws.
                    visitHolder.txtTitle.setText(employeModal.getVisitCompanyName().substring(0, 1).toUpperCase());
                    visitHolder.txtName.setText(employeModal.getVisitCompanyName());
                    visitHolder.txtStatus.setText(employeModal.getVisitSatus());

                    // A new listener is attached on every bind and keeps the bind-time index i and
                    // entry, so a tap reports the position from the last bind rather than from
                    // getAdapterPosition.
                    visitHolder.LinClickItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mItemClickListener.onItemClick(i, employeModal, "Visit");
                        }
                    });

                    break;
                case HomeModal.TASKNEW:
                    TaskNewHolder task = (TaskNewHolder) viewHolder;
                    // Same initial rule as visit rows: the task name must be non-empty, and for
                    // example "report" shows "R".
                    task.txtTitle.setText(employeModal.getTaskName().substring(0, 1).toUpperCase());
                    task.txtTaskName.setText(employeModal.getTaskName());
                    task.txtFrom.setText(employeModal.getTaskStartDate());
                    // For "No" the label is cleared and the end date is shown. Any other value,
                    // for example "Yes", shows the "No Due" label and puts that flag text itself
                    // where the end date would be.
                    if (employeModal.getTaskIsNoDue().equals("No")) {
                        task.txtToNo.setText("");
                        task.txtTo.setText(employeModal.getTaskEndDate());
                    } else {
                        task.txtToNo.setText("No Due");
                        task.txtTo.setText(employeModal.getTaskIsNoDue());

                    }

                    // The employee section is hidden on every task bind.
                    task.LinEmpShow.setVisibility(View.GONE);

                    task.txtPriority.setText(employeModal.getTaskPriority());

                    // Priority matching is exact and case-sensitive: Urgent uses home3, Medium
                    // home4, High home6 and Low home2. Anything else, such as "urgent" or "",
                    // falls to home1 and the title colour.
                    if (employeModal.getTaskPriority().equals("Urgent")) {
                        task.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
                        setBackDrawable(task.txtBackColor, R.drawable.home3);

                        task.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home3text));

                    } else if (employeModal.getTaskPriority().equals("Medium")) {
                        task.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
                        setBackDrawable(task.txtBackColor, R.drawable.home4);
                        task.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home4text));
                    } else if (employeModal.getTaskPriority().equals("High")) {
                        task.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));
                        setBackDrawable(task.txtBackColor, R.drawable.home6);
                        task.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home6text));
                    } else if (employeModal.getTaskPriority().equals("Low")) {
                        task.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
                        setBackDrawable(task.txtBackColor, R.drawable.home2);
                        task.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home2text));
                    } else {
                        task.txtPriority.setTextColor(mContext.getResources().getColor(R.color.title));
                        setBackDrawable(task.txtBackColor, R.drawable.home1);
                        task.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home1text));
                    }
                    break;
            }

        }

    }

    /**
     * Sets a drawable resource as the TextView's background, picking the call that exists on the
     * running Android version.
     */
    public void setBackDrawable(TextView mTextView, int drawable) {
        // View.setBackground only exists from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            mTextView.setBackgroundDrawable(mContext.getResources().getDrawable(drawable));
        } else {
            mTextView.setBackground(mContext.getResources().getDrawable(drawable));
        }
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Holds a visit row's views; its click handler is set in onBindViewHolder, not here.
     */
    public class VisitHolder extends RecyclerView.ViewHolder {
        //Title Text Name
        public TextView txtTitle;
        //Custom Name
        public TextView txtName, txtStatus;
        //Back Color Text
        public TextView txtBackColor;

        LinearLayout LinClickItem;

        public VisitHolder(final View itemView) {
            super(itemView);

            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtBackColor = (TextView) itemView.findViewById(R.id.txtBackColor);
            LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);

        }
    }


    /**
     * Holds a leave row's views and attaches its click handler once, at creation.
     */
    public class LeaveHolder extends RecyclerView.ViewHolder {
        //Leave Text
        public TextView txtFrom, txtTo, txtReson;

        LinearLayout LinClickItem;


        public LeaveHolder(final View itemView) {
            super(itemView);

            txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            txtTo = (TextView) itemView.findViewById(R.id.txtTo);
            txtReson = (TextView) itemView.findViewById(R.id.txtReson);


            LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);

            LinClickItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while the row has no adapter position, for example during removal, is
                    // ignored rather than indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looks the item up by the current position, so the report stays correct after
                    // items move without a rebind.
                    mItemClickListener.onItemClick(position, mApps.get(position), "Leave");
                }
            });
        }
    }

    /**
     * Holds a task row's views; like LeaveHolder, its click handler is bound once and resolves the
     * item from the current adapter position.
     */
    public class TaskNewHolder extends RecyclerView.ViewHolder {

        //No Due
        public TextView txtToNo;

        //Title Text Name
        public TextView txtTitle;
        //Task Name
        public TextView txtTaskName;
        //Task Text
        public TextView txtFrom, txtTo;
        //Priority Text
        public TextView txtPriority;
        //Back Color Text
        public TextView txtBackColor;

        LinearLayout LinClickItem;
        LinearLayout LinEmpShow;

        public TaskNewHolder(final View itemView) {
            super(itemView);

            this.txtToNo = (TextView) itemView.findViewById(R.id.txtToNo);
            this.txtTaskName = (TextView) itemView.findViewById(R.id.txtTaskName);
            this.txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            this.txtTo = (TextView) itemView.findViewById(R.id.txtTo);
            this.txtPriority = (TextView) itemView.findViewById(R.id.txtPriority);
            this.txtBackColor = (TextView) itemView.findViewById(R.id.txtBackColor);
            this.txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);

            this.LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);
            this.LinEmpShow = (LinearLayout) itemView.findViewById(R.id.LinEmpShow);

            LinClickItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reports the tap with the action label "Task", so one listener can tell task
                    // taps from leave and visit taps.
                    mItemClickListener.onItemClick(position, mApps.get(position), "Task");
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
