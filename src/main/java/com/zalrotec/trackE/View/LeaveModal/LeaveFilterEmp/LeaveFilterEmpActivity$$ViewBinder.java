/*
 * Binds the filter screen's four views into the activity's fields by resource id. The bind call
 * fails if any id is absent from the layout, because each lookup uses findRequiredView, and
 * castView types each view to its field.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveFilterEmp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class LeaveFilterEmpActivity$$ViewBinder<T extends LeaveFilterEmpActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btnApply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate'");
    target.txtFromDate = finder.castView(view, R.id.txtFromDate, "field 'txtFromDate'");
    view = finder.findRequiredView(source, R.id.txtClearAll, "field 'txtClearAll'");
    target.txtClearAll = finder.castView(view, R.id.txtClearAll, "field 'txtClearAll'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
  }

  /**
   * Nulls every bound field so the activity no longer holds view references after teardown.
   */
  public void unbind(T target) {
    target.btnApply = null;
    target.txtFromDate = null;
    target.txtClearAll = null;
    target.ImageBack = null;
  }
}
