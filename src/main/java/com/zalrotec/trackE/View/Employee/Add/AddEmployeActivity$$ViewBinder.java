/*
 * Copies view references from the inflated layout into the matching fields of an
 * AddEmployeActivity, and later clears them. bind looks up each view id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. unbind sets every one
 * of those same fields back to null. bind must run after the layout is in place. After unbind, the
 * target's view fields are null until bind runs again.
 */
package com.zalrotec.trackE.View.Employee.Add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.Switch.LabeledSwitch;

/**
 * Generic over T, so the same binder serves AddEmployeActivity or any subclass of it. The fields
 * it writes carry no access modifier in the activity, which is why this class has to sit in the
 * same package.
 */
public class AddEmployeActivity$$ViewBinder<T extends AddEmployeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error. A layout that drops any of these ids therefore fails here at bind time,
    // not later with a null field.
    view = finder.findRequiredView(source, R.id.btnsave, "field 'btnsave'");
    // castView takes its target type from the field it is assigned to, Button here. It fails with
    // the same field description if the found view has a different class.
    target.btnsave = finder.castView(view, R.id.btnsave, "field 'btnsave'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.ImgProfile, "field 'ImgProfile'");
    target.ImgProfile = finder.castView(view, R.id.ImgProfile, "field 'ImgProfile'");
    view = finder.findRequiredView(source, R.id.EdtFirshName, "field 'EdtFirshName'");
    target.EdtFirshName = finder.castView(view, R.id.EdtFirshName, "field 'EdtFirshName'");
    view = finder.findRequiredView(source, R.id.EdtMiddleName, "field 'EdtMiddleName'");
    target.EdtMiddleName = finder.castView(view, R.id.EdtMiddleName, "field 'EdtMiddleName'");
    view = finder.findRequiredView(source, R.id.EdtLastName, "field 'EdtLastName'");
    target.EdtLastName = finder.castView(view, R.id.EdtLastName, "field 'EdtLastName'");
    view = finder.findRequiredView(source, R.id.EdtMobile1, "field 'EdtMobile1'");
    target.EdtMobile1 = finder.castView(view, R.id.EdtMobile1, "field 'EdtMobile1'");
    view = finder.findRequiredView(source, R.id.EdtMobile2, "field 'EdtMobile2'");
    target.EdtMobile2 = finder.castView(view, R.id.EdtMobile2, "field 'EdtMobile2'");
    view = finder.findRequiredView(source, R.id.EdtEmailId, "field 'EdtEmailId'");
    target.EdtEmailId = finder.castView(view, R.id.EdtEmailId, "field 'EdtEmailId'");
    view = finder.findRequiredView(source, R.id.EdtAddress, "field 'EdtAddress'");
    target.EdtAddress = finder.castView(view, R.id.EdtAddress, "field 'EdtAddress'");
    view = finder.findRequiredView(source, R.id.EdtCity, "field 'EdtCity'");
    target.EdtCity = finder.castView(view, R.id.EdtCity, "field 'EdtCity'");
    view = finder.findRequiredView(source, R.id.LinUplodaView, "field 'LinUplodaView'");
    target.LinUplodaView = finder.castView(view, R.id.LinUplodaView, "field 'LinUplodaView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.BtnImageUpload, "field 'BtnImageUpload'");
    target.BtnImageUpload = finder.castView(view, R.id.BtnImageUpload, "field 'BtnImageUpload'");
    view = finder.findRequiredView(source, R.id.BtnRemoveImage, "field 'BtnRemoveImage'");
    target.BtnRemoveImage = finder.castView(view, R.id.BtnRemoveImage, "field 'BtnRemoveImage'");
    view = finder.findRequiredView(source, R.id.toolbarInfo, "field 'toolbarInfo'");
    target.toolbarInfo = finder.castView(view, R.id.toolbarInfo, "field 'toolbarInfo'");
    view = finder.findRequiredView(source, R.id.LinView, "field 'LinView'");
    target.LinView = finder.castView(view, R.id.LinView, "field 'LinView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    // The four LabeledSwitch fields use the app's own switch widget. The layout must declare that
    // custom class for these ids, because a stock Android switch would fail the cast.
    view = finder.findRequiredView(source, R.id.EmpActive, "field 'EmpActive'");
    target.EmpActive = finder.castView(view, R.id.EmpActive, "field 'EmpActive'");
    view = finder.findRequiredView(source, R.id.EmpActiveEnabled, "field 'EmpActiveEnabled'");
    target.EmpActiveEnabled = finder.castView(view, R.id.EmpActiveEnabled, "field 'EmpActiveEnabled'");
    view = finder.findRequiredView(source, R.id.LinActivied, "field 'LinActivied'");
    target.LinActivied = finder.castView(view, R.id.LinActivied, "field 'LinActivied'");
    view = finder.findRequiredView(source, R.id.LinReset, "field 'LinReset'");
    target.LinReset = finder.castView(view, R.id.LinReset, "field 'LinReset'");
    view = finder.findRequiredView(source, R.id.EmpReset, "field 'EmpReset'");
    target.EmpReset = finder.castView(view, R.id.EmpReset, "field 'EmpReset'");
    view = finder.findRequiredView(source, R.id.EmpSelfie, "field 'EmpSelfie'");
    target.EmpSelfie = finder.castView(view, R.id.EmpSelfie, "field 'EmpSelfie'");
    view = finder.findRequiredView(source, R.id.EmpSelfieEnabled, "field 'EmpSelfieEnabled'");
    target.EmpSelfieEnabled = finder.castView(view, R.id.EmpSelfieEnabled, "field 'EmpSelfieEnabled'");
    view = finder.findRequiredView(source, R.id.LinSelfie, "field 'LinSelfie'");
    target.LinSelfie = finder.castView(view, R.id.LinSelfie, "field 'LinSelfie'");
  }

  @Override
  public void unbind(T target) {
    target.btnsave = null;
    target.btnDelete = null;
    target.ImgProfile = null;
    target.EdtFirshName = null;
    target.EdtMiddleName = null;
    target.EdtLastName = null;
    target.EdtMobile1 = null;
    target.EdtMobile2 = null;
    target.EdtEmailId = null;
    target.EdtAddress = null;
    target.EdtCity = null;
    target.LinUplodaView = null;
    target.progress = null;
    target.BtnImageUpload = null;
    target.BtnRemoveImage = null;
    target.toolbarInfo = null;
    target.LinView = null;
    target.btnCancel = null;
    target.ImageBack = null;
    target.EmpActive = null;
    target.EmpActiveEnabled = null;
    target.LinActivied = null;
    target.LinReset = null;
    target.EmpReset = null;
    target.EmpSelfie = null;
    target.EmpSelfieEnabled = null;
    target.LinSelfie = null;
  }
}
