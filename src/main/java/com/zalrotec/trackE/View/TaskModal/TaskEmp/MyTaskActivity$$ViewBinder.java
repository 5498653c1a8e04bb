/*
 * Connects the task screen's annotated fields to their views and clears them again. bind looks up
 * each id through the finder, which requires every one, and casts the view to the field's type.
 * unbind nulls the same six fields, so the activity holds no views after teardown.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

public class MyTaskActivity$$ViewBinder<T extends com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in the content layout fails here, so setContentView must run before binding, as
    // MyTaskActivity does.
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
    view = finder.findRequiredView(source, R.id.fab_new_task, "field 'fab_new_task'");
    target.fab_new_task = finder.castView(view, R.id.fab_new_task, "field 'fab_new_task'");
  }

  @Override
  public void unbind(T target) {
    target.PagerClient = null;
    target.textSave = null;
    target.pager_header = null;
    target.EdtSearch = null;
    target.ImageBack = null;
    target.fab_new_task = null;
  }
}
