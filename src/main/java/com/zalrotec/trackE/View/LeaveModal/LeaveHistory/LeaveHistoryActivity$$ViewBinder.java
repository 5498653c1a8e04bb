/*
 * Binds the back icon, the tab strip and the pager of the leave history screen into the activity's
 * fields. The bind call fails if any id is missing from the layout.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

public class LeaveHistoryActivity$$ViewBinder<T extends LeaveHistoryActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
    target.pager_header = finder.castView(view, R.id.pager_header, "field 'pager_header'");
    view = finder.findRequiredView(source, R.id.PagerLeave, "field 'PagerLeave'");
    target.PagerLeave = finder.castView(view, R.id.PagerLeave, "field 'PagerLeave'");
  }

  /**
   * Nulls all three bound fields after teardown.
   */
  public void unbind(T target) {
    target.ImageBack = null;
    target.pager_header = null;
    target.PagerLeave = null;
  }
}
