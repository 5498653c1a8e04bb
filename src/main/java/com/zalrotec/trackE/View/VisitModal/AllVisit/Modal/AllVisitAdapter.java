/*
 * Shows a list of HomeSubModal entries as rows inflated from row_visit_all_data, each showing the
 * visit status, company name and user name, and reports row taps through OnItemClickListener. The
 * list given to the constructor is kept by reference in albumList and read both when binding and
 * when a row is clicked, so a tap hands back the item at the row's current adapter position.
 * SetOnItemClickListener has to be called before any row is tapped, because the click handler
 * calls the listener without a check.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public class AllVisitAdapter extends RecyclerView.Adapter<AllVisitAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Public and shared with the caller; getItemCount reads its size directly, so after changing
     * it the adapter must be notified for the rows to match.
     */
    public ArrayList<HomeSubModal> albumList;
    private OnItemClickListener mItemClickListener;

    public AllVisitAdapter(Context mContext, ArrayList<HomeSubModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, since RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_visit_all_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeSubModal album = albumList.get(position);
        holder.txtStatus.setText(album.getVisitSatus());
        holder.txtCompany.setText(album.getVisitCompanyName());
        holder.txtemployee.setText(album.getVisitUserName());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * This adapter always passes "View" as strtype.
         */
        void onItemClick(View view, int position, HomeSubModal homeSubModal, String strtype);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtStatus, txtCompany, txtemployee;


        public MyViewHolder(View view) {
            super(view);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            txtCompany = (TextView) view.findViewById(R.id.txtCompany);
            txtemployee = (TextView) view.findViewById(R.id.txtemployee);
            // The listener is set once per holder when it is created, not on every bind, so the
            // row's position has to be looked up at click time.
            itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION (-1) is returned while a row is being removed or before layout;
                    // without this return, albumList.get(-1) would throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "View");
                }


            });
        }

    }


}
