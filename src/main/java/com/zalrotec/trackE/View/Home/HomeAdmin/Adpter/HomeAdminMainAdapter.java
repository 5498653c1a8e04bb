/*
 * Binds each HomeModal as a row with a title and a horizontal, snapping list of its HomeSubModal
 * items, or a no-data message when that list is empty. Each inner list shows at most ten items
 * plus one view-all marker, and the row's full list is kept for view-all clicks. Clicks from the
 * inner HomeAdminSubAdapter are sorted by click type into one of two listeners. The listeners are
 * read only when a click happens, so they can be set after the rows are bound.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.Adpter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.Gravity.GravitySnapHelper;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;

import java.util.ArrayList;

public class HomeAdminMainAdapter extends
        RecyclerView.Adapter<HomeAdminMainAdapter.ViewHolder>  implements  GravitySnapHelper.SnapListener {

    Context mContext;

    OnItemSingleClickListener mMainItemClickSingleListener;
    OnItemViewAllClickListener mMainItemClickViewAllListener;

    /**
     * Replaced by the constructor's list, which is held by reference, so later changes to the
     * caller's list reach this adapter but need a RecyclerView notify call to be drawn.
     */
    private ArrayList<HomeModal> mSnaps = new ArrayList<>();
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView snapTextView;
        public TextView snapTextAll;
        public TextView txtNodata;
        public RecyclerView RecyclerHomeList;
        public ViewHolder(View v) {
            super(v);
            snapTextView = (TextView) v.findViewById(R.id.snapTextView);
            txtNodata = (TextView) v.findViewById(R.id.txtNodata);
            RecyclerHomeList= (RecyclerView) v.findViewById(R.id.RecyclerHomeList);
            snapTextAll = (TextView) v.findViewById(R.id.snapTextAll);

        }
    }

    public HomeAdminMainAdapter(Context mContext,ArrayList<HomeModal> mSnaps) {
        this.mSnaps = mSnaps;
        this.mContext=mContext;
    }

    @Override
    public HomeAdminMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.adapter_admin_home_main, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeAdminMainAdapter.ViewHolder viewHolder, final int position) {

        // A recycled holder keeps the views from its last bind, so every visibility and adapter
        // set below must be set again on each bind.
        final HomeModal snap = mSnaps.get(position);
        viewHolder.snapTextView.setText(snap.getmText());
            viewHolder.RecyclerHomeList.setLayoutManager(new LinearLayoutManager(viewHolder.RecyclerHomeList.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            new GravitySnapHelper(Gravity.START, false, this).attachToRecyclerView(viewHolder.RecyclerHomeList);

        if(snap.getHomeSubModals().size()==0){
            viewHolder.txtNodata.setVisibility(View.VISIBLE);
            viewHolder.snapTextAll.setVisibility(View.GONE);
            // Clearing the adapter stops a recycled row from still showing the items of the
            // HomeModal it last held.
            viewHolder.RecyclerHomeList.setAdapter(null);
            viewHolder.txtNodata.setText("No Any "+snap.getmText()+" Available");
        }else {

            ArrayList<HomeSubModal> homeSubModals=new ArrayList<>();
            homeSubModals.clear();
            viewHolder.txtNodata.setVisibility(View.GONE);
            // Show the first ten items, then a single "view all" entry.
            for(int i=0;i<snap.getHomeSubModals().size();i++){
                final HomeSubModal homeSubModal=snap.getHomeSubModals().get(i);
                // Indexes 0 to 9 are copied as they are, and index 10 becomes a single VIEWALL
                // marker; later indexes add nothing. With 15 items the inner list holds 11
                // entries: ten items and the marker. With exactly 10 items no marker is added.
                if(i>=0&&i<10){
                    // Hidden on each early index, so the view-all text becomes visible only when
                    // an eleventh item exists and the index-10 branch runs.
                    viewHolder.snapTextAll.setVisibility(View.GONE);
                    homeSubModals.add(homeSubModal);
                }else if(i==10){
                    viewHolder.snapTextAll.setVisibility(View.VISIBLE);
                    // The eleventh item's action sets the marker's action and the module name sent
                    // on a view-all click. The full list is sent, not the trimmed one.
                    if(homeSubModal.getAction().equals("Visit")) {
                        homeSubModals.add(new HomeSubModal(HomeModal.VIEWALL,homeSubModal.getAction()));
                        viewHolder.snapTextAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMainItemClickViewAllListener.onItemViewAllClick(snap.getHomeSubModals(), "Visit","ViewAll");
                            }
                        });
                    }else if(homeSubModal.getAction().equals("Task")){
                        homeSubModals.add(new HomeSubModal(HomeModal.VIEWALL,homeSubModal.getAction()));
                        viewHolder.snapTextAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMainItemClickViewAllListener.onItemViewAllClick(snap.getHomeSubModals(), "Task","ViewAll");
                            }
                        });

                    }else if(homeSubModal.getAction().equals("Leave")){
                        homeSubModals.add(new HomeSubModal(HomeModal.VIEWALL,homeSubModal.getAction()));
                        viewHolder.snapTextAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMainItemClickViewAllListener.onItemViewAllClick(snap.getHomeSubModals(), "Leave","ViewAll");
                            }
                        });

                    }
                }
                Log.e(snap.getmText(),"::"+i);
            }
            // The trimmed list is shown, while the full list is also passed so that a view-all
            // click from inside the sub-adapter can report every item.
            HomeAdminSubAdapter homeEmpSubAdapter = new HomeAdminSubAdapter(mContext,homeSubModals, snap.getHomeSubModals());
            viewHolder.RecyclerHomeList.setAdapter( homeEmpSubAdapter);
            homeEmpSubAdapter.SetOnItemClickListener(new HomeAdminSubAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArrayList<HomeSubModal> allItems, HomeSubModal item, String ModuleName, String ClickType) {
                    // Only the click types "Single" and "ViewAll" are forwarded; any other type is
                    // dropped.
                    if(ClickType.equals("Single")) {
                        mMainItemClickSingleListener.onItemSingleClick(item, ModuleName, ClickType);
                    }else if(ClickType.equals("ViewAll")){
                        mMainItemClickViewAllListener.onItemViewAllClick(allItems,ModuleName, ClickType);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }


    /**
     * Called by the snap helper attached in onBindViewHolder; it only logs the snapped position.
     */
    @Override
    public void onSnap(int position) {
        Log.e("Snapped: ", position + "");
    }

    public void SetOnItemSingleClickListener(final OnItemSingleClickListener mItemClickListener) {
        this.mMainItemClickSingleListener = mItemClickListener;
    }

    public void SetOnItemViewAllClickListener(final OnItemViewAllClickListener mItemClickListener) {
        this.mMainItemClickViewAllListener = mItemClickListener;
    }

    public interface  OnItemViewAllClickListener {
        void onItemViewAllClick(ArrayList<HomeSubModal> mHomeSubModals, String ModuleName, String ClickType);
    }
    public interface  OnItemSingleClickListener {
        void onItemSingleClick(HomeSubModal homeSubModals, String ModuleName, String ClickType);
    }

}
