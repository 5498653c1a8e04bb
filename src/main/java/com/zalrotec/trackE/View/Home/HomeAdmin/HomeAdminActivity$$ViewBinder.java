/*
 * Looks up each view that HomeAdminActivity's @Bind fields name in the layout, assigns it to the
 * field, and clears those fields again on unbind. bind must run after the content view is set,
 * because every lookup goes through the given source, and ButterKnife.bind(this) in onCreate comes
 * right after setContentView. The twelve fields here must match the activity's twelve @Bind fields
 * in name and type.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * The fields are assigned directly, which works because the activity declares them package-private
 * and this class sits in the same package; T lets the same binder serve subclasses of the
 * activity.
 */
public class HomeAdminActivity$$ViewBinder<T extends HomeAdminActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, and each pair of lines finds the view and
        // then casts it to the field's declared type.
        View view;
        // findRequiredView fails with an error naming the field in the quoted text when the id is
        // absent from the layout, so a renamed or removed id stops the screen from opening instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
        target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'nav_view'");
        target.nav_view = finder.castView(view, R.id.nav_view, "field 'nav_view'");
        view = finder.findRequiredView(source, R.id.ImgMenu, "field 'ImgMenu'");
        target.ImgMenu = finder.castView(view, R.id.ImgMenu, "field 'ImgMenu'");
        view = finder.findRequiredView(source, R.id.RecyclerHomeAdmin, "field 'RecyclerHomeAdmin'");
        target.RecyclerHomeAdmin = finder.castView(view, R.id.RecyclerHomeAdmin, "field 'RecyclerHomeAdmin'");
        view = finder.findRequiredView(source, R.id.RecyclerAdminList, "field 'RecyclerAdminList'");
        target.RecyclerAdminList = finder.castView(view, R.id.RecyclerAdminList, "field 'RecyclerAdminList'");
        view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
        view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
        target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
        view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
        target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
        view = finder.findRequiredView(source, R.id.ShowHome, "field 'ShowHome'");
        target.ShowHome = finder.castView(view, R.id.ShowHome, "field 'ShowHome'");
        view = finder.findRequiredView(source, R.id.ImgNotification, "field 'ImgNotification'");
        target.ImgNotification = finder.castView(view, R.id.ImgNotification, "field 'ImgNotification'");
        view = finder.findRequiredView(source, R.id.txtNotifyCount, "field 'txtNotifyCount'");
        target.txtNotifyCount = finder.castView(view, R.id.txtNotifyCount, "field 'txtNotifyCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to its views; any use of these
        // fields after unbind hits null.
        target.drawer_layout = null;
        target.nav_view = null;
        target.ImgMenu = null;
        target.RecyclerHomeAdmin = null;
        target.RecyclerAdminList = null;
        target.Loader = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.ShowHome = null;
        target.ImgNotification = null;
        target.txtNotifyCount = null;
    }
}
