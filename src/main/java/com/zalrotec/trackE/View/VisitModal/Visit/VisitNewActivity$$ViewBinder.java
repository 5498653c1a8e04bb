/*
 * Wires the twelve view fields of VisitNewActivity to views in its layout and clears them again.
 * bind looks up each resource id in source through the ButterKnife Finder, casts the found view to
 * the field's declared type and assigns it directly to the target, so those fields cannot be
 * private. unbind sets the same twelve fields to null, which leaves the activity holding no view
 * references. A field added with @Bind needs a matching pair of lines in bind and one line in
 * unbind.
 */
package com.zalrotec.trackE.View.VisitModal.Visit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

public class VisitNewActivity$$ViewBinder<T extends VisitNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks one of these ids, findRequiredView fails and
   * the description string naming the field appears in the error. The view variable is reused for
   * each lookup-and-cast pair, and the order of the pairs does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.fabAddVisit, "field 'fabAddVisit'");
    target.fabAddVisit = finder.castView(view, R.id.fabAddVisit, "field 'fabAddVisit'");
    view = finder.findRequiredView(source, R.id.ImageVisit_history, "field 'ImageVisit_history'");
    target.ImageVisit_history = finder.castView(view, R.id.ImageVisit_history, "field 'ImageVisit_history'");
    view = finder.findRequiredView(source, R.id.ImgEmpty, "field 'ImgEmpty'");
    target.ImgEmpty = finder.castView(view, R.id.ImgEmpty, "field 'ImgEmpty'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so any later access from the activity sees null
   * instead of a detached view.
   */
  @Override public void unbind(T target) {
    target.txt_date = null;
    target.recyclerView = null;
    target.ImageBack = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.fabAddVisit = null;
    target.ImageVisit_history = null;
    target.ImgEmpty = null;
  }
}
