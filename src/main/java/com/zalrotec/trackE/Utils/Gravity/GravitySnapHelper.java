/*
 * Extends LinearSnapHelper so that, for START, LEFT or TOP, the item nearest the leading edge
 * lines up with the padded start, and for END, RIGHT or BOTTOM the item nearest the trailing edge
 * lines up with the padded end. Any other gravity keeps the parent's centre snapping. findSnapView
 * picks the target view, calculateDistanceToFinalSnap measures how far to scroll it, and both
 * share one cached OrientationHelper. attachToRecyclerView also moves a scroll listener between
 * lists; when scrolling stops, that listener reports the snapped adapter position.
 */
package com.zalrotec.trackE.Utils.Gravity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the items of a LinearLayoutManager list to its start (Gravity.START or TOP) or end
 * (Gravity.END or BOTTOM) edge instead of its centre; other gravities snap to the centre. With
 * snapLastItem false, a list scrolled to its end stays there. After each snap the listener gets
 * the snapped adapter position.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final int gravity;
    private final boolean snapLastItem;
    private final SnapListener listener;
    /**
     * Cached by getHelper and rebuilt when the layout manager changes.
     */
    private OrientationHelper orientationHelper;
    /**
     * The attached list, kept so that its scroll listener can be removed on the next attach.
     */
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Reports only on the idle state, so the listener hears once per settled scroll, not
            // during drags or flings. When findSnapView returns null, nothing is reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
                View snapView = findSnapView(recyclerView.getLayoutManager());
                if (snapView != null) {
                    listener.onSnap(recyclerView.getChildAdapterPosition(snapView));
                }
            }
        }
    };

    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
        this.listener = listener;
    }

    /**
     * A helper already attached to the list, for example by an earlier bind of the same row,
     * is detached first.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // A list accepts only one fling listener, and the parent attach throws
        // IllegalStateException if one is already set. Detaching the other helper first clears
        // that listener and its scroll listener.
        if (recyclerView != null && recyclerView.getOnFlingListener() instanceof GravitySnapHelper
                && recyclerView.getOnFlingListener() != this) {
            ((GravitySnapHelper) recyclerView.getOnFlingListener()).attachToRecyclerView(null);
        }
        // Without this removal, the previous list would keep reporting snaps to this helper's
        // listener.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Centre and other gravities defer entirely to LinearSnapHelper.
        if (!snapsToStart() && !snapsToEnd()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = getHelper(layoutManager);
        int distance = snapsToStart()
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        // For example, horizontal start snapping with the target's decorated start at 120 and 16
        // px start padding gives {104, 0}, which scrolls the list 104 px forward.
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Non-linear managers fall back as well, because the visible-position queries below need a
        // LinearLayoutManager.
        if ((!snapsToStart() && !snapsToEnd()) || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = getHelper(layoutManager);
        if (snapsToStart()) {
            int first = manager.findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                return null;
            }
            // Once the last item is fully visible, null means no snap, so the list rests at its
            // end.
            if (!snapLastItem && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                return null;
            }
            View child = manager.findViewByPosition(first);
            // The first item wins while at least half of it shows; otherwise the next one.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            }
            // For example, a 200 px item whose end is at 80 fails 80 >= 100, so item first + 1 is
            // taken. There is none past the last item.
            return first + 1 < manager.getItemCount() ? manager.findViewByPosition(first + 1) : null;
        } else {
            int last = manager.findLastVisibleItemPosition();
            if (last == RecyclerView.NO_POSITION) {
                return null;
            }
            // This mirrors the start case: with item 0 fully visible, no snap happens.
            if (!snapLastItem && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                return null;
            }
            View child = manager.findViewByPosition(last);
            // The visible part of the last item is the total space minus its start. For example,
            // 1000 - 880 = 120 >= 100 for a 200 px item, so that item is chosen.
            if (helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2) {
                return child;
            }
            return last > 0 ? manager.findViewByPosition(last - 1) : null;
        }
    }

    private boolean snapsToStart() {
        // START and LEFT are different constants, so both are tested, just as END and RIGHT are
        // below.
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    private boolean snapsToEnd() {
        return gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        // Recreated when missing or when it belongs to another layout manager. The orientation is
        // read from canScrollHorizontally at that moment.
        if (orientationHelper == null || orientationHelper.getLayoutManager() != layoutManager) {
            orientationHelper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }
        return orientationHelper;
    }
}
