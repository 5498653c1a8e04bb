/*
 * Shows a list of VisitDetailModal as RecyclerView rows. Each row's colour, status icon and
 * visible sections are set from the visit's status string. The map icon on visited rows appears
 * only when the "IsVisitDistance" flag is set in the "VisitManagment" preferences. Taps on a row
 * and on its map icon go to an OnItemClickListener. SetOnItemClickListener must be called before
 * any tap, because both click paths call the listener directly. getFilter hands a copy of the
 * starting list and this adapter to VisitHistoryFilter.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory.Modal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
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

public class VisitHistoryAdapter extends RecyclerView.Adapter<VisitHistoryAdapter.MyViewHolder>
implements Filterable{

    Context mContext;
    /**
     * albumList is the caller's list and drives every row. filteredList is a separate copy taken
     * in the constructor, and it is only passed to the filter.
     */
    ArrayList<VisitDetailModal> albumList,filteredList = new ArrayList<>();
    VisitHistoryFilter filter;
    SharedPreferences PrefLogin;
    public VisitHistoryAdapter(Context mContext, ArrayList<VisitDetailModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.filteredList.addAll(albumList);
        // Mode 0 is MODE_PRIVATE. This is the same preferences file that VisitHistoryParent keeps
        // the login token in.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_visit_histoty_data_new, parent, false);


        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are read from albumList, so whatever albumList holds is what is displayed.
        VisitDetailModal modal=albumList.get(position);
        holder.txtvisitedCompany.setText(modal.getCompanyName());
        holder.txtVisitedDate.setText(modal.getVisitPlanDate());
        holder.txtVisitin.setText(modal.getStartTime());
        holder.txtVisitOut.setText(modal.getEndTime());
        holder.txtvisitedBy.setText(modal.getOwnerName());
        if (modal.getDuration().isEmpty()){
            holder.duration.setText("1 Min");
        }else {
            holder.duration.setText(modal.getDuration());
        }
        // A new listener is made on each bind. It captures the position at bind time, while a row
        // tap uses getAdapterPosition.
        holder.map_track_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onMapClick(holder.itemView,position, albumList.get(position),"MapTrack");
            }
        });
        // Views that a branch may hide are shown again first, so a reused holder starts from the
        // full layout.
        holder.LinDuration.setVisibility(View.VISIBLE);
        holder.LinTimeAll.setVisibility(View.VISIBLE);
        holder.LinVisitOut.setVisibility(View.VISIBLE);
        // The branches are chained with else-if, so only one status styles the row. A status
        // outside these three leaves the text, line colour, icon and map icon as the holder last
        // had them.
        if (modal.getStatus().equals("NotVisited")){
            holder.Status.setText("Not Visited");
            // INVISIBLE keeps the duration block's space in the row, while GONE removes the time
            // block from the layout entirely.
            holder.LinDuration.setVisibility(View.INVISIBLE);
            holder.LinTimeAll.setVisibility(View.GONE);
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.PenddingColor));
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icon_pending_history, 0);
            holder.map_track_show.setVisibility(View.GONE);
        }else if (modal.getStatus().equals("NotEnded")){
            holder.Status.setText("Not Ended");
            holder.LinDuration.setVisibility(View.INVISIBLE);
            holder.LinVisitOut.setVisibility(View.INVISIBLE);
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.StatedColor));
            holder.map_track_show.setVisibility(View.GONE);
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icon_started_history, 0);
        }else if (modal.getStatus().equals("Visited")){
            holder.Status.setText("Visited");
            holder.txtStatusLine.setBackgroundColor(mContext.getResources().getColor(R.color.CompletedColor));
            holder.Status.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_visited_history, 0);
            // If the key has never been stored, this defaults to false and the map icon stays
            // hidden.
            Boolean IsVisitDistance=PrefLogin.getBoolean("IsVisitDistance", false);
            if (IsVisitDistance){
                holder.map_track_show.setVisibility(View.VISIBLE);
            }else {
                holder.map_track_show.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position. For example, the holder made for row 3 is never rebound to row 4.
        // onCreateViewHolder ignores viewType and inflates the same layout either way.
        return position;
    }
    @Override
    public Filter getFilter() {
        // The filter is created on first use and then cached. It keeps the filteredList copy made
        // in the constructor.
        if(filter==null) {
            filter = new VisitHistoryFilter (filteredList, this);
        }

        return filter;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtvisitedCompany, txtVisitedDate, txtVisitin, txtVisitOut, txtvisitedBy, duration,Status,txtStatusLine;
        public LinearLayout LinDuration,LinVisitOut,LinTimeAll;
        public ImageView map_track_show;


        public MyViewHolder(View view) {
            super(view);

            txtvisitedCompany = (TextView) view.findViewById(R.id.txtvisitedCompany);
            txtVisitedDate = (TextView) view.findViewById(R.id.txtVisitedDate);
            txtVisitin = (TextView) view.findViewById(R.id.txtVisitin);
            txtVisitOut = (TextView) view.findViewById(R.id.txtVisitOut);
            txtvisitedBy = (TextView) view.findViewById(R.id.txtvisitedBy);
            duration = (TextView) view.findViewById(R.id.duration);
            Status = (TextView) view.findViewById(R.id.Status);
            LinDuration = (LinearLayout) view.findViewById(R.id.LinDuration);
            LinVisitOut = (LinearLayout) view.findViewById(R.id.LinVisitOut);
            txtStatusLine = (TextView) view.findViewById(R.id.txtStatusLine);
            LinTimeAll = (LinearLayout) view.findViewById(R.id.LinTimeAll);
            map_track_show = (ImageView) view.findViewById(R.id.map_track_show);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the item is being removed or the layout is not
                    // up to date. Such taps are ignored instead of indexing albumList with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemView,position, albumList.get(position));
                }
            });
        }
    }

    /**
     * The adapter calls onMapClick with apiName set to "MapTrack".
     */
    public interface OnItemClickListener {
        void onItemClick(View v,int position, VisitDetailModal user);
        public void onMapClick(View v,int position, VisitDetailModal user,String apiName);
    }
    public void SetOnItemClickListener(final VisitHistoryAdapter.OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener = mItemClickListener;
    }
    VisitHistoryAdapter.OnItemClickListener mItemClickListener;
}
