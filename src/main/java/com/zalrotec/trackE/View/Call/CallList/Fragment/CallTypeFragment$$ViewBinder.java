/*
 * Binds CallTypeFragment's seven views (loader, empty panel and text, error panel and text, retry
 * button and call list) to its fields from the inflated fragment layout, and sets them to null on
 * unbind.
 */
package com.zalrotec.trackE.View.Call.CallList.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class CallTypeFragment$$ViewBinder<T extends CallTypeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Here source is the fragment's inflated root, passed in by ButterKnife.bind(this,
     * fragmentLayout). Each lookup is required, so a layout missing any id makes the bind fail
     * inside onCreateView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The loader is an MKLoader loading indicator from the mkloader library, cast to that
        // type.
        view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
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
        // RecyclerCall must be non-null before ShowView sets its layout manager and adapter.
        view = finder.findRequiredView(source, R.id.RecyclerCall, "field 'RecyclerCall'");
        target.RecyclerCall = finder.castView(view, R.id.RecyclerCall, "field 'RecyclerCall'");
    }

    /**
     * After this, the state methods such as ShowProgress would throw if called, because they
     * dereference these fields.
     */
    @Override public void unbind(T target) {
        target.Loader = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.RecyclerCall = null;
    }
}
