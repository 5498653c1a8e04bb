/*
 * Connects the four view fields of ContactPersonFragment to views in an inflated layout, and
 * clears them again. bind looks up each id as a required view and casts it to the field's type.
 * unbind sets those same fields back to null, so the fragment must not touch them after unbinding.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ContactPersonFragment$$ViewBinder<T extends ContactPersonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup throws when the id is missing from source; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.RecyclerAddress, "field 'RecyclerAddress'");
        target.RecyclerAddress = finder.castView(view, R.id.RecyclerAddress, "field 'RecyclerAddress'");
        view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
        target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
        view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        view = finder.findRequiredView(source, R.id.FloatingAdd, "field 'FloatingAdd'");
        target.FloatingAdd = finder.castView(view, R.id.FloatingAdd, "field 'FloatingAdd'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the views be released after unbind.
        target.RecyclerAddress = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;
        target.FloatingAdd = null;
    }
}
