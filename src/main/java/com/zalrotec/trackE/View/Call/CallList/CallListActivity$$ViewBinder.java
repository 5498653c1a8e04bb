/*
 * Binds CallListActivity's five views (back arrow, ViewPager, tab strip, search box and add
 * button) to its fields by id, and sets them to null on unbind.
 */
package com.zalrotec.trackE.View.Call.CallList;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;

public class CallListActivity$$ViewBinder<T extends CallListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up as a required view, so a layout missing any of these ids fails
     * inside ButterKnife.bind in onCreate, before ShowView can use the fields. castView casts each
     * view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        view = finder.findRequiredView(source, R.id.PagerClient, "field 'PagerClient'");
        target.PagerClient = finder.castView(view, R.id.PagerClient, "field 'PagerClient'");
        view = finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'");
        target.pager_header = finder.castView(view, R.id.pager_header, "field 'pager_header'");
        view = finder.findRequiredView(source, R.id.EdtSearch, "field 'EdtSearch'");
        target.EdtSearch = finder.castView(view, R.id.EdtSearch, "field 'EdtSearch'");
        view = finder.findRequiredView(source, R.id.ImgAdd, "field 'ImgAdd'");
        target.ImgAdd = finder.castView(view, R.id.ImgAdd, "field 'ImgAdd'");
    }

    /**
     * Clears the references so the activity no longer holds the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ImageBack = null;
        target.PagerClient = null;
        target.pager_header = null;
        target.EdtSearch = null;
        target.ImgAdd = null;
    }
}
