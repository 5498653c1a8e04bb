/*
 * Connects the eight views that the pending-task fragment uses to that fragment's fields, and
 * clears them again. Each view is looked up by its resource id in the inflated layout and cast to
 * the field's type. unbind reverses bind one field at a time, so the two methods must list the
 * same fields.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

public  class PendingTaskFragment$$ViewBinder<T extends PendingTaskFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup is required: ButterKnife's findRequiredView fails when the id is missing from the
   * source view, and the quoted field name is used in that failure message. castView then converts
   * the view to the declared field type.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.Recycler_Pending = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.Recycler_Pending, "field 'Recycler_Pending'"), R.id.Recycler_Pending, "field 'Recycler_Pending'"));
    target.Loader = ((MKLoader)finder.castView((View)finder.findRequiredView(source, R.id.Loader, "field 'Loader'"), R.id.Loader, "field 'Loader'"));
    target.LinErrorView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'"), R.id.LinErrorView, "field 'LinErrorView'"));
    target.txtnetworkInfo = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'"), R.id.txtnetworkInfo, "field 'txtnetworkInfo'"));
    target.btnTryAgain = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'"), R.id.btnTryAgain, "field 'btnTryAgain'"));
    target.LinEmptyView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'"), R.id.LinEmptyView, "field 'LinEmptyView'"));
    target.txtEmptyInfo = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'"), R.id.txtEmptyInfo, "field 'txtEmptyInfo'"));
    target.fab_new_task = ((FloatingActionButton)finder.castView((View)finder.findRequiredView(source, R.id.fab_new_task, "field 'fab_new_task'"), R.id.fab_new_task, "field 'fab_new_task'"));
  }

  /**
   * Nulls every bound field so the target no longer holds views from a layout that is gone.
   */
  public void unbind(T target)
  {
    target.Recycler_Pending = null;
    target.Loader = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.fab_new_task = null;
  }
}
