/*
 * Looks up the eleven widgets of an inflated view-visit row and stores them in a
 * VisitNewAdapter.ViewVisitHolder, and unbind nulls the same eleven. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name plus $$ViewBinder. So the fields are
 * set before onBindViewHolder writes visit times, travel text and listeners.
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

public class VisitNewAdapter$ViewVisitHolder$$ViewBinder<T extends VisitNewAdapter.ViewVisitHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted field name, and a widget of the wrong class makes
    // castView throw, so layout mismatches show up when the holder is created.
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
    // txtTimeDuration holds the visit's own start, end and duration. This is separate from
    // txtTimeDistance, which holds the travel line.
    view = finder.findRequiredView(source, R.id.txtTimeDuration, "field 'txtTimeDuration'");
    target.txtTimeDuration = finder.castView(view, R.id.txtTimeDuration, "field 'txtTimeDuration'");
    view = finder.findRequiredView(source, R.id.BtnShow, "field 'BtnShow'");
    target.BtnShow = finder.castView(view, R.id.BtnShow, "field 'BtnShow'");
    // LinTravel is shown or hidden by the IsVisitDistance preference, yet it and txtTimeDistance
    // are bound in either case.
    view = finder.findRequiredView(source, R.id.LinTravel, "field 'LinTravel'");
    target.LinTravel = finder.castView(view, R.id.LinTravel, "field 'LinTravel'");
  }

  /**
   * Nulls the fields in bind's order, so the holder no longer refers to the row's views.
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
    target.txtTimeDuration = null;
    target.BtnShow = null;
    target.LinTravel = null;
  }
}
