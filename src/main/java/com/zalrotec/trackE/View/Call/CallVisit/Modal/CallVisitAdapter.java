/*
 * Shows CallVisitModal items in a RecyclerView, one row_call_visit row per item, with its date,
 * time range and status. Row taps are passed to a listener set through SetOnItemClickListener. The
 * click handler looks up the item by the holder's current adapter position, so the reported item
 * matches the row even after the list shifts. albumList is the caller's own list object rather
 * than a copy, and getListArray returns that same list.
 */
package com.zalrotec.trackE.View.Call.CallVisit.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class CallVisitAdapter extends RecyclerView.Adapter<CallVisitAdapter.MyViewHolder>{

    Context mContext;
    public ArrayList<CallVisitModal> albumList;

    /**
     * Stays null until SetOnItemClickListener is called, and the row click handler calls it
     * without a check.
     */
    OnItemClickListener mItemClickListener;
    public CallVisitAdapter(Context mContext, ArrayList<CallVisitModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_call_visit, parent, false);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVisitDate ,txtDuration,txtStatus;
        public MyViewHolder(View view) {
            super(view);
            txtVisitDate = (TextView) view.findViewById(R.id.txtVisitDate);
            txtDuration = (TextView) view.findViewById(R.id.txtDuration);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives NO_POSITION while the holder is being removed or a
                    // data change is waiting for layout, so the tap is dropped in that case
                    // instead of indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes both the item and its position, so the listener does not need to
                    // index the list again.
                    mItemClickListener.onItemClick(
                            albumList.get(position),
                            position);
                }
            });
        }

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The three texts are bound to date, time range and status in that order.
        final CallVisitModal album = albumList.get(position);
        holder.txtVisitDate.setText(album.getVisitDate());
        holder.txtDuration.setText(album.getVisitTime());
        holder.txtStatus.setText(album.getStatus());

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public ArrayList<CallVisitModal> getListArray()
    {
        return albumList;
    }

    public interface OnItemClickListener {
        void onItemClick(CallVisitModal item, int Position);
    }
    /**
     * Gives the view a click listener that collapses it when expanded and expands it otherwise;
     * the parameter is final so the listener can reach it.
     */
    public void ExpanView(final ExpandableTextView view)
    {
        // toggle expanded / collapsed state on click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (view.isExpanded())
                    view.collapse();
                else
                    view.expand();
            }
        });

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
