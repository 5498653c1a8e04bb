/*
 * Lists MenuModal entries as rows with a name and an icon, and hands the tapped entry to the
 * MenuClick callback given at construction. Each bind sets both views from the entry at that index
 * and attaches fresh listeners to the name and the icon, and both listeners hold that same entry.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.MenuModal;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
    ArrayList<MenuModal> menuModals;
    Context mContext;
    /**
     * Passed in the constructor and called directly by both click listeners, so it must not be
     * null.
     */
    MenuClick empClick;

    public MenuAdapter(Context mContext, ArrayList<MenuModal> menuModals, MenuClick empClick) {
        this.mContext = mContext;
        this.menuModals = menuModals;
        this.empClick = empClick;
    }

    public interface MenuClick {
        void MenuClickEvent(MenuModal employeModal);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_menu_data, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final MenuModal employeModal = menuModals.get(i);
        viewHolder.txtMenuName.setText(employeModal.getMenuName());
        // getMenuIcon is used as a drawable resource id and resolved through the context's
        // resources; an id the app does not contain throws Resources.NotFoundException.
        viewHolder.img_menu.setImageDrawable(mContext.getResources().getDrawable(employeModal.getMenuIcon()));

        // The name and the icon each get their own listener with the same action; a tap elsewhere
        // on the row reaches neither.
        viewHolder.txtMenuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                empClick.MenuClickEvent(employeModal);
            }
        });

        viewHolder.img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                empClick.MenuClickEvent(employeModal);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuModals.size();
    }

    /**
     * Only caches the two view lookups so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtMenuName;
        ImageView img_menu;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtMenuName = (TextView) itemView.findViewById(R.id.txtMenuName);
            img_menu = (ImageView) itemView.findViewById(R.id.img_menu);

        }


    }
}
