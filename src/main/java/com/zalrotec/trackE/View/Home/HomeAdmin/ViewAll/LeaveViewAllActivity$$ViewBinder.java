/*
 * Connects LeaveViewAllActivity's Recycler, txtTitle and ImageBack fields to the views with the
 * same ids in its content view, and clears them again on unbind. findRequiredView fails with the
 * quoted field description when an id is absent. castView converts the found view to the field's
 * declared type.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class LeaveViewAllActivity$$ViewBinder<T extends LeaveViewAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Recycler, "field 'Recycler'");
    target.Recycler = finder.castView(view, R.id.Recycler, "field 'Recycler'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Clearing the fields leaves the activity holding no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.Recycler = null;
    target.txtTitle = null;
    target.ImageBack = null;
  }
}
