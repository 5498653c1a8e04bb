/*
 * Connects TaskViewAllActivity's Recycler and ImageBack fields to the views with those ids in its
 * content view, and nulls them on unbind. A missing id makes findRequiredView fail, naming the
 * field in the quoted text.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class TaskViewAllActivity$$ViewBinder<T extends TaskViewAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Recycler, "field 'Recycler'");
    target.Recycler = finder.castView(view, R.id.Recycler, "field 'Recycler'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  @Override public void unbind(T target) {
    target.Recycler = null;
    target.ImageBack = null;
  }
}
