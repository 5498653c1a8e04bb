/*
 * Connects the seven @Bind fields of HolidayAddActivity to views in its inflated layout, and
 * clears them again. bind looks up each id through the ButterKnife finder and casts the view to
 * the field's type. The quoted field name only serves the error raised when a required view is
 * missing. unbind sets the same seven fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class HolidayAddActivity$$ViewBinder<T extends HolidayAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any one of these ids makes the whole bind
    // fail with an exception rather than leave that field null.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.SpinnerHolidayName, "field 'SpinnerHolidayName'");
    target.SpinnerHolidayName = finder.castView(view, R.id.SpinnerHolidayName, "field 'SpinnerHolidayName'");
    view = finder.findRequiredView(source, R.id.ImgHoliday, "field 'ImgHoliday'");
    target.ImgHoliday = finder.castView(view, R.id.ImgHoliday, "field 'ImgHoliday'");
    view = finder.findRequiredView(source, R.id.ImgHolidayList, "field 'ImgHolidayList'");
    target.ImgHolidayList = finder.castView(view, R.id.ImgHolidayList, "field 'ImgHolidayList'");
    view = finder.findRequiredView(source, R.id.txtDateSelection, "field 'txtDateSelection'");
    target.txtDateSelection = finder.castView(view, R.id.txtDateSelection, "field 'txtDateSelection'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.ImageBack = null;
    target.SpinnerHolidayName = null;
    target.ImgHoliday = null;
    target.ImgHolidayList = null;
    target.txtDateSelection = null;
    target.btnAdd = null;
    target.textView = null;
  }
}
