/*
 * Looks up the eleven widgets of an inflated check-out row and stores them in a
 * VisitNewAdapter.CheckOutHolder, and unbind nulls the same eleven fields. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name plus $$ViewBinder. Binding is
 * therefore complete before onBindViewHolder sets text, visibility and listeners.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.elitetechno.library.ExpandableLayout.ExpandableLinearLayout;
import com.zalrotec.trackE.R;

public class VisitNewAdapter$CheckOutHolder$$ViewBinder<T extends VisitNewAdapter.CheckOutHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws with the quoted field name in the message, and
    // castView throws if the widget's class does not fit the field.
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
    view = finder.findRequiredView(source, R.id.txtTimeDistance, "field 'txtTimeDistance'");
    target.txtTimeDistance = finder.castView(view, R.id.txtTimeDistance, "field 'txtTimeDistance'");
    // In the check-out row the widget with this id must be an ExpandableTextView, whereas the
    // end-track holder only needs a TextView for the same id.
    view = finder.findRequiredView(source, R.id.txtStartedTime, "field 'txtStartedTime'");
    target.txtStartedTime = finder.castView(view, R.id.txtStartedTime, "field 'txtStartedTime'");
    view = finder.findRequiredView(source, R.id.BtnCheckOut, "field 'BtnCheckOut'");
    target.BtnCheckOut = finder.castView(view, R.id.BtnCheckOut, "field 'BtnCheckOut'");
    // LinTravel is the block the adapter shows or hides by the IsVisitDistance preference; it is
    // bound even when it will be hidden.
    view = finder.findRequiredView(source, R.id.LinTravel, "field 'LinTravel'");
    target.LinTravel = finder.castView(view, R.id.LinTravel, "field 'LinTravel'");
  }

  /**
   * Clears the fields in the order bind set them, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.expandable_layout = null;
    target.firstLayer = null;
    target.txtTitle = null;
    target.ImgUnpan = null;
    target.ImgEdit = null;
    target.Imgdelete = null;
    target.txtAddress = null;
    target.txtTimeDistance = null;
    target.txtStartedTime = null;
    target.BtnCheckOut = null;
    target.LinTravel = null;
  }
}
