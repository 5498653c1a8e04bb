package com.zalrotec.trackE.View.HolidayModal.HolidayNameList.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.Modal.HolidayModal;

import java.util.ArrayList;

/**
 * Binds each holiday name to a row; the delete and edit icons report back through the listener
 * with the row position, the item and an action string.
 */
public class HolidayNameAdapter extends RecyclerView.Adapter<HolidayNameAdapter.MyViewHolder> {
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView imageHolidayIcon, txtName;
        public ImageView Imgdelete, ImgEdit;

        public MyViewHolder(View view) {
            super(view);
            imageHolidayIcon = (TextView) view.findViewById(R.id.imageHolidayIcon);
            txtName = (TextView) view.findViewById(R.id.txtName);
            Imgdelete = (ImageView) view.findViewById(R.id.Imgdelete);
            ImgEdit = (ImageView) view.findViewById(R.id.ImgEdit);
        }
    }

    /**
     * Must be set through SetOnItemClickListener before any row icon is tapped, since both click
     * handlers call it with no null check.
     */
    OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        /**
         * action is "delete" or "edit", depending on which icon was tapped.
         */
        public void onItemClick(View view, int position, HolidayModal obj, String action);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up only after the
     * adapter is notified.
     */
    ArrayList<HolidayModal> albumList;

    public HolidayNameAdapter(Context mContext, ArrayList<HolidayModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_holiday_name_data, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        HolidayModal holidayModal = albumList.get(position);

        holder.txtName.setText(holidayModal.getHolidayName());
        // The initial is set only for a non-empty name, because substring(0, 1) throws on an
        // empty string. The icon is cleared otherwise, since holders are reused.
        if (holidayModal.getHolidayName() != null && !holidayModal.getHolidayName().isEmpty()) {
            holder.imageHolidayIcon.setText(holidayModal.getHolidayName().substring(0, 1).toUpperCase());
        } else {
            holder.imageHolidayIcon.setText("");
        }
        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, albumList.get(position), "delete");
            }
        });
        holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position, albumList.get(position), "edit");
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
