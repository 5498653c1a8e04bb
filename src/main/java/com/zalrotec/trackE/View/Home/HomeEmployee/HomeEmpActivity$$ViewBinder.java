/*
 * Copies view references from the inflated home layout into the fields of a HomeEmpActivity, and
 * clears them again. bind looks up each of 19 ids in the source through the ButterKnife Finder,
 * casts each view to its field's type and assigns it. unbind sets the same 19 fields to null. The
 * fields in HomeEmpActivity are package-private, so the binder can write them directly only
 * because it is in the same package.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotec.trackE.R;

/**
 * The type parameter lets one binder serve HomeEmpActivity and any subclass, because every
 * assignment goes through fields that subclasses inherit.
 */
public class HomeEmpActivity$$ViewBinder<T extends HomeEmpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view and then casts
        // it, so each cast acts on the view found just before it.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field
        // description goes into that failure message. A layout without drawer_layout stops bind
        // here and leaves every later field unset.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
        // castView checks the view against the field's declared type. A layout that puts another
        // widget class under this id fails during bind rather than at first use.
        target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'nav_view'");
        target.nav_view = finder.castView(view, R.id.nav_view, "field 'nav_view'");
        view = finder.findRequiredView(source, R.id.ImgMenu, "field 'ImgMenu'");
        target.ImgMenu = finder.castView(view, R.id.ImgMenu, "field 'ImgMenu'");
        view = finder.findRequiredView(source, R.id.RecyclerHomeEmp, "field 'RecyclerHomeEmp'");
        target.RecyclerHomeEmp = finder.castView(view, R.id.RecyclerHomeEmp, "field 'RecyclerHomeEmp'");
        view = finder.findRequiredView(source, R.id.Loader, "field 'Loader'");
        target.Loader = finder.castView(view, R.id.Loader, "field 'Loader'");
        view = finder.findRequiredView(source, R.id.LinErrorView, "field 'LinErrorView'");
        target.LinErrorView = finder.castView(view, R.id.LinErrorView, "field 'LinErrorView'");
        view = finder.findRequiredView(source, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        target.txtnetworkInfo = finder.castView(view, R.id.txtnetworkInfo, "field 'txtnetworkInfo'");
        view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain'");
        target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
        view = finder.findRequiredView(source, R.id.LinEmptyView, "field 'LinEmptyView'");
        target.LinEmptyView = finder.castView(view, R.id.LinEmptyView, "field 'LinEmptyView'");
        view = finder.findRequiredView(source, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        target.txtEmptyInfo = finder.castView(view, R.id.txtEmptyInfo, "field 'txtEmptyInfo'");
        view = finder.findRequiredView(source, R.id.ShowHome, "field 'ShowHome'");
        target.ShowHome = finder.castView(view, R.id.ShowHome, "field 'ShowHome'");
        view = finder.findRequiredView(source, R.id.txtVisitInfo, "field 'txtVisitInfo'");
        target.txtVisitInfo = finder.castView(view, R.id.txtVisitInfo, "field 'txtVisitInfo'");
        view = finder.findRequiredView(source, R.id.LinAddress, "field 'LinAddress'");
        target.LinAddress = finder.castView(view, R.id.LinAddress, "field 'LinAddress'");
        view = finder.findRequiredView(source, R.id.CardCurrentVisit, "field 'CardCurrentVisit'");
        target.CardCurrentVisit = finder.castView(view, R.id.CardCurrentVisit, "field 'CardCurrentVisit'");
        view = finder.findRequiredView(source, R.id.txtCompanyName, "field 'txtCompanyName'");
        target.txtCompanyName = finder.castView(view, R.id.txtCompanyName, "field 'txtCompanyName'");
        view = finder.findRequiredView(source, R.id.txtCheckIn, "field 'txtCheckIn'");
        target.txtCheckIn = finder.castView(view, R.id.txtCheckIn, "field 'txtCheckIn'");
        view = finder.findRequiredView(source, R.id.txtCheckAdress, "field 'txtCheckAdress'");
        target.txtCheckAdress = finder.castView(view, R.id.txtCheckAdress, "field 'txtCheckAdress'");
        view = finder.findRequiredView(source, R.id.ImgNotification, "field 'ImgNotification'");
        target.ImgNotification = finder.castView(view, R.id.ImgNotification, "field 'ImgNotification'");
        view = finder.findRequiredView(source, R.id.txtNotifyCount, "field 'txtNotifyCount'");
        // A new @Bind field in HomeEmpActivity needs a matching find-and-cast pair here and a null
        // assignment in unbind.
        target.txtNotifyCount = finder.castView(view, R.id.txtNotifyCount, "field 'txtNotifyCount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each reference lets the activity drop its views after unbinding. A field left
        // out of this list keeps holding its view.
        target.drawer_layout = null;
        target.nav_view = null;
        target.ImgMenu = null;
        target.RecyclerHomeEmp = null;
        target.Loader = null;
        target.LinErrorView = null;
        target.txtnetworkInfo = null;
        target.btnTryAgain = null;
        target.LinEmptyView = null;
        target.txtEmptyInfo = null;
        target.ShowHome = null;
        target.txtVisitInfo = null;
        target.LinAddress = null;
        target.CardCurrentVisit = null;
        target.txtCompanyName = null;
        target.txtCheckIn = null;
        target.txtCheckAdress = null;
        target.ImgNotification = null;
        target.txtNotifyCount = null;
    }
}
