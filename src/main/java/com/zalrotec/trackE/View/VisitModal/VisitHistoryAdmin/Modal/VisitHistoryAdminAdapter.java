/*
 * Binds a list of VisitDetailAdminModal records to RecyclerView rows, one row per visit, styling
 * each row by its status string. Taps on a row or its map icon go to a listener registered with
 * SetOnItemClickListener. A login preferences file, opened in the constructor, is read during
 * binding to decide whether visited rows show the map icon. Rows come from albumList, the list
 * passed in, while getFilter builds its filter over filteredList, a copy taken at construction.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class VisitHistoryAdminAdapter extends RecyclerView.Adapter<VisitHistoryAdminAdapter.MyViewHolder> implements Filterable {

    /**
     * The list passed in, kept by reference; binding, getItemCount and both click paths all index
     * into it.
     */
    ArrayList<VisitDetailAdminModal> albumList;
    Context mContext;
    /**
     * Filled once in the constructor with the items albumList held then; later changes to
     * albumList are not copied here.
     */
    ArrayList<VisitDetailAdminModal> filteredList = new ArrayList<VisitDetailAdminModal>();
    VisitHistoryAdminFilter filter;
    OnItemClickListener mItemClickListener;
    SharedPreferences PrefLogin;

    public VisitHistoryAdminAdapter(Context mContext, ArrayList<VisitDetailAdminModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.filteredList.addAll(albumList);
        // This is the same preferences file the parent class uses; binding reads only the
        // IsVisitDistance flag from it.
        PrefLogin = this.mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_visit_histoty_admin, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        VisitDetailAdminModal visitModal = albumList.get(position);


        holder.txtvisitedCompany.setText(visitModal.getCompanyName());
        holder.txtVisitedDate.setText(visitModal.getVisitPlanDate());
        holder.txtVisitin.setText(visitModal.getStartTime());
        holder.txtVisitOut.setText(visitModal.getEndTime());
        holder.txtvisitedBy.setText(visitModal.getOwnerName());
        holder.Status.setText(visitModal.getStatus());

        // An empty string from the server is shown as 1 Min rather than a blank; a null duration
        // would throw here.
        if (visitModal.getDuration().isEmpty()) {
            holder.duration.setText("1 Min");
        } else {
            holder.duration.setText(visitModal.getDuration());
        }


        // The position is captured at bind time, unlike the row click, which asks
        // getAdapterPosition at click time. The listener must already be set, since it is called
        // without a null check.
        holder.map_track_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(holder.itemView, position, albumList.get(position), "MapTrack");
            }
        });

        // Defaults are restored before the status branches because each branch only hides views,
        // so a holder rebound after its data changed would otherwise keep the views hidden by its
        // last status.
        holder.LinDuration.setVisibility(View.VISIBLE);
        holder.LinTimeAll.setVisibility(View.VISIBLE);
        holder.LinVisitOut.setVisibility(View.VISIBLE);
        holder.txtInfoCheckOut.setText(R.string.CheckOut);
        // Status must be non-null; any value other than the three below keeps the raw text and the
        // visible defaults.
        if (visitModal.getStatus().equals("NotVisited")) {

            holder.Status.setText("Not Visited");
            // INVISIBLE keeps the duration block's space in the layout, while GONE on the time
            // block removes its space.
            holder.LinDuration.setVisibility(View.INVISIBLE);
            holder.LinTimeAll.setVisibility(View.GONE);
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.PenddingColor));
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pending_history, 0);
            holder.map_track_show.setVisibility(View.GONE);
        } else if (visitModal.getStatus().equals("NotEnded")) {

            holder.Status.setText("Not Ended");
            holder.LinDuration.setVisibility(View.INVISIBLE);
            holder.LinVisitOut.setVisibility(View.INVISIBLE);
            holder.txtInfoCheckOut.setText("");
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.StatedColor));
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_started_history, 0);
            holder.map_track_show.setVisibility(View.GONE);
        } else if (visitModal.getStatus().equals("Visited")) {

            // The map icon is shown only for visited rows and only when the IsVisitDistance flag
            // is true; a missing key counts as false.
            if (PrefLogin.getBoolean("IsVisitDistance", false)) {
                holder.map_track_show.setVisibility(View.VISIBLE);
            } else {
                holder.map_track_show.setVisibility(View.GONE);
            }


            holder.Status.setText("Visited");
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.CompletedColor));
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visited_history, 0);

        }



    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public Filter getFilter() {

        // Created once and reused; it is built over filteredList, the construction-time copy, not
        // over albumList.
        if (filter == null) {
            filter = new VisitHistoryAdminFilter(filteredList, VisitHistoryAdminAdapter.this);
        }
        return filter;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView txtvisitedCompany, txtVisitedDate, txtVisitin, txtVisitOut, txtvisitedBy, Status, duration;
        public LinearLayout LinDuration, LinVisitOut;
        public TextView txtInfoCheckOut, txtStatusLine;
        public LinearLayout LinTimeAll;
        public ImageView map_track_show;


        public MyViewHolder(View view) {
            super(view);

            txtvisitedCompany = view.findViewById(R.id.txtvisitedCompany);
            txtVisitedDate = view.findViewById(R.id.txtVisitedDate);
            txtVisitin = view.findViewById(R.id.txtVisitin);
            txtVisitOut = view.findViewById(R.id.txtVisitOut);
            txtvisitedBy = view.findViewById(R.id.txtvisitedBy);
            Status = view.findViewById(R.id.Status);
            duration = view.findViewById(R.id.duration);
            LinDuration = view.findViewById(R.id.LinDuration);
            LinVisitOut = view.findViewById(R.id.LinVisitOut);
            txtInfoCheckOut = view.findViewById(R.id.txtInfoCheckOut);
            txtStatusLine = view.findViewById(R.id.txtStatusLine);
            LinTimeAll = view.findViewById(R.id.LinTimeAll);
            map_track_show = view.findViewById(R.id.map_track_show);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to an item, as during a removal,
                    // so the tap is dropped instead of indexing albumList with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The last argument tells the listener which part was tapped: Item here,
                    // MapTrack for the map icon.
                    mItemClickListener.onItemClick(itemView, position, albumList.get(position), "Item");
                }
            });

        }
    }


    /**
     * Must be called before any row or map icon is tapped, because both click handlers call the
     * listener directly.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, VisitDetailAdminModal mModal, String Status);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores the type and inflates the same layout
     * each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
