/*
 * Binds the seven views used by the image upload fragment to their fields and clears them again.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CloseUploadImageFragment$$ViewBinder<T extends CloseUploadImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so any id that is missing from the inflated layout makes binding fail
    // rather than leaving a null field. The string passed with it names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.LinUploadImage, "field 'LinUploadImage'");
    target.LinUploadImage = finder.castView(view, R.id.LinUploadImage, "field 'LinUploadImage'");
    view = finder.findRequiredView(source, R.id.Recycler_ImageList, "field 'Recycler_ImageList'");
    target.Recycler_ImageList = finder.castView(view, R.id.Recycler_ImageList, "field 'Recycler_ImageList'");
    view = finder.findRequiredView(source, R.id.ImgSelect, "field 'ImgSelect'");
    target.ImgSelect = finder.castView(view, R.id.ImgSelect, "field 'ImgSelect'");
    view = finder.findRequiredView(source, R.id.txtImageInfo, "field 'txtImageInfo'");
    target.txtImageInfo = finder.castView(view, R.id.txtImageInfo, "field 'txtImageInfo'");
    view = finder.findRequiredView(source, R.id.txtAddImage, "field 'txtAddImage'");
    target.txtAddImage = finder.castView(view, R.id.txtAddImage, "field 'txtAddImage'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above means the fragment no longer holds on to views from a
    // destroyed layout.
    target.LinUploadImage = null;
    target.Recycler_ImageList = null;
    target.ImgSelect = null;
    target.txtImageInfo = null;
    target.txtAddImage = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
  }
}
