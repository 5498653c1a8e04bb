/*
 * Looks up the eight widgets of an inflated start-track row and stores them in a
 * VisitNewAdapter.StartTrackHolder, and unbind nulls them again. ButterKnife.bind in the holder's
 * constructor reaches this class through the holder's name plus $$ViewBinder.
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

public class VisitNewAdapter$StartTrackHolder$$ViewBinder<T extends VisitNewAdapter.StartTrackHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id throws with the quoted field name, and castView
    // throws if the widget is not of the field's class.
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'expandable_layout'");
    target.expandable_layout = finder.castView(view, R.id.expandable_layout, "field 'expandable_layout'");
    view = finder.findRequiredView(source, R.id.firstLayer, "field 'firstLayer'");
    target.firstLayer = finder.castView(view, R.id.firstLayer, "field 'firstLayer'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ImgUnpan, "field 'ImgUnpan'");
    target.ImgUnpan = finder.castView(view, R.id.ImgUnpan, "field 'ImgUnpan'");
    // ImgEdit and Imgdelete matter most for this row, because it is the only row type where the
    // adapter can make them visible and tappable.
    view = finder.findRequiredView(source, R.id.ImgEdit, "field 'ImgEdit'");
    target.ImgEdit = finder.castView(view, R.id.ImgEdit, "field 'ImgEdit'");
    view = finder.findRequiredView(source, R.id.Imgdelete, "field 'Imgdelete'");
    target.Imgdelete = finder.castView(view, R.id.Imgdelete, "field 'Imgdelete'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    // The start-track row has no time text, and BtnStartTrack is its only button.
    view = finder.findRequiredView(source, R.id.BtnStartTrack, "field 'BtnStartTrack'");
    target.BtnStartTrack = finder.castView(view, R.id.BtnStartTrack, "field 'BtnStartTrack'");
  }

  @Override public void unbind(T target) {
    target.expandable_layout = null;
    target.firstLayer = null;
    target.txtTitle = null;
    target.ImgUnpan = null;
    target.ImgEdit = null;
    target.Imgdelete = null;
    target.txtAddress = null;
    target.BtnStartTrack = null;
  }
}
