/*
 * Shows the stops of a route as a scrolling list: each UserRouteDetailModal in the list fills one
 * row_direction_data row with its company name, name, address, time and status text. RecyclerView
 * asks getItemCount for the row count, inflates rows through onCreateViewHolder, and fills a
 * recycled row for a given position in onBindViewHolder. The list is kept by reference, so entries
 * the caller adds or removes appear after the adapter is notified.
 */
package com.zalrotec.trackE.View.DirectionMap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.View.GPSRoute.Modal.UserRouteDetailModal;

import java.util.ArrayList;

public class DirectionAdapter extends RecyclerView.Adapter<DirectionAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<UserRouteDetailModal> PointRouteArray = new ArrayList<>();
    EMPClick empClick;

    /**
     * Stores the caller's list itself in place of the empty default, so the adapter and the caller
     * share one list.
     */
    public DirectionAdapter(Context mContext, ArrayList<UserRouteDetailModal> PointRouteArray, EMPClick empClick) {
        this.mContext = mContext;
        this.PointRouteArray = PointRouteArray;
        this.empClick=empClick;

    }

    /**
     * Caches the five TextViews of a row once per inflated view, so binding a recycled row only
     * sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCompanyname, txtOnamename,txtAddress,txtVisitTime,txtVisitStatus;

        public MyViewHolder(View view) {
            super(view);
            txtCompanyname = (TextView) view.findViewById(R.id.txtCompanyname);
            txtOnamename = (TextView) view.findViewById(R.id.txtOnamename);
            txtAddress = (TextView) view.findViewById(R.id.txtAddress);
            txtVisitTime = (TextView) view.findViewById(R.id.txtVisitTime);
            txtVisitStatus = (TextView) view.findViewById(R.id.txtVisitStatus);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_direction_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Position indexes straight into the shared list, so the list must not shrink without
        // notifying the adapter.
        final UserRouteDetailModal modalObj = PointRouteArray.get(position);

        holder.txtCompanyname.setText(modalObj.getCompanyName());
        holder.txtOnamename.setText(modalObj.getName());
        holder.txtAddress.setText(modalObj.getAddress());
        holder.txtVisitTime.setText(modalObj.getTime());
        holder.txtVisitStatus.setText(modalObj.getStatus());

    }

    @Override
    public int getItemCount() {
        return PointRouteArray.size();
    }

    public interface EMPClick{
        public void EmployeeClick(EmployeModal modal, String name);
    }
}
