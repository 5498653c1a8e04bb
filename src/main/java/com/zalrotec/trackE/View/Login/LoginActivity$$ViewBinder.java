/*
 * ButterKnife view binder that assigns LoginActivity's two buttons and two input fields from the
 * layout on bind and clears them on unbind.
 */
package com.zalrotec.trackE.View.Login;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class LoginActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Login.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is not found in source,
        // so the layout must contain all four views.
        target.btnForgotPassword = finder.castView((View) finder.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword'"), R.id.btnForgotPassword, "field 'btnForgotPassword'");
        target.btnLogin = finder.castView((View) finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'"), R.id.btnLogin, "field 'btnLogin'");
        target.EdtEmailId = finder.castView((View) finder.findRequiredView(source, R.id.EdtEmailId, "field 'EdtEmailId'"), R.id.EdtEmailId, "field 'EdtEmailId'");
        target.EdtPassword = finder.castView((View) finder.findRequiredView(source, R.id.EdtPassword, "field 'EdtPassword'"), R.id.EdtPassword, "field 'EdtPassword'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the activity's views be released after unbind.
        target.btnForgotPassword = null;
        target.btnLogin = null;
        target.EdtEmailId = null;
        target.EdtPassword = null;
    }
}
