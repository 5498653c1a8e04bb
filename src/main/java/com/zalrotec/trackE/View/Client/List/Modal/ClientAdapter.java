/*
 * Binds a list of ClientModal records to card rows in a RecyclerView and reports taps on a row's
 * phone number, card, edit icon or delete icon to a ClientClickEvent callback, passing the tapped
 * record and an action string. The list on screen is albumList, which both getItemCount and
 * onBindViewHolder read. filteredList is a copy taken once in the constructor, and the lazily
 * created CustomFilter searches that copy. When a filter finishes, CustomFilter replaces albumList
 * with its result and refreshes the adapter, so an empty query brings back the full set from
 * filteredList.
 */
package com.zalrotec.trackE.View.Client.List.Modal;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    ArrayList<ClientModal> albumList;
    /**
     * Snapshot of the constructor's list; items added to the caller's list afterwards are not in
     * it, so the filter will not find them.
     */
    ArrayList<ClientModal> filteredList = new ArrayList<>();
    ClientClickEvent clickEvent;
    /**
     * Created on the first getFilter call and then reused, so it keeps the filteredList reference
     * it was built with.
     */
    CustomFilter filter;
    public ClientAdapter(Context mContext, ArrayList<ClientModal> albumList, ClientClickEvent clickEvent) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.clickEvent = clickEvent;
        filteredList.addAll(albumList);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCompany, txtOwner, txtMobile;

        CardView card_client;
        ImageView ImgEdit, Imgdelete;
        public MyViewHolder(View view) {
            super(view);
            txtCompany =  view.findViewById(R.id.txtCompany);
            txtOwner =  view.findViewById(R.id.txtOwner);
            txtMobile =  view.findViewById(R.id.txtMobile);
            card_client =  view.findViewById(R.id.card_client);
            ImgEdit =  view.findViewById(R.id.ImgEdit);
            Imgdelete =  view.findViewById(R.id.Imgdelete);
        }
    }


    @Override
    public ClientAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_client_dala, parent, false);

        return new ClientAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClientAdapter.MyViewHolder holder, int position) {
        // Position indexes albumList, which may be the current filter result rather than the
        // constructor's list.
        final ClientModal album = albumList.get(position);
        holder.txtCompany.setText(album.getCompanyName());
        holder.txtOwner.setText(album.getOwnerName());
        holder.txtMobile.setText(album.getOwnerNumber1());




        // Listeners are set again on every bind because holders are recycled; each one captures
        // the final album of this bind, so a recycled row reports the record it currently shows.
        holder.txtMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument tells the callback which control was tapped: call, view,
                // edit or delete.
                clickEvent.ClickClent(album,"call");
            }
        });


        holder.card_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent.ClickClent(album,"view");
            }
        });
        holder.ImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent.ClickClent(album,"edit");

            }
        });
        holder.Imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent.ClickClent(album,"delete");

            }
        });
    }




    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Receives the tapped record and one of the four action strings set in onBindViewHolder.
     */
    public interface ClientClickEvent {
        void ClickClent(ClientModal clientModal, String btnType);

    }
    @Override
    public Filter getFilter() {
        if(filter==null)
        {
            filter=new CustomFilter(filteredList,ClientAdapter.this);
        }

        return filter;
    }

}
