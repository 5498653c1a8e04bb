/*
 * Looks up the back image, name field and save button of HolidayNameActivity by their ids and
 * assigns them to its fields. findRequiredView fails if any id is missing from the layout, and
 * unbind clears all three fields.
 */
package com.zalrotec.trackE.View.HolidayModal.HolidayName;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class HolidayNameActivity$$ViewBinder<T extends HolidayNameActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.ImageBack = finder.castView(
			(View) finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'"), R.id.ImageBack, "field 'ImageBack'");
		target.EdtHolidayName = finder.castView(
			(View) finder.findRequiredView(source, R.id.EdtHolidayName, "field 'EdtHolidayName'"), R.id.EdtHolidayName, "field 'EdtHolidayName'");
		target.btnsave = finder.castView(
			(View) finder.findRequiredView(source, R.id.btnsave, "field 'btnsave'"), R.id.btnsave, "field 'btnsave'");
	}

	@Override
	public void unbind(T target)
	{
		target.ImageBack = null;
		target.EdtHolidayName = null;
		target.btnsave = null;
	}
}
