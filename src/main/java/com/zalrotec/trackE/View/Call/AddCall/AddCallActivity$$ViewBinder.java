/*
 * Connects each widget field of AddCallActivity to its view in the inflated layout, and later
 * drops those references again. bind looks up every id under source through the finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. After unbind the activity must not touch these fields until bind runs again.
 */
package com.zalrotec.trackE.View.Call.AddCall;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * T is bounded to AddCallActivity so the fields can be assigned directly. Those fields have
 * package access, so this class must stay in the same package as the activity to reach them.
 */
public class AddCallActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Call.AddCall.AddCallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of statements finds the view by id and then
    // casts it. The quoted field description only feeds the exception ButterKnife throws when a
    // required view is absent or has the wrong type, so a layout missing any of these ids fails
    // here rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
    target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
    view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
    target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
    view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
    view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
    target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
    view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    // NestedView is the scroll container for the whole form. The activity toggles it against
    // Loader, LinEmptyView and LinErrorView, so all four must exist for those state switches to
    // work.
    view = finder.findRequiredView(source, R.id.NestedView, "field 'NestedView'");
    target.NestedView = finder.castView(view, R.id.NestedView, "field 'NestedView'");
    view = finder.findRequiredView(source, R.id.spinnerCompany, "field 'spinnerCompany'");
    target.spinnerCompany = finder.castView(view, R.id.spinnerCompany, "field 'spinnerCompany'");
    view = finder.findRequiredView(source, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
    target.Img_Add_Compny = finder.castView(view, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
    view = finder.findRequiredView(source, R.id.spinnerAddress, "field 'spinnerAddress'");
    target.spinnerAddress = finder.castView(view, R.id.spinnerAddress, "field 'spinnerAddress'");
    view = finder.findRequiredView(source, R.id.Img_Add_Address, "field 'Img_Add_Address'");
    target.Img_Add_Address = finder.castView(view, R.id.Img_Add_Address, "field 'Img_Add_Address'");
    view = finder.findRequiredView(source, R.id.edtMobile1, "field 'edtMobile1'");
    target.edtMobile1 = finder.castView(view, R.id.edtMobile1, "field 'edtMobile1'");
    view = finder.findRequiredView(source, R.id.spinnerCallType, "field 'spinnerCallType'");
    target.spinnerCallType = finder.castView(view, R.id.spinnerCallType, "field 'spinnerCallType'");
    view = finder.findRequiredView(source, R.id.spinnerContactPerson, "field 'spinnerContactPerson'");
    target.spinnerContactPerson = finder.castView(view, R.id.spinnerContactPerson, "field 'spinnerContactPerson'");
    view = finder.findRequiredView(source, R.id.ImgAddPerson, "field 'ImgAddPerson'");
    target.ImgAddPerson = finder.castView(view, R.id.ImgAddPerson, "field 'ImgAddPerson'");
    view = finder.findRequiredView(source, R.id.spinnerPriority, "field 'spinnerPriority'");
    target.spinnerPriority = finder.castView(view, R.id.spinnerPriority, "field 'spinnerPriority'");
    view = finder.findRequiredView(source, R.id.spinnerAssign, "field 'spinnerAssign'");
    target.spinnerAssign = finder.castView(view, R.id.spinnerAssign, "field 'spinnerAssign'");
    view = finder.findRequiredView(source, R.id.edtCallCharge, "field 'edtCallCharge'");
    target.edtCallCharge = finder.castView(view, R.id.edtCallCharge, "field 'edtCallCharge'");
    // LinCompleteInfo holds the client-detail widgets. The activity shows it only after a chosen
    // company's details arrive and hides it again while they reload.
    view = finder.findRequiredView(source, R.id.LinCompleteInfo, "field 'LinCompleteInfo'");
    target.LinCompleteInfo = finder.castView(view, R.id.LinCompleteInfo, "field 'LinCompleteInfo'");
    view = finder.findRequiredView(source, R.id.edtDate, "field 'edtDate'");
    target.edtDate = finder.castView(view, R.id.edtDate, "field 'edtDate'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order. After this the activity no longer holds
    // views from a layout that is going away.
    target.ImageBack = null;
    target.Loader = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.NestedView = null;
    target.spinnerCompany = null;
    target.Img_Add_Compny = null;
    target.spinnerAddress = null;
    target.Img_Add_Address = null;
    target.edtMobile1 = null;
    target.spinnerCallType = null;
    target.spinnerContactPerson = null;
    target.ImgAddPerson = null;
    target.spinnerPriority = null;
    target.spinnerAssign = null;
    target.edtCallCharge = null;
    target.LinCompleteInfo = null;
    target.edtDate = null;
    target.btnAdd = null;
  }
}
