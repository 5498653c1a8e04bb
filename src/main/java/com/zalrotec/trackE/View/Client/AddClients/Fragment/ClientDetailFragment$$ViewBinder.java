/*
 * Finds the six client-detail EditText views by id in the inflated layout, assigns them to
 * ClientDetailFragment's fields, and sets those fields back to null on unbind. A missing id makes
 * findRequiredView throw during bind, and a view of another type makes castView fail. Layout ids
 * and field types therefore have to match.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class ClientDetailFragment$$ViewBinder<T extends com.zalrotec.trackE.View.Client.AddClients.Fragment.ClientDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when that view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.EditCompnyName, "field 'EditCompnyName'");
    target.EditCompnyName = finder.castView(view, R.id.EditCompnyName, "field 'EditCompnyName'");
    view = finder.findRequiredView(source, R.id.EditOwnerName, "field 'EditOwnerName'");
    target.EditOwnerName = finder.castView(view, R.id.EditOwnerName, "field 'EditOwnerName'");
    view = finder.findRequiredView(source, R.id.EditMobile1, "field 'EditMobile1'");
    target.EditMobile1 = finder.castView(view, R.id.EditMobile1, "field 'EditMobile1'");
    view = finder.findRequiredView(source, R.id.EditMobile2, "field 'EditMobile2'");
    target.EditMobile2 = finder.castView(view, R.id.EditMobile2, "field 'EditMobile2'");
    view = finder.findRequiredView(source, R.id.EditPhoneNo1, "field 'EditPhoneNo1'");
    target.EditPhoneNo1 = finder.castView(view, R.id.EditPhoneNo1, "field 'EditPhoneNo1'");
    view = finder.findRequiredView(source, R.id.EditPhoneNo2, "field 'EditPhoneNo2'");
    target.EditPhoneNo2 = finder.castView(view, R.id.EditPhoneNo2, "field 'EditPhoneNo2'");
  }

  @Override
  public void unbind(T target) {
    // Clears each reference so the fragment no longer holds its views once unbind has run.
    target.EditCompnyName = null;
    target.EditOwnerName = null;
    target.EditMobile1 = null;
    target.EditMobile2 = null;
    target.EditPhoneNo1 = null;
    target.EditPhoneNo2 = null;
  }
}
