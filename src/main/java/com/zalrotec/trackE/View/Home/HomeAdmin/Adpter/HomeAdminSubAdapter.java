/*
 * Fills an admin home RecyclerView from a list of HomeSubModal items, drawing each item as one of
 * four row kinds: a visit, a leave, a new task, or a "view all" row for visits, tasks or leaves.
 * Each item's view type picks the layout and holder in onCreateViewHolder and the binding branch
 * in onBindViewHolder. Every tap goes to the one OnItemClickListener set through
 * SetOnItemClickListener. The listener receives the second list given to the constructor, the
 * tapped item, a type string, and "Single" or "ViewAll" to tell a single-item tap from a view-all
 * tap.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.Adpter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public class HomeAdminSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for all row taps; it is read without a null check inside each click handler, so
     * SetOnItemClickListener must be called before the user can tap a row.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Rows actually shown; its size, item types and contents drive getItemCount, getItemViewType
     * and onBindViewHolder.
     */
    private ArrayList<HomeSubModal> mApps;
    Context mContext;
    /**
     * Not drawn by the adapter; it is only handed, unchanged, as the first argument of every
     * onItemClick call.
     */
    private ArrayList<HomeSubModal> homeSubAllModals;

    /**
     * type is "Visit", "Task" or "Leave" and All is "Single" for a tap on one item or "ViewAll"
     * for a tap on a view-all row.
     */
    public interface OnItemClickListener {
        public void onItemClick(ArrayList<HomeSubModal> mApps1, HomeSubModal object, String type, String All);
    }

    /**
     * Both lists are stored by reference, so changes the caller makes to them later are seen here
     * once the RecyclerView rebinds.
     */
    public HomeAdminSubAdapter(Context context, ArrayList<HomeSubModal> apps, ArrayList<HomeSubModal> homeSubAllModals) {
        this.mContext = context;
        this.mApps = apps;
        this.homeSubAllModals = homeSubAllModals;
    }

    /**
     * Maps the item's HomeModal type to 0, 1, 2 or 3 for visit, view-all, leave and new task, and
     * returns -1 for any other type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mApps.get(position).getViewType()) {
            case HomeModal.VISIT:
                return 0;
            case HomeModal.VIEWALL:
                return 1;
            case HomeModal.LEAVE:
                return 2;
            case HomeModal.TASKNEW:
                return 3;
        }
        return -1;
    }

    /**
     * Matches viewType against the HomeModal constants to pick both the layout and the holder
     * class, so each holder is built from the layout its field lookups expect; any other value
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HomeModal.VISIT:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_emp_home_visit, parent, false);
                return new VisitHolder(view);
            case HomeModal.VIEWALL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_emp_home_task, parent, false);
                return new ViewAllHolder(view);
            case HomeModal.LEAVE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_admin_home_sub, parent, false);
                return new LeaveHolder(view);
            case HomeModal.TASKNEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_emp_home_task_new, parent, false);
                return new TaskNewHolder(view);
        }

        return null;
    }

    /**
     * Switches on the item's own view type again and casts the holder to match, so each row's type
     * must pair with the holder made for it. A null item leaves the recycled row as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final HomeSubModal object = mApps.get(position);
        if (object != null) {
            switch (object.getViewType()) {
                case HomeModal.VISIT:
                    VisitHolder uholder = (VisitHolder) holder;
                    // The title letter is the first character of the company name upper-cased, so
                    // the name must be non-empty or substring throws; for example "acme" shows
                    // "A".
                    uholder.txtTitle.setText(object.getVisitCompanyName().substring(0, 1).toUpperCase());
                    uholder.txtName.setText(object.getVisitCompanyName());
                    uholder.txtStatus.setText(object.getVisitSatus());

                    // Set on every bind because the employee block belongs to the admin view of a
                    // visit row.
                    uholder.LinEmpShow.setVisibility(View.VISIBLE);

                    uholder.txtEmpName.setText(object.getVisitUserName());

                    // The handler captures this bind's position and reads mApps again when tapped,
                    // so it reports whatever item is at that index at click time.
                    uholder.LinClickItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Visit", "Single");
                        }
                    });

                    break;
                case HomeModal.VIEWALL:
                    ViewAllHolder holder_all = (ViewAllHolder) holder;
                    holder_all.txtViewAllInof.setText(object.getAction());

                    // Only "Visit", "Task" and "Leave" change the icon area; any other action text
                    // keeps whatever visibility and icon the recycled holder last had.
                    if (object.getAction().equals("Visit")) {
                        holder_all.imageView.setVisibility(View.VISIBLE);
                        holder_all.ImageBackColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_visit_main));
                        // Padding is in pixels; the visit icon gets 15 on each side and the task
                        // icon 30, so the two icons show at different sizes in the same frame.
                        holder_all.ImageBackColor.setPadding(15, 15, 15, 15);
                    } else if (object.getAction().equals("Task")) {
                        holder_all.imageView.setVisibility(View.VISIBLE);
                        holder_all.ImageBackColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tasks_main));
                        holder_all.ImageBackColor.setPadding(30, 30, 30, 30);

                    } else if (object.getAction().equals("Leave")) {
                        holder_all.imageView.setVisibility(View.GONE);
                    }

                    holder_all.LinClickItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only these three action strings raise a callback; a view-all row
                            // with any other action does nothing when tapped.
                            if (object.getAction().equals("Visit")) {
                                mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Visit", "ViewAll");
                            } else if (object.getAction().equals("Task")) {
                                mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Task", "ViewAll");
                            } else if (object.getAction().equals("Leave")) {
                                mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Leave", "ViewAll");
                            }
                        }
                    });
                    break;
                case HomeModal.LEAVE:
                    LeaveHolder holderLeave = (LeaveHolder) holder;
                    holderLeave.txtFrom.setText(object.getLeaveFromDate());
                    holderLeave.txtTo.setText(object.getLeaveToDate());
                    holderLeave.txtReson.setText(object.getLeaveReason());

                    holderLeave.txtEmpName.setText(object.getLeaveUserName());

                    holderLeave.LinClickItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Leave", "Single");
                        }
                    });

                    break;
                case HomeModal.TASKNEW:
                    TaskNewHolder holder1 = (TaskNewHolder) holder;
                    // Same non-empty rule as the visit title: "report" shows "R".
                    holder1.txtTitle.setText(object.getTaskName().substring(0, 1).toUpperCase());
                    holder1.txtTaskName.setText(object.getTaskName());
                    holder1.txtEmpName.setText(object.getTaskUserName());
                    holder1.txtFrom.setText(object.getTaskStartDate());
                    holder1.txtTo.setText(object.getTaskEndDate());
                    holder1.txtPriority.setText(object.getTaskPriority());

                    // "No" means the task has a due date: the label read from the layout in the
                    // holder's constructor is put back, which matters when a recycled holder last
                    // showed "No Due". Any other value shows "No Due" and writes that value itself
                    // into txtTo, replacing the end date set just above.
                    if (object.getTaskIsNoDue().equals("No")) {
                        holder1.txtToNo.setText(holder1.txtToNoText);
                        holder1.txtTo.setText(object.getTaskEndDate());
                    } else {
                        holder1.txtToNo.setText("No Due");
                        holder1.txtTo.setText(object.getTaskIsNoDue());
                    }

                    // Each priority sets the priority color, the letter background and the title
                    // color together, so a recycled row never keeps another priority's styling.
                    // For example, "High" gives CompletedColor, home6 and home6text; an unknown
                    // priority falls to the title, home1 and home1text group.
                    if (object.getTaskPriority().equals("Urgent")) {
                        holder1.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
                        setBackDrawable(holder1.txtBackColor, R.drawable.home3);
                        holder1.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home3text));
                    } else if (object.getTaskPriority().equals("Medium")) {
                        holder1.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
                        setBackDrawable(holder1.txtBackColor, R.drawable.home4);
                        holder1.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home4text));
                    } else if (object.getTaskPriority().equals("High")) {
                        holder1.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));
                        setBackDrawable(holder1.txtBackColor, R.drawable.home6);
                        holder1.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home6text));
                    } else if (object.getTaskPriority().equals("Low")) {
                        holder1.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
                        setBackDrawable(holder1.txtBackColor, R.drawable.home2);
                        holder1.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home2text));
                    } else {
                        holder1.txtPriority.setTextColor(mContext.getResources().getColor(R.color.title));
                        setBackDrawable(holder1.txtBackColor, R.drawable.home1);
                        holder1.txtTitle.setTextColor(mContext.getResources().getColor(R.color.home1text));
                    }

                    holder1.LinClickItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.onItemClick(homeSubAllModals, mApps.get(position), "Task", "Single");
                        }
                    });

                    break;
            }

        }
    }

    /**
     * setBackground exists only from API level 16, so older devices use the older
     * setBackgroundDrawable; both apply the same drawable to the letter badge.
     */
    public void setBackDrawable(TextView txtBackColor, int resId) {
        if (Build.VERSION.SDK_INT < 16) {
            txtBackColor.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        } else {
            txtBackColor.setBackground(mContext.getResources().getDrawable(resId));
        }
    }

    /**
     * Counts mApps only; homeSubAllModals has no effect on how many rows appear.
     */
    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Holds the views of a visit row, looked up once when the row is created so binding does no
     * lookups.
     */
    public class VisitHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtName;
        public TextView txtStatus;
        public TextView txtBackColor;
        LinearLayout LinEmpShow;
        LinearLayout LinClickItem;
        public TextView txtEmpName;

        public VisitHolder(View itemView) {
            super(itemView);

            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtBackColor = (TextView) itemView.findViewById(R.id.txtBackColor);
            LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);
            LinEmpShow = (LinearLayout) itemView.findViewById(R.id.LinEmpShow);
            txtEmpName = (TextView) itemView.findViewById(R.id.txtEmpName);
        }
    }

    /**
     * Holds the views of a view-all row. The click target here is a RelativeLayout, unlike the
     * LinearLayout in the other holders, so the ids must resolve to those types in the view-all
     * layout.
     */
    public class ViewAllHolder extends RecyclerView.ViewHolder {
        public TextView txtViewAllInof;
        RelativeLayout LinClickItem;
        ImageView ImageBackColor;
        RelativeLayout imageView;

        public ViewAllHolder(View itemView) {
            super(itemView);

            txtViewAllInof = (TextView) itemView.findViewById(R.id.txtViewAllInof);
            imageView = (RelativeLayout) itemView.findViewById(R.id.imageView);
            ImageBackColor = (ImageView) itemView.findViewById(R.id.ImageBackColor);
            LinClickItem = (RelativeLayout) itemView.findViewById(R.id.LinClickItem);

        }
    }

    /**
     * Holds the views of a new-task row, plus the due label's first text from the layout.
     */
    public class TaskNewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtTaskName;
        LinearLayout LinClickItem;
        public TextView txtEmpName;
        public TextView txtFrom;
        public TextView txtToNo;
        CharSequence txtToNoText;
        public TextView txtTo;
        public TextView txtPriority;
        public TextView txtBackColor;

        public TaskNewHolder(View itemView) {
            super(itemView);

            txtToNo = (TextView) itemView.findViewById(R.id.txtToNo);
            // Saved before any bind changes the label, so onBindViewHolder can restore it after
            // the same holder has shown "No Due".
            txtToNoText = txtToNo.getText();
            txtTaskName = (TextView) itemView.findViewById(R.id.txtTaskName);
            txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            txtTo = (TextView) itemView.findViewById(R.id.txtTo);
            txtPriority = (TextView) itemView.findViewById(R.id.txtPriority);
            txtBackColor = (TextView) itemView.findViewById(R.id.txtBackColor);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);
            txtEmpName = (TextView) itemView.findViewById(R.id.txtEmpName);
        }
    }


    /**
     * Holds the views of an admin leave row: dates, reason and employee name.
     */
    public class LeaveHolder extends RecyclerView.ViewHolder {
        public TextView txtTo;
        public TextView txtFrom;
        public TextView txtReson;
        LinearLayout LinClickItem;
        public TextView txtEmpName;

        public LeaveHolder(View itemView) {
            super(itemView);
            txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            txtTo = (TextView) itemView.findViewById(R.id.txtTo);
            txtReson = (TextView) itemView.findViewById(R.id.txtReson);
            LinClickItem = (LinearLayout) itemView.findViewById(R.id.LinClickItem);
            txtEmpName = (TextView) itemView.findViewById(R.id.txtEmpName);

        }
    }


    /**
     * Replaces any earlier listener. Rows bound before this call still read the field when tapped,
     * so they use the new listener.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
