/*
 * Shows a list of visit types; each row holds the type's title and a nested list that
 * VisitDetailAdapter builds from that type's TrackDetailModal entries. A tap in a nested list is
 * passed up to this adapter's OnItemClickListener along with the row's visit type name, so the
 * caller learns both the entry and its group.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class VisitTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<VisitTypeModal> modelList;
    Context mContext;
    OnItemClickListener  mItemClickListener;
    public VisitTypeAdapter(Context mContext, ArrayList<VisitTypeModal> modelList){
        this.mContext = mContext;
        this.modelList = modelList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_track_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            final VisitTypeModal model = modelList.get(position);
            ((ViewHolder)holder).txtTitle.setText(model.getVisitType());
            // A new layout manager and nested adapter are created on every bind, so a recycled row
            // always shows the entries of the type now bound to it.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            ((ViewHolder)holder).RecyclerVisitDetail.setLayoutManager(manager);
            ((ViewHolder)holder).RecyclerVisitDetail.setItemAnimator(new DefaultItemAnimator());
            // The nested adapter receives the same list object that the VisitTypeModal holds, not
            // a copy.
            VisitDetailAdapter adapter = new VisitDetailAdapter(mContext,model.getDetailModals());
            ((ViewHolder)holder).RecyclerVisitDetail.setAdapter(adapter);

            adapter.SetOnItemClickListener(new VisitDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TrackDetailModal modal) {
                    // model is the final local from this bind, so the type name sent is the one
                    // this nested list was built for. mItemClickListener must be set before any
                    // tap.
                    mItemClickListener.onItemClick(modal , model.getVisitType());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Unlike in VisitDetailAdapter, a null list is not treated as empty here.
        return modelList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(TrackDetailModal modal , String trackType);
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;

        RecyclerView  RecyclerVisitDetail ;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle   = (TextView)itemView.findViewById(R.id.txtTitle);
            RecyclerVisitDetail   = (RecyclerView)itemView.findViewById(R.id.RecyclerVisitDetail);
        }
    }
}
