/*
 * Lists contact persons by name and mobile number and forwards taps on a row's number, edit icon
 * and delete icon to an OnItemClickListener that the owner sets. The IDEN mode from the
 * constructor controls the two icons: both invisible for TokenType.View, both visible for Edit and
 * Add. Listeners are attached once per holder in its constructor and resolve the row from the
 * current adapter position at tap time, so they stay correct when holders are recycled.
 */
package com.zalrotec.trackE.View.Client.AddClients.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Client.AddClients.Modal.ContactPersonModal;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

public class ContactPersonAdapter extends RecyclerView.Adapter<ContactPersonAdapter.MyViewHolder> {
    public ArrayList<ContactPersonModal> albumList;
    Context mContext;
    OnItemClickListener mItemClickListener;
    /**
     * Mode string; a value other than the three TokenType constants leaves the icons' visibility
     * untouched on bind, so a recycled holder keeps its previous state.
     */
    String IDEN = "";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtMobile;
        ImageView ImgDelete, ImgEdit;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtMobile = view.findViewById(R.id.txtMobile);
            ImgDelete = view.findViewById(R.id.ImgDelete);
            ImgEdit = view.findViewById(R.id.ImgEdit);

            txtMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to an item, for example
                    // during a removal, and the tap is ignored rather than used as a list index.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The mobile number string, not the item, goes to onOpenMapClick, the same
                    // callback name that AddressListAdapter uses for its address text.
                    mItemClickListener.onOpenMapClick(albumList.get(position).getMobileNo());
                }
            });
            ImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Edit and delete pass the item and its index as it stands at tap time.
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

    public ContactPersonAdapter(Context mContext, String Iden, ArrayList<ContactPersonModal> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.IDEN = Iden;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_contect_person, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactPersonModal album = albumList.get(position);
        holder.txtName.setText(album.getName());
        holder.txtMobile.setText(album.getMobileNo());

        // Both icons are reset on every bind because holders are reused; INVISIBLE keeps their
        // space, so the row layout does not shift between modes.
        if (IDEN.equals(TokenType.View)){
            holder.ImgDelete.setVisibility(View.INVISIBLE);
            holder.ImgEdit.setVisibility(View.INVISIBLE);
        }else if (IDEN.equals(TokenType.Edit)){
            holder.ImgDelete.setVisibility(View.VISIBLE);
            holder.ImgEdit.setVisibility(View.VISIBLE);
        }else if (IDEN.equals(TokenType.Add)){
            holder.ImgDelete.setVisibility(View.VISIBLE);
            holder.ImgEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Returns the adapter's own list reference, so edits made through it change what the rows show
     * once the adapter is notified.
     */
    public ArrayList<ContactPersonModal> getListArray() {
        return albumList;
    }

    /**
     * Gives the passed ExpandableTextView a click listener that collapses it when expanded and
     * expands it otherwise, replacing any click listener already on that view.
     */
    public void ExpanView(final ExpandableTextView textview) {
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textview.isExpanded()) {
                    textview.collapse();
                } else {
                    textview.expand();
                }
            }
        });
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Callbacks run on the owner's side; pos is the adapter position read when the tap happened.
     */
    public interface OnItemClickListener {
        void onEditClick(ContactPersonModal item, int pos);

        void onDeleteClick(ContactPersonModal item, int pos);

        void onOpenMapClick(String item);
    }
}
