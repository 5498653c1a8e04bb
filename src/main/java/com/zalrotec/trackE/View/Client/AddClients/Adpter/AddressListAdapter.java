/*
 * Shows addresses in a RecyclerView, one title and full address per row, and forwards row taps to
 * an OnItemClickListener set by the owner. The IDEN mode string given at construction decides
 * whether each row's LinAddress container is shown: invisible for TokenType.View, visible for Edit
 * and Add. The adapter keeps a reference to the caller's list, so changes to that list, or through
 * getListArray, are what the rows show once the adapter is notified.
 */
package com.zalrotec.trackE.View.Client.AddClients.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Client.AddClients.Modal.AddressListModal;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
    public ArrayList<AddressListModal> albumList;
    Context mContext;
    OnItemClickListener mItemClickListener;
/**
 * Mode string compared with the TokenType constants in onBindViewHolder; a value matching none of
 * them leaves LinAddress as the layout inflated it or as a recycled row last set it.
 */
String IDEN = "";
    /**
     * Inner, non-static class, so its click listeners can read albumList and mItemClickListener of
     * the adapter that created it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAddressTitle, txtAddress;
        LinearLayout LinAddress;
        ImageView ImgEdit, ImgDelete;

        public MyViewHolder(View view) {
            super(view);
            txtAddressTitle = view.findViewById(R.id.txtAddressTitle);
            txtAddress = view.findViewById(R.id.txtAddress);
            LinAddress = view.findViewById(R.id.LinAddress);
            ImgEdit = view.findViewById(R.id.ImgEdit);
            ImgDelete = view.findViewById(R.id.ImgDelete);

            txtAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so a recycled
                    // or moved row reports its current index; NO_POSITION means the holder has no
                    // item, and the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Tapping the address text passes only the full address string to
                    // onOpenMapClick, not the item.
                    mItemClickListener.onOpenMapClick(albumList.get(position).getFullAddress());
                }
            });
            ImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Edit and delete hand over the item together with its current index.
                    mItemClickListener.onEditClick(albumList.get(position), position);
                }
            });
            ImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onDeleteClick(albumList.get(position), position);
                }
            });
        }
    }

    public AddressListAdapter(Context mContext, String Iden, ArrayList<AddressListModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.IDEN = Iden;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_address, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AddressListModal album = albumList.get(position);
        holder.txtAddressTitle.setText(album.getTitle());
        holder.txtAddress.setText(album.getFullAddress());
        // Visibility is set again on every bind because holders are reused; INVISIBLE hides
        // LinAddress but keeps its space in the row.
        if (IDEN.equals(TokenType.View)){
            holder.LinAddress.setVisibility(View.INVISIBLE);
        }else if (IDEN.equals(TokenType.Edit)){
            holder.LinAddress.setVisibility(View.VISIBLE);
        }else if (IDEN.equals(TokenType.Add)){
            holder.LinAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public ArrayList<AddressListModal> getListArray() {
        return albumList;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onEditClick(AddressListModal item, int pos);

        void onDeleteClick(AddressListModal item, int pos);

        void onOpenMapClick(String item);
    }
}
