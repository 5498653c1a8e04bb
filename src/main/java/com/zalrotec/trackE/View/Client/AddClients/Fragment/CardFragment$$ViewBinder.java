/*
 * Looks up the six views that CardFragment marks with @Bind in the inflated card layout, stores
 * them in its fields, and clears those fields again on unbind. bind must run after the layout has
 * been inflated. findRequiredView throws when an id is absent, so a layout missing any of these
 * ids stops binding at the first missing view.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

public class CardFragment$$ViewBinder<T extends com.zalrotec.trackE.View.Client.AddClients.Fragment.CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and casts it to the field's declared type. The quoted field
    // name is used only in the error raised on a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.RelFront, "field 'RelFront'");
    target.RelFront = finder.castView(view, R.id.RelFront, "field 'RelFront'");
    view = finder.findRequiredView(source, R.id.RelBack, "field 'RelBack'");
    target.RelBack = finder.castView(view, R.id.RelBack, "field 'RelBack'");
    view = finder.findRequiredView(source, R.id.Imagefront, "field 'Imagefront'");
    target.Imagefront = finder.castView(view, R.id.Imagefront, "field 'Imagefront'");
    view = finder.findRequiredView(source, R.id.Imageback, "field 'Imageback'");
    target.Imageback = finder.castView(view, R.id.Imageback, "field 'Imageback'");
    view = finder.findRequiredView(source, R.id.ProgFront, "field 'ProgFront'");
    target.ProgFront = finder.castView(view, R.id.ProgFront, "field 'ProgFront'");
    view = finder.findRequiredView(source, R.id.ProgBack, "field 'ProgBack'");
    target.ProgBack = finder.castView(view, R.id.ProgBack, "field 'ProgBack'");
  }

  @Override
  public void unbind(T target) {
    // Setting every reference to null lets the fragment stop holding its views once unbind is
    // called.
    target.RelFront = null;
    target.RelBack = null;
    target.Imagefront = null;
    target.Imageback = null;
    target.ProgFront = null;
    target.ProgBack = null;
  }
}
