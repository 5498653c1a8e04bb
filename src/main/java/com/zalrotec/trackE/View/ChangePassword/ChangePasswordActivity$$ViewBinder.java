/*
 * ButterKnife binder for ChangePasswordActivity: bind looks up each view by id in source and casts
 * it into the matching field, and unbind clears the same four fields.
 */
package com.zalrotec.trackE.View.ChangePassword;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, naming the quoted field
        // in its message, so a missing view fails at bind time.
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        view = finder.findRequiredView(source, R.id.EdtOldPwd, "field 'EdtOldPwd'");
        target.EdtOldPwd = finder.castView(view, R.id.EdtOldPwd, "field 'EdtOldPwd'");
        view = finder.findRequiredView(source, R.id.EdtNewPwd, "field 'EdtNewPwd'");
        target.EdtNewPwd = finder.castView(view, R.id.EdtNewPwd, "field 'EdtNewPwd'");
        view = finder.findRequiredView(source, R.id.btnChange, "field 'btnChange'");
        target.btnChange = finder.castView(view, R.id.btnChange, "field 'btnChange'");
    }

    @Override
    public void unbind(T target) {
        target.ImageBack = null;
        target.EdtOldPwd = null;
        target.EdtNewPwd = null;
        target.btnChange = null;
    }
}
