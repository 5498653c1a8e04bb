/*
 * Connects each @Bind field of VisitViewActivity to its view in the inflated layout, and later
 * detaches them. bind goes through the ids in a fixed sequence. For each id it finds the view in
 * source with findRequiredView, casts it to the field's declared type with castView, and stores it
 * on the target. unbind sets the same fields back to null. Both methods must stay in step with the
 * annotated fields: a new field needs a lookup pair here and a matching null assignment in unbind.
 * Fields are assigned directly, so they cannot be private.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * The type bound T is VisitViewActivity or a subclass, so the package-access fields of that
 * activity can be written directly from this class in the same package.
 */
public class VisitViewActivity$$ViewBinder<T extends VisitViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity calls ButterKnife.bind(this) after setContentView, source is the activity
   * itself, so each lookup searches its own layout. A lookup throws as soon as an id is absent,
   * which stops binding part way and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast that
    // follows it.
    View view;
    // The quoted description names the field and only feeds the message of the exception thrown
    // when the id is not found or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
    // castView returns the view typed as the field, so an ImageView placed under an id whose field
    // is a TextView fails here rather than at the view's first use.
    target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.txtVisitDate, "field 'txtVisitDate'");
    target.txtVisitDate = finder.castView(view, R.id.txtVisitDate, "field 'txtVisitDate'");
    view = finder.findRequiredView(source, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    target.txtCheckInTime = finder.castView(view, R.id.txtCheckInTime, "field 'txtCheckInTime'");
    view = finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'");
    target.txtRemark = finder.castView(view, R.id.txtRemark, "field 'txtRemark'");
    view = finder.findRequiredView(source, R.id.txtstatus, "field 'txtstatus'");
    target.txtstatus = finder.castView(view, R.id.txtstatus, "field 'txtstatus'");
    view = finder.findRequiredView(source, R.id.txtVisitType, "field 'txtVisitType'");
    target.txtVisitType = finder.castView(view, R.id.txtVisitType, "field 'txtVisitType'");
    view = finder.findRequiredView(source, R.id.card_error_empty, "field 'card_error_empty'");
    target.card_error_empty = finder.castView(view, R.id.card_error_empty, "field 'card_error_empty'");
    view = finder.findRequiredView(source, R.id.RelLoader, "field 'RelLoader'");
    target.RelLoader = finder.castView(view, R.id.RelLoader, "field 'RelLoader'");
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
    view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
    view = finder.findRequiredView(source, R.id.LinImageSelection, "field 'LinImageSelection'");
    target.LinImageSelection = finder.castView(view, R.id.LinImageSelection, "field 'LinImageSelection'");
    // RecyclerImage must be bound before ShowView sets its layout manager and before ShowData
    // attaches an adapter.
    view = finder.findRequiredView(source, R.id.RecyclerImage, "field 'RecyclerImage'");
    target.RecyclerImage = finder.castView(view, R.id.RecyclerImage, "field 'RecyclerImage'");
    view = finder.findRequiredView(source, R.id.view_bottrm, "field 'view_bottrm'");
    target.view_bottrm = finder.castView(view, R.id.view_bottrm, "field 'view_bottrm'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = finder.castView(view, R.id.view_line, "field 'view_line'");
    view = finder.findRequiredView(source, R.id.LinShowTime, "field 'LinShowTime'");
    target.LinShowTime = finder.castView(view, R.id.LinShowTime, "field 'LinShowTime'");
    view = finder.findRequiredView(source, R.id.txtLinShowTime, "field 'txtLinShowTime'");
    target.txtLinShowTime = finder.castView(view, R.id.txtLinShowTime, "field 'txtLinShowTime'");
    view = finder.findRequiredView(source, R.id.LinRemark, "field 'LinRemark'");
    target.LinRemark = finder.castView(view, R.id.LinRemark, "field 'LinRemark'");
    view = finder.findRequiredView(source, R.id.txtStatusShow, "field 'txtStatusShow'");
    target.txtStatusShow = finder.castView(view, R.id.txtStatusShow, "field 'txtStatusShow'");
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
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.ImgTravelAddress, "field 'ImgTravelAddress'");
    target.ImgTravelAddress = finder.castView(view, R.id.ImgTravelAddress, "field 'ImgTravelAddress'");
    view = finder.findRequiredView(source, R.id.ImgVisitAddress, "field 'ImgVisitAddress'");
    target.ImgVisitAddress = finder.castView(view, R.id.ImgVisitAddress, "field 'ImgVisitAddress'");
    // map_track_show is the last lookup, so a missing id anywhere earlier also leaves this field
    // null.
    view = finder.findRequiredView(source, R.id.map_track_show, "field 'map_track_show'");
    target.map_track_show = finder.castView(view, R.id.map_track_show, "field 'map_track_show'");
  }

  /**
   * Releases the view references held by the target, in the same order they were bound. After this
   * call, any activity code that touches these fields meets null, so unbind must only run once the
   * views are no longer in use.
   */
  @Override public void unbind(T target) {
    target.txtCompanyName = null;
    target.txtVisitDate = null;
    target.txtCheckInTime = null;
    target.txtRemark = null;
    target.txtstatus = null;
    target.txtVisitType = null;
    target.card_error_empty = null;
    target.RelLoader = null;
    target.LinEmptyView = null;
    target.txtEmptyInfo = null;
    target.LinErrorView = null;
    target.txtnetworkInfo = null;
    target.btnTryAgain = null;
    target.card_view = null;
    target.LinImageSelection = null;
    target.RecyclerImage = null;
    target.view_bottrm = null;
    target.view_line = null;
    target.LinShowTime = null;
    target.txtLinShowTime = null;
    target.LinRemark = null;
    target.txtStatusShow = null;
    target.ImageBack = null;
    target.txtTravelInto1 = null;
    target.txtTravelInto2 = null;
    target.txtTravel1 = null;
    target.txtTravel2 = null;
    target.txtStartTime = null;
    target.txtDistance = null;
    target.ImgTravelAddress = null;
    target.ImgVisitAddress = null;
    target.map_track_show = null;
  }
}
