/*
 * Displays AllVisitModal items in two row styles chosen by each item's type. Admin rows
 * (row_visit_all_data) show employee, company, visit type and plan date, while employee rows
 * (row_visit_emp_data) show company, visit type, plan date and a button labelled with the item's
 * StrButton. getItemViewType passes the type through, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder switches on the same type to cast the holder, so an item's type
 * must not change without notifying the adapter. Taps on an admin row, or on an employee row's
 * button, reach OnItemClickListener with the item and its position.
 */
package com.zalrotec.trackE.View.VisitModal.AllVisit.Modal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

import java.util.ArrayList;

public class AllVisitNewAdapter extends RecyclerView.Adapter {
    ArrayList<AllVisitModal> itemModels;
    Context mContext;
    public AllVisitNewAdapter(Context context, ArrayList<AllVisitModal> itemModels) {
        this.itemModels = itemModels;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data has arrived.
        if (itemModels == null) {
            return 0;
        } else {
            return itemModels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the two handled types pass through; for example, an item of type 3333 yields view
        // type 0.
        switch (itemModels.get(position).getType()) {
            case AllVisitModal.VIEW_TYPE_EMP:
                return AllVisitModal.VIEW_TYPE_EMP;
            case AllVisitModal.VIEW_TYPE_Admin:
                return AllVisitModal.VIEW_TYPE_Admin;
            default:
                return 0;
        }
    }

    /**
     * One listener serves both holder types; the inner classes read it at click time, so setting
     * it after rows exist still takes effect.
     */
    private OnItemClickListener mItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than VIEW_TYPE_Admin and VIEW_TYPE_EMP.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == AllVisitModal.VIEW_TYPE_Admin) {
            viewHolder = new AdminVisitHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_visit_all_data, parent, false));
        } else if (viewType == AllVisitModal.VIEW_TYPE_EMP) {
            viewHolder = new EmpVisitHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_visit_emp_data, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AllVisitModal itemRowModel = itemModels.get(position);
        // The cast depends on the holder having been created for the same type; for example, type
        // 2222 got an AdminVisitHolder from row_visit_all_data. Items of any other type match no
        // case and are left unbound.
        switch (itemRowModel.getType()) {
            case AllVisitModal.VIEW_TYPE_Admin:
                AdminVisitHolder adminVisitHolder = (AdminVisitHolder) holder;
                adminVisitHolder.txtemployee.setText(itemRowModel.getName());
                adminVisitHolder.txtCompany.setText(itemRowModel.getCompanyName());
                adminVisitHolder.txtVisitType.setText(itemRowModel.getVisitType());
                adminVisitHolder.txtPlanDate.setText(itemRowModel.getPlanDate());
                break;
            case AllVisitModal.VIEW_TYPE_EMP:
                EmpVisitHolder empVisitHolder = (EmpVisitHolder) holder;
                empVisitHolder.txtCompany.setText(itemRowModel.getCompanyName());
                empVisitHolder.txtVisitType.setText(itemRowModel.getVisitType());
                empVisitHolder.txtPlanDate.setText(itemRowModel.getPlanDate());
                empVisitHolder.btnVisitType.setText(itemRowModel.getStrButton());
                break;
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the model object itself, not the row view.
         */
        void onItemClick(AllVisitModal viewModal,  int position);
    }

    public class AdminVisitHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtemployee)
        TextView txtemployee;
        @Bind(R.id.txtCompany)
        TextView txtCompany;
        @Bind(R.id.txtVisitType)
        TextView txtVisitType;
        @Bind(R.id.txtPlanDate)
        TextView txtPlanDate;

        public AdminVisitHolder(View view) {
            super(view);
            // Fills the @Bind fields through AllVisitNewAdapter$AdminVisitHolder$$ViewBinder; this
            // must run before any field is used.
            ButterKnife.bind(this, view);
            // For admin rows the whole row is clickable, whereas employee rows respond only to
            // their button.
            itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at click time because holders are reused;
                    // SetOnItemClickListener must have been called before the first tap.
                    mItemClickListener.onItemClick(itemModels.get(position), position);
                }


            });

        }

    }

    public class EmpVisitHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtCompany)
        TextView txtCompany;
        @Bind(R.id.txtVisitType)
        TextView txtVisitType;
        @Bind(R.id.txtPlanDate)
        TextView txtPlanDate;
        @Bind(R.id.btnVisitType)
        Button btnVisitType;

        public EmpVisitHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Only the button reports clicks; a tap elsewhere on an employee row does nothing.
            btnVisitType.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mItemClickListener.onItemClick(itemModels.get(position), position);

                }
            });


        }

    }


}
