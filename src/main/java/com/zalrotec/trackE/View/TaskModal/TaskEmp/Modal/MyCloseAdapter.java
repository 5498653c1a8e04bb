/*
 * Shows closed tasks as RecyclerView rows built from row_my_close_data, one row per
 * PendingNewModal in modelList, and reports row taps to a listener. getItemCount, onBindViewHolder
 * and the click handler all read modelList directly, so the list the adapter holds is exactly what
 * is shown. SetOnItemClickListener has to be called before the first tap, because the click
 * handler calls the listener without checking it. getFilter builds one MyCloseFilter around the
 * same list and this adapter, then returns that instance on every later call.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal.Filter.MyCloseFilter;

import java.util.ArrayList;

public class MyCloseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Adapter positions map directly to indexes in this list, for binding, counting and click
     * lookup alike.
     */
    public ArrayList<PendingNewModal> modelList;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    MyCloseFilter filter;

    public MyCloseAdapter(Context context, ArrayList<PendingNewModal> modelList) {
        mContext = context;
        this.modelList = modelList;
    }

    /**
     * views task
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTaskName, txtDueDate,txtNoDue, txtPriority,txtAssign;

        public ViewHolder(View itemView) {
            super(itemView);

            // Child views are looked up once per inflated row, so each later bind can reuse them
            // for whatever item the row shows.
            txtTaskName = (TextView) itemView.findViewById(R.id.txtTaskName);
            txtDueDate = (TextView) itemView.findViewById(R.id.txtDueDate);
            txtNoDue = (TextView) itemView.findViewById(R.id.txtNoDue);
            txtPriority = (TextView) itemView.findViewById(R.id.txtPriority);
            txtAssign = (TextView) itemView.findViewById(R.id.txtAssign);

            /**
             * passes a click on the row to the item click listener
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) when the row's item was removed
                    // or the data changed before the next layout pass.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The listener gets the tapped row, its index, and the model at that index,
                    // read at tap time rather than bind time.
                    mItemClickListener.onItemClick(itemView, position, modelList.get(position));
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row correct layout params.
        View view = layoutInflater.inflate(R.layout.row_my_close_data, parent, false);
        return new MyCloseAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The adapter is typed on the base holder, so the cast is guarded; onCreateViewHolder only
        // ever returns this class's holder, so the branch runs for every row.
        if (holder instanceof MyCloseAdapter.ViewHolder) {
            PendingNewModal model = getItem(position);
            MyCloseAdapter.ViewHolder mHolder = (MyCloseAdapter.ViewHolder) holder;

            mHolder.txtTaskName.setText(model.getTaskName());
            mHolder.txtDueDate.setText(model.getStartDate()+" To "+ model.getEndDate());
            mHolder.txtNoDue.setText(model.getIsNoDue());
            mHolder.txtPriority.setText(model.getPriority());
            // A "Self" request shows the word Self; any other type shows who completed it. equals
            // is called on the model's value, so the request type must be non-null.
            if (model.getRequestType().equals("Self"))
                mHolder.txtAssign.setText(model.getRequestType());
            else
                mHolder.txtAssign.setText(model.getCompleteBy());
            mHolder.txtDueDate.setText(model.getDueDate());

            // Every branch sets a color because rows are recycled, and a row would otherwise keep
            // its previous item's color. Matching is exact and case-sensitive, so "Low" gets
            // StatedColorTitle while "low" falls to the title color.
            if (model.getPriority().equals("Urgent"))
                mHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StartedBtn));
            else if (model.getPriority().equals("Medium"))
                mHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColor));
            else if (model.getPriority().equals("High"))
                mHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.CompletedColor));
            else if (model.getPriority().equals("Low"))
                mHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.StatedColorTitle));
            else
                mHolder.txtPriority.setTextColor(mContext.getResources().getColor(R.color.title));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void SetOnItemClickListener(final MyCloseAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * interface for click task
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PendingNewModal modal);
    }


    /**
     * Plain index lookup into modelList, so position must lie between 0 and size minus 1.
     */
    private PendingNewModal getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first call only, so later calls reuse the instance built around
        // the list held at that moment.
        if (filter == null) {
            filter = new MyCloseFilter(modelList, this);
        }
        return filter;
    }
}
