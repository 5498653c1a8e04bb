/*
 * Copies the eight views that CompletedFragment marks with @Bind into its fields, and later clears
 * them. bind runs once the fragment's layout is inflated, and unbind undoes it.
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

public class CompletedFragment$$ViewBinder<T extends CompletedFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
                     T target, Object source) {

        // Each line looks up the id in source, fails with the quoted field name if the view is
        // absent, and casts it to the field's declared type. So a layout without any of these
        // eight ids fails here, not later with a null field.
        target.Recycler_Pending = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.Recycler_Pending, "field 'Recycler_Pending'"), R.id.Recycler_Pending, "field 'Recycler_Pending'");
        target.fab_close = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_close, "field 'fab_close'"), R.id.fab_close, "field 'fab_close'");
        target.Loader = (MKLoader) finder.castView((View) finder.findRequiredView(source, R.id.Loader, "field 'Loader'"), R.id.Loader, "field 'Loader'");
        target.LinErrorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'"), R.id.LinErrorView, "field 'LinErrorView'");
        target.txtnetworkInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'"), R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.btnTryAgain = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'"), R.id.btnTryAgain, "field 'btnTryAgain'");
        target.LinEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'"), R.id.LinEmptyView, "field 'LinEmptyView'");
        target.txtEmptyInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'"), R.id.txtEmptyInfo, "field 'txtEmptyInfo'");

    }

    @Override
    public void unbind(T target) {


        // Setting every bound field back to null drops the fragment's hold on its old view
        // hierarchy. After this, any view access needs a fresh bind.
        target.Recycler_Pending = null;
        target.fab_close = null;
        target.Loader = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;

    }
}
