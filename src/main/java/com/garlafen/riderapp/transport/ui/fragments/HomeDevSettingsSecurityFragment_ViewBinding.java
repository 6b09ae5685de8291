/*
 * Binds the views of the dev settings security layout into HomeDevSettingsSecurityFragment's
 * fields, toolbar children included. Clicks on the unlock button and on the toolbar back view both
 * go to the fragment's single onClick, which switches on the view id. Building an instance needs
 * every listed view present with the expected type. unbind clears each field and both listeners
 * and throws if called twice.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class HomeDevSettingsSecurityFragment_ViewBinding implements Unbinder {
    private HomeDevSettingsSecurityFragment target;

    /**
     * These two fields keep the views given listeners, so unbind can detach them after the
     * fragment's own fields are nulled.
     */
    private View view2131361966;
    private View view2131362463;

    @UiThread
    public HomeDevSettingsSecurityFragment_ViewBinding(final HomeDevSettingsSecurityFragment target, View source) {
        this.target = target;

        View view;
        target.etDialogDevSettingsUsername = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_username, "field 'etDialogDevSettingsUsername'", EditText.class);
        target.etDialogDevSettingsPassword = Utils.findRequiredViewAsType(source, R.id.et_dialog_dev_settings_password, "field 'etDialogDevSettingsPassword'", EditText.class);
        // Looked up as a plain View first so the same reference can serve as the field value and
        // as the listener holder.
        view = Utils.findRequiredView(source, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock' and method 'onClick'");
        target.btdialogDevSettingsUnlock = Utils.castView(view, R.id.bt_dialog_dev_settings_unlock, "field 'btdialogDevSettingsUnlock'", Button.class);
        view2131361966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can tell the unlock button from the
                // back view by id.
                target.onClick(p0);
            }
        });
        target.rlDialogDevSettingsMain = Utils.findRequiredViewAsType(source, R.id.rl_dialog_dev_settings_main, "field 'rlDialogDevSettingsMain'", RelativeLayout.class);
        view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
        target.ivToolbarBack = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
        view2131362463 = view;
        // Same debounced routing as the unlock button; the fragment separates them by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
        // The layout must hold the appcompat SearchView here, not the platform one, or the type
        // check throws.
        target.ivToolbarSearch = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
        target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
        target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
        target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
        target.llAllIcons = Utils.findRequiredViewAsType(source, R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
        target.rlToolbarHolder = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HomeDevSettingsSecurityFragment target = this.target;
        // Fails on a second unbind; the fragment calls unbind once, in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDialogDevSettingsUsername = null;
        target.etDialogDevSettingsPassword = null;
        target.btdialogDevSettingsUnlock = null;
        target.rlDialogDevSettingsMain = null;
        target.ivToolbarBack = null;
        target.tvToolbarLabel = null;
        target.ivToolbarSearch = null;
        target.tvToolbarScanCount = null;
        target.ivToolbarRefresh = null;
        target.ivToolbarSearchByScan = null;
        target.llAllIcons = null;
        target.rlToolbarHolder = null;
        target.toolbar = null;

        // Removing the listeners drops the click handlers' references to the fragment.
        view2131361966.setOnClickListener(null);
        view2131361966 = null;
        view2131362463.setOnClickListener(null);
        view2131362463 = null;
    }
}
