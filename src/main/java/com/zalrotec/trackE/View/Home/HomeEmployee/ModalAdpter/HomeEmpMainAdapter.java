/*
 * Shows a list of NewHomeModal entries as coloured cards, each with a round count badge and a
 * title, and reports which card was tapped. The caller passes the list to the constructor and a
 * listener through SetOnItemClickListener. Each row's click handler reads the row's current
 * adapter position and looks the item up in that same list. Snap callbacks from GravitySnapHelper
 * are only logged.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elitetechno.library.CircularTextView;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.Gravity.GravitySnapHelper;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.NewHomeModal;

import java.util.ArrayList;

public class HomeEmpMainAdapter extends RecyclerView.Adapter<HomeEmpMainAdapter.ViewHolder> implements GravitySnapHelper.SnapListener {
    Context mContext;
    ArrayList<NewHomeModal> homeModals;
    /**
     * Set only through SetOnItemClickListener and called directly by every row's click handler, so
     * it has to be set before any card is tapped.
     */
    OnItemClickListener mMainItemClickListener;

    public HomeEmpMainAdapter(Context mContext, ArrayList<NewHomeModal> homeModals) {
        this.homeModals = homeModals;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemClick(NewHomeModal newHomeModal, int ClickPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_emp_home_main, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final NewHomeModal newHomeModal = homeModals.get(i);
        viewHolder.txtCount.setText(newHomeModal.getCount());
        viewHolder.txtCount.setStrokeWidth(1);
        // Stroke and fill use the same inside colour, so the 1-unit ring merges into the filled
        // circle.
        viewHolder.txtCount.setStrokeColor(newHomeModal.getRoundInsideColor());
        viewHolder.txtCount.setSolidColor(newHomeModal.getRoundInsideColor());
        // Color.parseColor accepts strings such as "#RRGGBB", "#AARRGGBB" or a known colour name;
        // any other text throws IllegalArgumentException during binding.
        viewHolder.card_view.setCardBackgroundColor(Color.parseColor(newHomeModal.getCardColor()));
        viewHolder.txtTitle.setText(newHomeModal.getTitleName());
    }

    @Override
    public int getItemCount() {
        return homeModals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircularTextView txtCount;
        TextView txtTitle;
        CardView card_view;

        public ViewHolder(View view) {
            super(view);
            txtCount = (CircularTextView) view.findViewById(R.id.txtCount);
            card_view = (CardView) view.findViewById(R.id.card_view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // data change is not yet laid out; such taps are dropped instead of indexing
                    // the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mMainItemClickListener.onItemClick(homeModals.get(position), position);
                }
            });
        }
    }

    @Override
    public void onSnap(int position) {
        // Only logs the snapped index at error level, under the tag "Snapped: ".
        Log.e("Snapped: ", position + "");
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mMainItemClickListener = mItemClickListener;
    }
}
