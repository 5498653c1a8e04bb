/*
 * Connects the activity's view fields to views in its inflated layout and releases them again.
 * bind looks up each of nine IDs in the source, casts each view to the field's declared type and
 * stores it on the target. unbind sets the same nine fields back to null. bind has to run after
 * the layout is set, because every lookup is a required one.
 */
package com.zalrotec.trackE.View.TaskModal.TrackReport.List;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class TrackReportListActivity$$ViewBinder<T extends TrackReportListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an ID is absent, and castView fails when
   * the view has another type. The quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = (MKLoader) finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = (LinearLayout) finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = (TextView) finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = (Button) finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = (LinearLayout) finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = (TextView) finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.RecyclerTrack, "field 'RecyclerTrack'");
    target.RecyclerTrack = (RecyclerView) finder.castView(view, R.id.RecyclerTrack, "field 'RecyclerTrack'");
    view = finder.findRequiredView(source, R.id.FloatingFilter, "field 'FloatingFilter'");
    target.FloatingFilter = (FloatingActionButton) finder.castView(view, R.id.FloatingFilter, "field 'FloatingFilter'");
  }

  /**
   * After this runs, the activity's view fields are null again, so any later code that touches
   * them gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ImageBack = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.RecyclerTrack = null;
    target.FloatingFilter = null;
  }
}
