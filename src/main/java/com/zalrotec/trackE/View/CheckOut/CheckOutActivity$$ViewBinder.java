/*
 * Binds the check-out screen's views to its activity by resource id, and releases them again. bind
 * looks up each view in source by its id, casts it to the type of the matching field and assigns
 * it to target. Every lookup is required, so the layout must contain all of these ids before bind
 * runs. unbind sets the same fields back to null.
 */
package com.zalrotec.trackE.View.CheckOut;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one view and then casts it. The text such as "field 'txtMobile'"
   * names the field in the error that ButterKnife raises when the id is missing from source or the
   * view has the wrong type. Any field read by the activity before this runs is still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order does not matter, because each lookup is independent. A new bound field in the
    // activity needs its own findRequiredView and castView pair here, and a matching line in
    // unbind.
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtMobile, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.txtMobile, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    target.txtCheckInTime = finder.castView(view, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    view = finder.findRequiredView(source, R.id.txtCheckInAddress, "field 'txtCheckInAddress'");
    target.txtCheckInAddress = finder.castView(view, R.id.txtCheckInAddress, "field 'txtCheckInAddress'");
    view = finder.findRequiredView(source, R.id.EdtRemark, "field 'EdtRemark'");
    target.EdtRemark = finder.castView(view, R.id.EdtRemark, "field 'EdtRemark'");
    view = finder.findRequiredView(source, R.id.btnCheckOut, "field 'btnCheckOut'");
    target.btnCheckOut = finder.castView(view, R.id.btnCheckOut, "field 'btnCheckOut'");
    view = finder.findRequiredView(source, R.id.LinImageSelection, "field 'LinImageSelection'");
    target.LinImageSelection = finder.castView(view, R.id.LinImageSelection, "field 'LinImageSelection'");
    view = finder.findRequiredView(source, R.id.RecyclerChechOut, "field 'RecyclerChechOut'");
    target.RecyclerChechOut = finder.castView(view, R.id.RecyclerChechOut, "field 'RecyclerChechOut'");
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.txtTravelInto1, "field 'txtTravelInto1'");
    target.txtTravelInto1 = finder.castView(view, R.id.txtTravelInto1, "field 'txtTravelInto1'");
    view = finder.findRequiredView(source, R.id.txtTravelInto2, "field 'txtTravelInto2'");
    target.txtTravelInto2 = finder.castView(view, R.id.txtTravelInto2, "field 'txtTravelInto2'");
    view = finder.findRequiredView(source, R.id.txtTravel1, "field 'txtTravel1'");
    target.txtTravel1 = finder.castView(view, R.id.txtTravel1, "field 'txtTravel1'");
    view = finder.findRequiredView(source, R.id.txtTravel2, "field 'txtTravel2'");
    target.txtTravel2 = finder.castView(view, R.id.txtTravel2, "field 'txtTravel2'");
    view = finder.findRequiredView(source, R.id.txtStartTime, "field 'txtStartTime'");
    target.txtStartTime = finder.castView(view, R.id.txtStartTime, "field 'txtStartTime'");
    view = finder.findRequiredView(source, R.id.ImgTravelAddress, "field 'ImgTravelAddress'");
    target.ImgTravelAddress = finder.castView(view, R.id.ImgTravelAddress, "field 'ImgTravelAddress'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.map_track_show, "field 'map_track_show'");
    target.map_track_show = finder.castView(view, R.id.map_track_show, "field 'map_track_show'");
  }

  /**
   * Nulls every field that bind assigned, so target no longer keeps the views alive. Any code that
   * touches these fields after unbind will get null.
   */
  @Override public void unbind(T target) {
    target.txtCompanyName = null;
    target.txtMobile = null;
    target.txtCheckInTime = null;
    target.txtCheckInAddress = null;
    target.EdtRemark = null;
    target.btnCheckOut = null;
    target.LinImageSelection = null;
    target.RecyclerChechOut = null;
    target.ImageBack = null;
    target.txtTravelInto1 = null;
    target.txtTravelInto2 = null;
    target.txtTravel1 = null;
    target.txtTravel2 = null;
    target.txtStartTime = null;
    target.ImgTravelAddress = null;
    target.txtDistance = null;
    target.map_track_show = null;
  }
}
