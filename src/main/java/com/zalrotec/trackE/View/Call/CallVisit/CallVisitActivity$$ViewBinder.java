/*
 * Connects CallVisitActivity's ImageBack and RecyclerVisit fields to the views with the same ids,
 * following ButterKnife's ViewBinder contract. bind finds each required view in the source and
 * casts it into the field. unbind sets both fields back to null.
 */
package com.zalrotec.trackE.View.Call.CallVisit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CallVisitActivity$$ViewBinder<T extends CallVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and the quoted text names the field in the message given when a
    // view is missing.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.RecyclerVisit, "field 'RecyclerVisit'");
    target.RecyclerVisit = finder.castView(view, R.id.RecyclerVisit, "field 'RecyclerVisit'");
  }

  @Override
  public void unbind(T target) {
    target.ImageBack = null;
    target.RecyclerVisit = null;
  }
}
