/*
 * Connects the add-contact-person screen to its layout for ButterKnife. bind finds each of the
 * five views by resource id in source, casts it to the field's type and stores it on the target
 * activity, and unbind sets those fields back to null. bind has to run before any of these fields
 * are used.
 */
package com.zalrotec.trackE.View.Client.ContactPerson;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class AddContactPersonActivity$$ViewBinder<T extends com.zalrotec.trackE.View.Client.ContactPerson.AddContactPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = finder.castView(view, R.id.ImageBack, "field 'ImageBack'");
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edtMobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.edtMobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.edtDesignation, "field 'edtDesignation'");
    target.edtDesignation = finder.castView(view, R.id.edtDesignation, "field 'edtDesignation'");
    view = finder.findRequiredView(source, R.id.btnadd, "field 'btnadd'");
    target.btnadd = finder.castView(view, R.id.btnadd, "field 'btnadd'");
  }

  @Override public void unbind(T target) {
    target.ImageBack = null;
    target.edtName = null;
    target.edtMobile = null;
    target.edtDesignation = null;
    target.btnadd = null;
  }
}
