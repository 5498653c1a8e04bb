/*
 * Looks up the nine widgets of an inflated check-in row and stores them in a
 * VisitNewAdapter.CheckInHolder, and can clear them again. The holder's constructor calls
 * ButterKnife.bind, which finds this class by the holder's name plus the $$ViewBinder suffix and
 * runs bind. So every field is set before the adapter's onBindViewHolder writes to it.
 */
package com.zalrotec.trackE.View.VisitModal.Visit.Modal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.ExpanTextView.ExpandableTextView;
import com.elitetechno.library.ExpandableLayout.ExpandableLinearLayout;
import com.zalrotec.trackE.R;

public class VisitNewAdapter$CheckInHolder$$ViewBinder<T extends VisitNewAdapter.CheckInHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row has no view with this id, and the quoted text names the
    // field in that error. A layout missing any of these nine ids therefore fails when the holder
    // is built, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'expandable_layout'");
    // castView converts to the field's declared type and throws if the widget is of another class;
    // in this holder txtAddress and txtTimeDistance must be ExpandableTextView widgets.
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
    view = finder.findRequiredView(source, R.id.BtnCheckIn, "field 'BtnCheckIn'");
    target.BtnCheckIn = finder.castView(view, R.id.BtnCheckIn, "field 'BtnCheckIn'");
  }

  @Override public void unbind(T target) {
    target.expandable_layout = null;
    target.firstLayer = null;
    target.txtTitle = null;
    target.ImgUnpan = null;
    target.ImgEdit = null;
    target.Imgdelete = null;
    target.txtAddress = null;
    target.txtTimeDistance = null;
    target.BtnCheckIn = null;
  }
}
