/*
 * Binds a list of HolidayListModal rows into RecyclerView rows that show a holiday's name, its
 * date and the upper-cased first letter of its name, each with delete and edit icons. A tap on
 * either icon goes to one OnItemClickListener, along with the row position, that row's modal and
 * the operation string "delete" or "edit". The adapter keeps a reference to the caller's list
 * rather than copying it, so the caller's later changes appear once the adapter is notified.
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.MyViewHolder> {
    Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView imageHolidayIcon,txtName,txtDate;
        public ImageView Imgdelete,ImgEdit;
        public MyViewHolder(View view) {
            super(view);
            imageHolidayIcon = (TextView) view.findViewById(R.id.imageHolidayIcon);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);

        }
    }

    OnItemClickListener mItemClickListener;
    /**
     * Receivers tell the two icons apart only by the last argument, which is "delete" or "edit".
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, HolidayListModal listModal, String opration);
    }

    /**
     * Call this before any row icon can be tapped, because the click handlers call this listener
     * without checking it for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    ArrayList<HolidayListModal> albumList;
    public HolidayListAdapter(Context mContext, ArrayList<HolidayListModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_holiday_list_data, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Indexed by the adapter position, which getItemCount keeps within the size of the list
        // passed to the constructor.
        HolidayListModal holidayListModal = albumList.get(position);

        holder.txtName.setText(holidayListModal.getHolidayName());
        holder.txtDate.setText(holidayListModal.getHolidayDate());
        // The name must not be null here. An empty name leaves the initial badge blank instead of
        // calling substring(0, 1) on it, which would throw.
        if(!holidayListModal.getHolidayName().isEmpty()) {
            String FirstCharacter = holidayListModal.getHolidayName().substring(0, 1).toUpperCase();
            holder.imageHolidayIcon.setText(FirstCharacter);
        } else {
            holder.imageHolidayIcon.setText("");
        }
        // Each handler captures the position this row had when it was bound, then reads the modal
        // from the list again at tap time.
        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, albumList.get(position),"delete");
            }
        });
        holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, albumList.get(position),"edit");

            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
