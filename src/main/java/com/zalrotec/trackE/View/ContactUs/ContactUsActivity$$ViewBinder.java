/*
 * Connects ContactUsActivity's ten view fields to views looked up by id from the given source, and
 * clears them again on unbind. Each lookup uses findRequiredView, which fails with the quoted
 * field description when the id is missing from the layout. castView then converts the view to the
 * field's declared type. ButterKnife.bind on the activity runs bind, so the fields hold views only
 * after that call.
 */
package com.zalrotec.trackE.View.ContactUs;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the cast result is kept on the target.
        View view;
        view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
        target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
        view = finder.findRequiredView(source, R.id.txtMobile, "field 'txtMobile'");
        target.txtMobile = finder.castView(view, R.id.txtMobile, "field 'txtMobile'");
        view = finder.findRequiredView(source, R.id.txtEmailId, "field 'txtEmailId'");
        target.txtEmailId = finder.castView(view, R.id.txtEmailId, "field 'txtEmailId'");
        view = finder.findRequiredView(source, R.id.txtWeb, "field 'txtWeb'");
        target.txtWeb = finder.castView(view, R.id.txtWeb, "field 'txtWeb'");
        view = finder.findRequiredView(source, R.id.RelMobile, "field 'RelMobile'");
        target.RelMobile = finder.castView(view, R.id.RelMobile, "field 'RelMobile'");
        view = finder.findRequiredView(source, R.id.RelEmail, "field 'RelEmail'");
        target.RelEmail = finder.castView(view, R.id.RelEmail, "field 'RelEmail'");
        view = finder.findRequiredView(source, R.id.RelWeb, "field 'RelWeb'");
        target.RelWeb = finder.castView(view, R.id.RelWeb, "field 'RelWeb'");
        view = finder.findRequiredView(source, R.id.fabCall, "field 'fabCall'");
        target.fabCall = finder.castView(view, R.id.fabCall, "field 'fabCall'");
        view = finder.findRequiredView(source, R.id.fabWhatsup, "field 'fabWhatsup'");
        target.fabWhatsup = finder.castView(view, R.id.fabWhatsup, "field 'fabWhatsup'");
        view = finder.findRequiredView(source, R.id.fabMail, "field 'fabMail'");
        target.fabMail = finder.castView(view, R.id.fabMail, "field 'fabMail'");
    }

    /**
     * Sets every field bound above back to null so the activity no longer refers to the old views;
     * reading a field afterwards without binding again gives null.
     */
    @Override
    public void unbind(T target) {
        target.ImageBack = null;
        target.txtMobile = null;
        target.txtEmailId = null;
        target.txtWeb = null;
        target.RelMobile = null;
        target.RelEmail = null;
        target.RelWeb = null;
        target.fabCall = null;
        target.fabWhatsup = null;
        target.fabMail = null;
    }
}
