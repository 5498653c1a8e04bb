/*
 * Binds the back-arrow ImageView in CallDetailActivity's inflated layout to its field, and clears
 * the field again on unbind.
 */
package com.zalrotec.trackE.View.Call.CallDetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CallDetailActivity$$ViewBinder<T extends CallDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so binding fails if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    }

    @Override public void unbind(T target) {
        target.ImageBack = null;
    }
}
