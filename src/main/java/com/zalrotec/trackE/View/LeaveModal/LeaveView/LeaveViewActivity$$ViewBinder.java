/*
 * Wires the views of LeaveViewActivity's layout into its annotated fields and clears them again.
 * bind looks up each view id in the given source through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it on the target. unbind sets the same twenty-eight fields
 * back to null. ButterKnife.bind(this) in the activity's onCreate reaches bind, so the layout must
 * already be set before that call. The fields must stay non-private because this class assigns
 * them directly from the same package.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveView;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class LeaveViewActivity$$ViewBinder<T extends LeaveViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched; for an activity target it is the activity itself,
   * whose window holds the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each found view goes straight to
    // castView, so the local only ever holds the most recent one.
    View view;
    // findRequiredView throws with this description string if the id is absent from the layout, so
    // a layout missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.card_error_empty, "field 'card_error_empty'");
    // castView converts the found View to the field's type, CardView here; if the layout's widget
    // does not match the declared type, the failure surfaces at this point with the same
    // description.
    target.card_error_empty = finder.castView(view, R.id.card_error_empty, "field 'card_error_empty'");
    view = finder.findRequiredView(source, R.id.RelLoader, "field 'RelLoader'");
    target.RelLoader = finder.castView(view, R.id.RelLoader, "field 'RelLoader'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtReliverTo, "field 'txtReliverTo'");
    target.txtReliverTo = finder.castView(view, R.id.txtReliverTo, "field 'txtReliverTo'");
    view = finder.findRequiredView(source, R.id.txtReason, "field 'txtReason'");
    target.txtReason = finder.castView(view, R.id.txtReason, "field 'txtReason'");
    view = finder.findRequiredView(source, R.id.txtstatus, "field 'txtstatus'");
    target.txtstatus = finder.castView(view, R.id.txtstatus, "field 'txtstatus'");
    view = finder.findRequiredView(source, R.id.LinRemark, "field 'LinRemark'");
    target.LinRemark = finder.castView(view, R.id.LinRemark, "field 'LinRemark'");
    view = finder.findRequiredView(source, R.id.LineRemark, "field 'LineRemark'");
    target.LineRemark = finder.castView(view, R.id.LineRemark, "field 'LineRemark'");
    view = finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'");
    target.txtRemark = finder.castView(view, R.id.txtRemark, "field 'txtRemark'");
    view = finder.findRequiredView(source, R.id.LinAppRej, "field 'LinAppRej'");
    target.LinAppRej = finder.castView(view, R.id.LinAppRej, "field 'LinAppRej'");
    view = finder.findRequiredView(source, R.id.LineAppRej, "field 'LineAppRej'");
    target.LineAppRej = finder.castView(view, R.id.LineAppRej, "field 'LineAppRej'");
    view = finder.findRequiredView(source, R.id.txtAppRej, "field 'txtAppRej'");
    target.txtAppRej = finder.castView(view, R.id.txtAppRej, "field 'txtAppRej'");
    view = finder.findRequiredView(source, R.id.txtAppRejinfo, "field 'txtAppRejinfo'");
    target.txtAppRejinfo = finder.castView(view, R.id.txtAppRejinfo, "field 'txtAppRejinfo'");
    view = finder.findRequiredView(source, R.id.ImageApproveCancel, "field 'ImageApproveCancel'");
    target.ImageApproveCancel = finder.castView(view, R.id.ImageApproveCancel, "field 'ImageApproveCancel'");
    view = finder.findRequiredView(source, R.id.LinApply_by, "field 'LinApply_by'");
    target.LinApply_by = finder.castView(view, R.id.LinApply_by, "field 'LinApply_by'");
    view = finder.findRequiredView(source, R.id.LineApply_by, "field 'LineApply_by'");
    target.LineApply_by = finder.castView(view, R.id.LineApply_by, "field 'LineApply_by'");
    view = finder.findRequiredView(source, R.id.txtApply_by, "field 'txtApply_by'");
    target.txtApply_by = finder.castView(view, R.id.txtApply_by, "field 'txtApply_by'");
    view = finder.findRequiredView(source, R.id.LinEditRemark, "field 'LinEditRemark'");
    target.LinEditRemark = finder.castView(view, R.id.LinEditRemark, "field 'LinEditRemark'");
    view = finder.findRequiredView(source, R.id.LineEditRemark, "field 'LineEditRemark'");
    target.LineEditRemark = finder.castView(view, R.id.LineEditRemark, "field 'LineEditRemark'");
    // EdtRemark is the only editable field bound here; the activity reads its trimmed text for the
    // Remark request parameter and requires it to be non-empty before an admin rejection.
    view = finder.findRequiredView(source, R.id.EdtRemark, "field 'EdtRemark'");
    target.EdtRemark = finder.castView(view, R.id.EdtRemark, "field 'EdtRemark'");
    view = finder.findRequiredView(source, R.id.btnApproved, "field 'btnApproved'");
    target.btnApproved = finder.castView(view, R.id.btnApproved, "field 'btnApproved'");
    view = finder.findRequiredView(source, R.id.btnRejected, "field 'btnRejected'");
    target.btnRejected = finder.castView(view, R.id.btnRejected, "field 'btnRejected'");
    view = finder.findRequiredView(source, R.id.LinButton, "field 'LinButton'");
    target.LinButton = finder.castView(view, R.id.LinButton, "field 'LinButton'");
    // No lookup depends on another, so the order of these pairs only decides which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Nulls exactly the fields that bind assigned, dropping the activity's references to its views;
   * after this, any code touching these fields sees null.
   */
  @Override public void unbind(T target) {
    target.card_error_empty = null;
    target.RelLoader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.card_view = null;
    target.txtDate = null;
    target.txtReliverTo = null;
    target.txtReason = null;
    target.txtstatus = null;
    target.LinRemark = null;
    target.LineRemark = null;
    target.txtRemark = null;
    target.LinAppRej = null;
    target.LineAppRej = null;
    target.txtAppRej = null;
    target.txtAppRejinfo = null;
    target.ImageApproveCancel = null;
    target.LinApply_by = null;
    target.LineApply_by = null;
    target.txtApply_by = null;
    target.LinEditRemark = null;
    target.LineEditRemark = null;
    target.EdtRemark = null;
    target.btnApproved = null;
    target.btnRejected = null;
    target.LinButton = null;
    target.ImageBack = null;
  }
}
