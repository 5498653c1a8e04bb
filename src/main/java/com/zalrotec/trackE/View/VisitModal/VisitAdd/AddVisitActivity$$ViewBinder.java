/*
 * Binds the six view fields of AddVisitActivity to their layout views by id and clears them again.
 * bind finds each required view in source, casts it to the field's type and assigns it; a missing
 * id makes findRequiredView fail, and the quoted field name appears in that error. unbind sets the
 * same six fields back to null, so the activity stops holding references to its views.
 */
package com.zalrotec.trackE.View.VisitModal.VisitAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.R;

public class AddVisitActivity$$ViewBinder<T extends AddVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinnerCompany, "field 'spinnerCompany'");
    target.spinnerCompany = finder.castView(view, R.id.spinnerCompany, "field 'spinnerCompany'");
    view = finder.findRequiredView(source, R.id.txtDatePicker, "field 'txtDatePicker'");
    target.txtDatePicker = finder.castView(view, R.id.txtDatePicker, "field 'txtDatePicker'");
    view = finder.findRequiredView(source, R.id.txtReminderTime, "field 'txtReminderTime'");
    target.txtReminderTime = finder.castView(view, R.id.txtReminderTime, "field 'txtReminderTime'");
    view = finder.findRequiredView(source, R.id.btnadd, "field 'btnadd'");
    target.btnadd = finder.castView(view, R.id.btnadd, "field 'btnadd'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
    target.Img_Add_Compny = finder.castView(view, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.spinnerCompany = null;
    target.txtDatePicker = null;
    target.txtReminderTime = null;
    target.btnadd = null;
    target.ImageBack = null;
    target.Img_Add_Compny = null;
  }
}
