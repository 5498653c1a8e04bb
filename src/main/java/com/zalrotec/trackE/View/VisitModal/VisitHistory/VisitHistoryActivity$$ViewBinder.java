/*
 * Binds the ten view fields of VisitHistoryActivity to the views with the matching ids in its
 * layout, and clears them again. bind looks up each id in source, casts the view to the field's
 * type and assigns it. unbind sets the same ten fields to null, so the activity holds no view
 * references after release.
 */
package com.zalrotec.trackE.View.VisitModal.VisitHistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class VisitHistoryActivity$$ViewBinder<T extends VisitHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    target.RecyclerEmploye = finder.castView(view, R.id.RecyclerEmploye, "field 'RecyclerEmploye'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.EdtSearch, "field 'EdtSearch'");
    target.EdtSearch = finder.castView(view, R.id.EdtSearch, "field 'EdtSearch'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Imagefilter, "field 'Imagefilter'");
    target.Imagefilter = finder.castView(view, R.id.Imagefilter, "field 'Imagefilter'");
  }

  @Override public void unbind(T target) {
    // This must list exactly the fields bound above; a field added to bind but not here would keep
    // its view after unbinding.
    target.Loader = null;
    target.RecyclerEmploye = null;
    target.LinErrorView = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.EdtSearch = null;
    target.ImageBack = null;
    target.Imagefilter = null;
  }
}
