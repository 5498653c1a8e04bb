/*
 * Lists one visit type's TrackDetailModal entries, one row each, and reports a tapped entry
 * through its OnItemClickListener. getItemViewType maps each entry's view-type code to a row type,
 * onCreateViewHolder inflates a row for that type, and onBindViewHolder writes the date, company,
 * distance and times into the holder's views. The list is kept by reference, not copied, so
 * changes to it appear only after the adapter is notified.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class VisitDetailAdapter extends RecyclerView.Adapter {
    ArrayList<TrackDetailModal> itemModels;
    Context mContext;
    OnItemClickListener  mItemClickListener;
    public VisitDetailAdapter(Context mContext, ArrayList<TrackDetailModal> itemModels) {
        this.itemModels = itemModels;
        this.mContext = mContext;

    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing here.
        return itemModels == null ? 0 : itemModels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(TrackDetailModal modal);
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * These codes match TrackDetailModal's constants by value, and the switch below depends on the
     * numbers being the same.
     */
    private  static final int VIEW_TYPE_CLIENT  = 11;

    private  static final int VIEW_TYPE_GENERAL = 22;

    private  static final int VIEW_TYPE_CALL    = 33;


    @Override
    public int getItemViewType(int position) {
        // Any code other than the three known ones, including the default 0, gives view type 0.
        switch (itemModels.get(position).getViewType()) {
            case VIEW_TYPE_CLIENT:
                return VIEW_TYPE_CLIENT;

            case VIEW_TYPE_GENERAL:
                return VIEW_TYPE_GENERAL;

            case VIEW_TYPE_CALL:
                return VIEW_TYPE_CALL;

        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three known types inflate the same row layout and holder; view type 0 matches no
        // branch and gets null.
        if (viewType == VIEW_TYPE_CLIENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_client, parent, false);
            return new ClientHolder(view);
        } else if (viewType == VIEW_TYPE_GENERAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_client, parent, false);
            return new ClientHolder(view);
        } else if (viewType == VIEW_TYPE_CALL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_client, parent, false);
            return new ClientHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TrackDetailModal itemModel = itemModels.get(position);
        // Every row type uses ClientHolder and gets its text set here.
        if (holder instanceof ClientHolder) {
            ((ClientHolder) holder).txtVisitDate.setText(itemModel.getVisitStartDate());
            ((ClientHolder) holder).txtCompany.setText(itemModel.getCompanyName());
            ((ClientHolder) holder).txtDistance.setText(itemModel.getDistance() + " KM");
            // TrackDutation must be non-null at this point. With start "10:00" and end "10:05", an
            // empty duration gives "10:00 To 10:05(1 Min)", while "5 Min" gives "10:00 To 10:05(5
            // Min)".
            if (itemModel.getTrackDutation().isEmpty()) {
                ((ClientHolder) holder).txtDutation.setText(itemModel.getTrackStartTime() + " To " + itemModel.getTrackEndTime() + "(" + "1 Min" + ")");
            } else {
                ((ClientHolder) holder).txtDutation.setText(itemModel.getTrackStartTime() + " To " + itemModel.getTrackEndTime() + "(" + itemModel.getTrackDutation() + ")");
            }

        }

    }




    /**
     * The class is inner, not static, so its click handler can read the adapter's list and
     * listener.
     */
    public class ClientHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtVisitDate)
        TextView txtVisitDate;

        @Bind(R.id.txtCompany)
        TextView txtCompany;

        @Bind(R.id.txtDistance)
        TextView txtDistance;

        @Bind(R.id.txtDutation)
        TextView txtDutation;



        public ClientHolder(View itemView) {
            super(itemView);
            // Fills the four @Bind fields through the matching ViewBinder before the click handler
            // is attached.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is tapped, not when it is bound, so it
                    // follows moves. NO_POSITION means the row is being removed or is not laid out
                    // yet, and the tap is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener must be set before rows can be tapped, because it is called
                    // without a null check.
                    mItemClickListener.onItemClick(itemModels.get(position));

                }
            });
        }


    }


}
