/*
 * Looks up the nine widgets of an inflated end-track row and stores them in a
 * VisitNewAdapter.EndTrackHolder, and unbind nulls them again. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name plus $$ViewBinder, so the fields exist before
 * onBindViewHolder uses them.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.ExpandableLayout.ExpandableLinearLayout;
import com.zalrotec.trackE.R;

public class VisitNewAdapter$EndTrackHolder$$ViewBinder<T extends VisitNewAdapter.EndTrackHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted field name, and castView throws on a widget of the wrong
    // class, so a layout mismatch fails as soon as the holder is built.
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'expandable_layout'");
    target.expandable_layout = finder.castView(view, R.id.expandable_layout, "field 'expandable_layout'");
    view = finder.findRequiredView(source, R.id.firstLayer, "field 'firstLayer'");
    target.firstLayer = finder.castView(view, R.id.firstLayer, "field 'firstLayer'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ImgUnpan, "field 'ImgUnpan'");
    target.ImgUnpan = finder.castView(view, R.id.ImgUnpan, "field 'ImgUnpan'");
    view = finder.findRequiredView(source, R.id.ImgEdit, "field 'ImgEdit'");
    target.ImgEdit = finder.castView(view, R.id.ImgEdit, "field 'ImgEdit'");
    view = finder.findRequiredView(source, R.id.Imgdelete, "field 'Imgdelete'");
    target.Imgdelete = finder.castView(view, R.id.Imgdelete, "field 'Imgdelete'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    // Here txtStartedTime only has to be a TextView; the adapter writes the track start time into
    // it.
    view = finder.findRequiredView(source, R.id.txtStartedTime, "field 'txtStartedTime'");
    target.txtStartedTime = finder.castView(view, R.id.txtStartedTime, "field 'txtStartedTime'");
    view = finder.findRequiredView(source, R.id.BtnEndTrack, "field 'BtnEndTrack'");
    target.BtnEndTrack = finder.castView(view, R.id.BtnEndTrack, "field 'BtnEndTrack'");
  }

  /**
   * Reverses bind field by field, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.expandable_layout = null;
    target.firstLayer = null;
    target.txtTitle = null;
    target.ImgUnpan = null;
    target.ImgEdit = null;
    target.Imgdelete = null;
    target.txtAddress = null;
    target.txtStartedTime = null;
    target.BtnEndTrack = null;
  }
}
