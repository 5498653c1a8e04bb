/*
 * Looks up the four views that TaskCloseActivity binds by ID in its layout, stores them in that
 * activity's fields, and clears those fields again on unbind.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

public class TaskCloseActivity$$ViewBinder<T extends TaskCloseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to its field's type. The description
   * string names the field in the error raised when the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PagerClient, "field 'PagerClient'");
    target.PagerClient = (ViewPager) finder.castView(view, R.id.PagerClient, "field 'PagerClient'");
    view = finder.findRequiredView(source, R.id.textSave, "field 'textSave'");
    target.textSave = (TextView) finder.castView(view, R.id.textSave, "field 'textSave'");
    view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
    target.pager_header = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_header, "field 'pager_header'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  @Override public void unbind(T target) {
    target.PagerClient = null;
    target.textSave = null;
    target.pager_header = null;
    target.ImageBack = null;
  }
}
