/*
 * Binds each view field of the task detail fragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in the given source through the ButterKnife finder,
 * with each id required to be present. It casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same nineteen fields back to null. bind must run,
 * through ButterKnife.bind in the fragment's onCreateView, before the fragment reads any of these
 * fields.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * The type parameter lets this binder fill the fragment or any subclass of it, because it only
 * writes fields declared on the fragment type itself.
 */
public class CloseTaskDetailFragment$$ViewBinder<T extends com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseTaskDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, so
    // a layout without any of these ids stops binding here rather than leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.EdtTaskName, "field 'EdtTaskName'");
    // castView converts the found View to the field's declared type, for example TextView or
    // LinearLayout, and reports the field name if the view is of another type.
    target.EdtTaskName = finder.castView(view, R.id.EdtTaskName, "field 'EdtTaskName'");
    view = finder.findRequiredView(source, R.id.EdtDueDate, "field 'EdtDueDate'");
    target.EdtDueDate = finder.castView(view, R.id.EdtDueDate, "field 'EdtDueDate'");
    view = finder.findRequiredView(source, R.id.EdtNoDue, "field 'EdtNoDue'");
    target.EdtNoDue = finder.castView(view, R.id.EdtNoDue, "field 'EdtNoDue'");
    view = finder.findRequiredView(source, R.id.Edtpriority, "field 'Edtpriority'");
    target.Edtpriority = finder.castView(view, R.id.Edtpriority, "field 'Edtpriority'");
    view = finder.findRequiredView(source, R.id.Lindescription, "field 'Lindescription'");
    target.Lindescription = finder.castView(view, R.id.Lindescription, "field 'Lindescription'");
    view = finder.findRequiredView(source, R.id.Edtdescription, "field 'Edtdescription'");
    target.Edtdescription = finder.castView(view, R.id.Edtdescription, "field 'Edtdescription'");
    view = finder.findRequiredView(source, R.id.Linedescription, "field 'Linedescription'");
    target.Linedescription = finder.castView(view, R.id.Linedescription, "field 'Linedescription'");
    view = finder.findRequiredView(source, R.id.EdtAssignTo, "field 'EdtAssignTo'");
    target.EdtAssignTo = finder.castView(view, R.id.EdtAssignTo, "field 'EdtAssignTo'");
    view = finder.findRequiredView(source, R.id.EdtAssignBy, "field 'EdtAssignBy'");
    target.EdtAssignBy = finder.castView(view, R.id.EdtAssignBy, "field 'EdtAssignBy'");
    view = finder.findRequiredView(source, R.id.LinCloseBy, "field 'LinCloseBy'");
    target.LinCloseBy = finder.castView(view, R.id.LinCloseBy, "field 'LinCloseBy'");
    view = finder.findRequiredView(source, R.id.EdtCloseBy, "field 'EdtCloseBy'");
    target.EdtCloseBy = finder.castView(view, R.id.EdtCloseBy, "field 'EdtCloseBy'");
    view = finder.findRequiredView(source, R.id.EdtCloseDate, "field 'EdtCloseDate'");
    target.EdtCloseDate = finder.castView(view, R.id.EdtCloseDate, "field 'EdtCloseDate'");
    view = finder.findRequiredView(source, R.id.LineCloseBy, "field 'LineCloseBy'");
    target.LineCloseBy = finder.castView(view, R.id.LineCloseBy, "field 'LineCloseBy'");
    view = finder.findRequiredView(source, R.id.LinCompleteBy, "field 'LinCompleteBy'");
    target.LinCompleteBy = finder.castView(view, R.id.LinCompleteBy, "field 'LinCompleteBy'");
    view = finder.findRequiredView(source, R.id.EdtCompleteBy, "field 'EdtCompleteBy'");
    target.EdtCompleteBy = finder.castView(view, R.id.EdtCompleteBy, "field 'EdtCompleteBy'");
    view = finder.findRequiredView(source, R.id.EdtCompleteDate, "field 'EdtCompleteDate'");
    target.EdtCompleteDate = finder.castView(view, R.id.EdtCompleteDate, "field 'EdtCompleteDate'");
    view = finder.findRequiredView(source, R.id.LineComplete, "field 'LineComplete'");
    target.LineComplete = finder.castView(view, R.id.LineComplete, "field 'LineComplete'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btnPendding, "field 'btnPendding'");
    target.btnPendding = finder.castView(view, R.id.btnPendding, "field 'btnPendding'");
  }

  /**
   * Drops every reference that bind stored, so the target no longer holds on to views; any of
   * these fields read after this returns null.
   */
  @Override
  public void unbind(T target) {
    target.EdtTaskName = null;
    target.EdtDueDate = null;
    target.EdtNoDue = null;
    target.Edtpriority = null;
    target.Lindescription = null;
    target.Edtdescription = null;
    target.Linedescription = null;
    target.EdtAssignTo = null;
    target.EdtAssignBy = null;
    target.LinCloseBy = null;
    target.EdtCloseBy = null;
    target.EdtCloseDate = null;
    target.LineCloseBy = null;
    target.LinCompleteBy = null;
    target.EdtCompleteBy = null;
    target.EdtCompleteDate = null;
    target.LineComplete = null;
    target.btnClose = null;
    target.btnPendding = null;
  }
}
