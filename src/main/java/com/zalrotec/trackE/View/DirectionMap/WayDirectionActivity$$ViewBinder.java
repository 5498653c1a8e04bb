/*
 * ButterKnife binder for WayDirectionActivity: bind fills ImageBack, txtEmpName and
 * RecyclerDirection from source by id, failing on any id the layout lacks.
 */
package com.zalrotec.trackE.View.DirectionMap;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class WayDirectionActivity$$ViewBinder<T extends WayDirectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        view = finder.findRequiredView(source, R.id.txtEmpName, "field 'txtEmpName'");
        target.txtEmpName = finder.castView(view, R.id.txtEmpName, "field 'txtEmpName'");
        view = finder.findRequiredView(source, R.id.RecyclerDirection, "field 'RecyclerDirection'");
        target.RecyclerDirection = finder.castView(view, R.id.RecyclerDirection, "field 'RecyclerDirection'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same three fields that bind set.
        target.ImageBack = null;
        target.txtEmpName = null;
        target.RecyclerDirection = null;
    }
}
