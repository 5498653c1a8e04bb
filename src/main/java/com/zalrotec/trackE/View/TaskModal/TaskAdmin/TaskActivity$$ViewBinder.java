/*
 * Fills TaskActivity's pager, tab strip, search box, save text and back image fields from its
 * layout, and sets them back to null in unbind. Each id is required, so a layout missing one fails
 * at that id during bind.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

/**
 * The field name passed with each id labels the error if that view cannot be found or cast.
 */
public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PagerClient, "field 'PagerClient'");
    target.PagerClient = finder.castView(view, R.id.PagerClient, "field 'PagerClient'");
    view = finder.findRequiredView(source, R.id.textSave, "field 'textSave'");
    target.textSave = finder.castView(view, R.id.textSave, "field 'textSave'");
    view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
    target.pager_header = finder.castView(view, R.id.pager_header, "field 'pager_header'");
    view = finder.findRequiredView(source, R.id.EdtSearch, "field 'EdtSearch'");
    target.EdtSearch = finder.castView(view, R.id.EdtSearch, "field 'EdtSearch'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.PagerClient = null;
    target.textSave = null;
    target.pager_header = null;
    target.EdtSearch = null;
    target.ImageBack = null;
  }
}
