/*
 * Binds the four views of the unplanned-visit screen to the activity's fields, and clears them
 * again. bind looks each view up by id and casts it to the field's type. unbind nulls the same
 * fields.
 */
package com.zalrotec.trackE.View.VisitModal.UnplannedVisit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.zalrotec.trackE.R;

public class UnplannedVisitActivity$$ViewBinder<T extends UnplannedVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // each field is set once bind returns.
    view = finder.findRequiredView(source, R.id.spinnerCompany, "field 'spinnerCompany'");
    target.spinnerCompany = (SingleSpinnerSearch) finder.castView(view, R.id.spinnerCompany, "field 'spinnerCompany'");
    view = finder.findRequiredView(source, R.id.btnadd, "field 'btnadd'");
    target.btnadd = (Button) finder.castView(view, R.id.btnadd, "field 'btnadd'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
    target.Img_Add_Compny = (ImageView) finder.castView(view, R.id.Img_Add_Compny, "field 'Img_Add_Compny'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views after unbinding.
    target.spinnerCompany = null;
    target.btnadd = null;
    target.ImageBack = null;
    target.Img_Add_Compny = null;
  }
}
