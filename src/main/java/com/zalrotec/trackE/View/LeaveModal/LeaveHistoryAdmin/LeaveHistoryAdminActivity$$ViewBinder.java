/*
 * Butter Knife binder for LeaveHistoryAdminActivity. bind fills the pager, tab strip, filter bar
 * and back image fields from the content view, and unbind clears them.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LeaveHistoryAdminActivity$$ViewBinder<T extends com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.LeaveHistoryAdminActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when the id is missing. Each cast fails
   * when the layout holds a different widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PagerLeave, "field 'PagerLeave'");
    target.PagerLeave = (ViewPager) finder.castView(view, R.id.PagerLeave, "field 'PagerLeave'");
    view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
    target.pager_header = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_header, "field 'pager_header'");
    view = finder.findRequiredView(source, R.id.RelFilter, "field 'RelFilter'");
    target.RelFilter = (RelativeLayout) finder.castView(view, R.id.RelFilter, "field 'RelFilter'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Clears all four references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.PagerLeave = null;
    target.pager_header = null;
    target.RelFilter = null;
    target.ImageBack = null;
  }
}
