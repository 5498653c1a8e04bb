/*
 * Shows a list of CallTypeModal items in a RecyclerView, one row_call_type row per item, with
 * name, address, mobile and call type. The constructor keeps the caller's list as albumList and
 * copies its items into filteredList. Row count and binding both read albumList. In each row,
 * tapping the address expands or collapses it, and tapping the row starts CallVisitActivity.
 * getFilter builds one CallTypeFilter over filteredList and this adapter on first use, then
 * returns that same instance.
 */
package com.zalrotec.trackE.View.Call.CallList.Fragment.Modal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Call.CallVisit.CallVisitActivity;

import java.util.ArrayList;

public class CallTypeAdapter extends RecyclerView.Adapter<CallTypeAdapter.MyViewHolder> implements Filterable{

    Context mContext;
    public ArrayList<CallTypeModal> albumList;

    CallTypeFilter filter;
    /**
     * A separate list that gets the same elements at construction, so later adds or removes on
     * albumList do not show up here.
     */
    public ArrayList<CallTypeModal> filteredList = new ArrayList<>();

    public CallTypeAdapter(Context mContext, ArrayList<CallTypeModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.filteredList.addAll(albumList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row XML's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_call_type, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Looks up its views once per inflated row and attaches listeners here rather than in
     * onBindViewHolder, so a recycled row keeps a single listener of each kind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName ,txtMobile,txtCallType;
        ExpandableTextView txtExpanAddress;
        ImageView ImgEdit,Imgdelete;
        public MyViewHolder(View view) {
            super(view);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtExpanAddress = (ExpandableTextView) view.findViewById(R.id.txtExpanAddress);
            txtMobile = (TextView) view.findViewById(R.id.txtMobile);
            txtCallType = (TextView) view.findViewById(R.id.txtCallType);

            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
            // The expand/collapse toggle goes on the address view alone, so a tap there toggles
            // it.
            ExpanView(txtExpanAddress);
            // A tap on a call opens its visit list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras, so the activity opened is the same whichever
                    // row is tapped.
                    mContext.startActivity(new Intent(mContext, CallVisitActivity.class));
                }
            });
        }



    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position runs from 0 to getItemCount() - 1, which is albumList's size, so the lookup
        // stays in range.
        final CallTypeModal album = albumList.get(position);
        holder.txtName.setText(album.getName());
        holder.txtExpanAddress.setText(album.getAddress());
        holder.txtMobile.setText(album.getMobile());
        holder.txtCallType.setText(album.getCallTyep());

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public ArrayList<CallTypeModal> getListArray()
    {
        return albumList;
    }

    /**
     * Gives the view a click listener that collapses it when expanded and expands it otherwise;
     * the parameter is final so the anonymous listener can read its state.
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

    @Override
    public Filter getFilter() {
        // The filter is created once and reused, and it holds the filteredList object itself
        // rather than a snapshot of it.
        if (filter == null) {
            filter = new CallTypeFilter(filteredList, this);
        }

        return filter;
    }

}
