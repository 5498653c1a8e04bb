// Stand-in for MaterialFabSpeedDial 1.x (not served: JitPack only): a FrameLayout holding a main
// FloatingActionButton. A click on it opens (or closes) the menu: one row per menu item, a label
// and a mini FloatingActionButton with the item's icon. A click on a row's fab or label closes the
// menu and calls every OnMenuItemClickListener with that fab, label and the item's id.
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FabSpeedDial extends FrameLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(FloatingActionButton miniFab, TextView label, int itemId);
    }

    private final List<OnMenuItemClickListener> listeners = new ArrayList<>();
    private final LinearLayout menuRows;
    private final FloatingActionButton mainFab;

    public FabSpeedDial(Context context) {
        this(context, null);
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs here. The library's own XML attributes for the menu, icons
        // and colours have no effect, so items come only through setMenu.
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.END);
        menuRows = new LinearLayout(context);
        menuRows.setOrientation(LinearLayout.VERTICAL);
        menuRows.setGravity(Gravity.END);
        menuRows.setVisibility(GONE);
        column.addView(menuRows);
        mainFab = new FloatingActionButton(context);
        // The main button always shows this fixed system icon, where the library lets XML set its
        // drawable.
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setContentDescription("Add");
        mainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuOpen()) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        LinearLayout.LayoutParams fabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fabParams.gravity = Gravity.END;
        column.addView(mainFab, fabParams);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void setMenu(FabSpeedDialMenu menu) {
        menuRows.removeAllViews();
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            final TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setPadding(margin, margin / 2, margin, margin / 2);
            final FloatingActionButton miniFab = new FloatingActionButton(getContext());
            miniFab.setSize(FloatingActionButton.SIZE_MINI);
            miniFab.setImageDrawable(item.getIcon());
            miniFab.setContentDescription(item.getTitle());
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    for (OnMenuItemClickListener listener : new ArrayList<>(listeners)) {
                        listener.onMenuItemClick(miniFab, label, item.getItemId());
                    }
                }
            };
            label.setOnClickListener(click);
            miniFab.setOnClickListener(click);
            row.addView(label);
            LinearLayout.LayoutParams fabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            fabParams.setMargins(margin, margin / 2, margin, margin / 2);
            row.addView(miniFab, fabParams);
            menuRows.addView(row);
        }
    }

    public void addOnMenuItemClickListener(OnMenuItemClickListener listener) {
        listeners.add(listener);
    }

    public boolean isMenuOpen() {
        return menuRows.getVisibility() == VISIBLE;
    }

    public void openMenu() {
        // The rows appear and vanish at once, without the library's open and close animation.
        menuRows.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        menuRows.setVisibility(GONE);
    }
}
