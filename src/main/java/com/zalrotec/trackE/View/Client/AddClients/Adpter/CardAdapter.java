/*
 * Binds a list of CardModal items to RecyclerView rows built from row_list_card, filling in each
 * row's name text. The row count follows the list passed to the constructor, which the adapter
 * keeps by reference.
 */
package com.zalrotec.trackE.View.Client.AddClients.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Client.AddClients.Modal.CardModal;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<CardModal> cardList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public ImageView ImageShow;

        public MyViewHolder(View view) {
            super(view);
            ImageShow = view.findViewById(R.id.ImageShow);
            txtName = view.findViewById(R.id.txtName);
        }
    }

    public CardAdapter(Context mContext, ArrayList<CardModal> cardList) {
        this.mContext = mContext;
        this.cardList = cardList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the name is bound here; ImageShow keeps whatever row_list_card defines.
        CardModal card = cardList.get(position);
        holder.txtName.setText(card.getName());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so items added to the caller's list appear
        // once the adapter is notified.
        return cardList.size();
    }
}
