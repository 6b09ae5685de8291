/*
 * ButterKnife view binder for AppVersionFragment. ButterKnife.bind(this, view) builds this class,
 * whose constructor finds each bound view by id in the inflated layout and writes it into the
 * fragment's fields. The returned instance is the Unbinder whose unbind clears those fields again.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class AppVersionFragment_ViewBinding implements Unbinder {
    private AppVersionFragment target;

    public AppVersionFragment_ViewBinding(AppVersionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // layout, and the quoted field description appears in that message.
        target.tvCurrentVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_version_number, "field 'tvCurrentVersionNumber'", TextView.class);
        target.llCurrentVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_current_version_info, "field 'llCurrentVersionInfo'", LinearLayout.class);
        target.rvAppVersions = Utils.findRequiredViewAsType(source, R.id.rv_app_versions, "field 'rvAppVersions'", RecyclerView.class);
        target.rlAppVersionsFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_app_versions_full_layout, "field 'rlAppVersionsFullLayout'", RelativeLayout.class);
        // The toolbar ids come from a second R class but must still be present in this same
        // inflated layout.
        target.ivToolbarBack = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_emptyView, "field 'emptyView'", RelativeLayout.class);
        target.tvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoDataAvailable'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AppVersionFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these views throws NullPointerException.
        target.tvCurrentVersionNumber = null;
        target.llCurrentVersionInfo = null;
        target.rvAppVersions = null;
        target.rlAppVersionsFullLayout = null;
        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.emptyView = null;
        target.tvNoDataAvailable = null;
        target.toolbar = null;
    }
}
