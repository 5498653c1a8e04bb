/*
 * Generated ButterKnife binder for UploadImageFragment. bind looks up five views of the fragment's
 * layout by id, casts each one to its field's type and assigns it, and unbind clears the same five
 * fields. bind has to run before the fragment touches these fields; the fragment starts it with
 * ButterKnife.bind in onCreateView.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class UploadImageFragment$$ViewBinder<T extends com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for each lookup; each result is cast and stored before
        // the next lookup overwrites it.
        View view;
        // findRequiredView is the required-view lookup, and the quoted text names the field in its
        // error, so every one of these ids has to exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.LinUploadImage, "field 'LinUploadImage'");
        target.LinUploadImage = (RelativeLayout) finder.castView(view, R.id.LinUploadImage, "field 'LinUploadImage'");
        view = finder.findRequiredView(source, R.id.Recycler_ImageList, "field 'Recycler_ImageList'");
        target.Recycler_ImageList = (RecyclerView) finder.castView(view, R.id.Recycler_ImageList, "field 'Recycler_ImageList'");
        view = finder.findRequiredView(source, R.id.ImgSelect, "field 'ImgSelect'");
        target.ImgSelect = (ImageView) finder.castView(view, R.id.ImgSelect, "field 'ImgSelect'");
        view = finder.findRequiredView(source, R.id.txtImageInfo, "field 'txtImageInfo'");
        target.txtImageInfo = (TextView) finder.castView(view, R.id.txtImageInfo, "field 'txtImageInfo'");
        view = finder.findRequiredView(source, R.id.txtAddImage, "field 'txtAddImage'");
        target.txtAddImage = (TextView) finder.castView(view, R.id.txtAddImage, "field 'txtAddImage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views that belong to a layout that
        // is going away; the order mirrors bind and carries no meaning.
        target.LinUploadImage = null;
        target.Recycler_ImageList = null;
        target.ImgSelect = null;
        target.txtImageInfo = null;
        target.txtAddImage = null;
    }
}
