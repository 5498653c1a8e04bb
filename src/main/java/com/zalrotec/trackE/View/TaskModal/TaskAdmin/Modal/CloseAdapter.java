/*
 * Binds task rows with a checkbox for a RecyclerView and tracks which tasks are ticked.
 * onCreateViewHolder inflates row_close_data. onBindViewHolder fills the text and priority color
 * from a PendingNewModal and rebinds the checkbox from checkSet, and the holder's click handler
 * reports row taps. A tick change updates checkSet first and then goes to the OnCheckedListener,
 * while a row tap goes to the OnItemClickListener. Both listeners are called without a null check,
 * so they must be registered before the list is shown and touched.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.Filter.CloseFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows tasks with one checkbox per row. Checked state lives in checkSet by task id rather than
 * in the item, so it survives view recycling.
 */
public class CloseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Created lazily by getFilter from the list held at that moment; updateList later replaces
     * modelList without recreating it.
     */
    CloseFilter filter;
    private OnItemClickListener mItemClickListener;
    private OnCheckedListener mOnCheckedListener;

    /**
     * Public, so it can be replaced from outside as well as by updateList; every position lookup
     * for binding, clicks and tick callbacks goes through the current reference.
     */
    public ArrayList<PendingNewModal> modelList;
    private Context mContext;
    /**
     * Holds the task ids of checked rows, so after a search or a list swap each task keeps its
     * own tick.
     */
    private Set<String> checkSet = new HashSet<>();

    public CloseAdapter(Context mContext, ArrayList<PendingNewModal> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    /**
     * Replaces the list reference and redraws every row. checkSet is left as is, so a task that is
     * still in the new list keeps its tick by id.
     */
    public void updateList(ArrayList<PendingNewModal> list) {
        modelList = list;
        notifyDataSetChanged();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_close_data, parent, false);
        ViewHolder rcv = new ViewHolder(itemLayout);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final PendingNewModal mesage = getItem(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.txtTaskName.setText(mesage.getTaskName());
            // Set here for every row, then replaced below by the start date alone when IsNoDue is
            // "Yes"; "No" or any other value keeps this "S To E" range.
            viewHolder.txtDueDate.setText(mesage.getStartDate() + " To " + mesage.getEndDate());
            viewHolder.txtNoDue.setText(mesage.getIsNoDue());
            viewHolder.txtPriority.setText(mesage.getPriority());
            viewHolder.txtAssign.setText(mesage.getCompleteBy());

            // Matches the priority text to a color, case-sensitive; for example "urgent" or an
            // empty priority falls to the final branch and is shown in black.
            if (mesage.getPriority().equals("Urgent")) {
                viewHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
            } else if (mesage.getPriority().equals("High")) {

                viewHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));

            } else if (mesage.getPriority().equals("Medium")) {
                viewHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
            } else if (mesage.getPriority().equals("Low")) {
                viewHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
            } else {
                viewHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            if (mesage.getIsNoDue().equals("No")) {
                viewHolder.txtDueDate.setText(mesage.getStartDate() + " To " + mesage.getEndDate());
            } else if (mesage.getIsNoDue().equals("Yes")) {
                viewHolder.txtDueDate.setText(mesage.getStartDate());
            }

            // The old listener is removed first. Otherwise setChecked on a recycled view would
            // fire the previous row's listener and change checkSet for the wrong task.
            viewHolder.itemCheckList.setOnCheckedChangeListener(null);
            // Ticks the box only when this task id is in checkSet, so a recycled view never shows
            // a tick left by another task.
            viewHolder.itemCheckList.setChecked((checkSet.contains(mesage.getTaskId())));
            viewHolder.itemCheckList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkSet.add(mesage.getTaskId());
                    } else {
                        checkSet.remove(mesage.getTaskId());
                    }
                    // position is the one captured at bind time, and the item is looked up again
                    // from modelList when the box changes, so the callback gets whatever the list
                    // holds at that index then.
                    mOnCheckedListener.onChecked(buttonView, isChecked, position, modelList.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTaskName, txtDueDate, txtNoDue, txtPriority, txtAssign;
        CheckBox itemCheckList;


        public ViewHolder(final View itemView) {
            super(itemView);
            txtTaskName = (TextView) itemView.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) itemView.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) itemView.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) itemView.findViewById(R.id.txtPriority);
            txtAssign = (TextView) itemView.findViewById(R.id.txtAssign);
            itemCheckList = (CheckBox) itemView.findViewById(R.id.check_list);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time, since rows move after inserts or
                    // removals; NO_POSITION means the row is leaving the list, so the tap is
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView, position, modelList.get(position));
                }
            });

        }
    }


    public void SetOnItemClickListener(final CloseAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void SetOnCheckedListener(OnCheckedListener mOnCheckedListener) {
        this.mOnCheckedListener = mOnCheckedListener;
    }

    private PendingNewModal getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public Filter getFilter() {
        // Built once and reused on later calls, so every search runs over the list that was passed
        // at the first call.
        if (filter == null) {
            filter = new CloseFilter(modelList, this);
        }
        return filter;
    }

    /**
     * Receives the row view, its current adapter position and the task at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PendingNewModal model);
    }

    /**
     * Called after checkSet is updated, with the checkbox view and its new checked state.
     */
    public interface OnCheckedListener {
        void onChecked(View view, boolean isChecked, int position, PendingNewModal model);
    }
}
