/*
 * Binds the ForgotPassFragment layout's views into the fragment's fields and sends send-button
 * clicks to forgotPassSendClicked. ButterKnife.bind returns an instance of this class, and the
 * fragment keeps it as its Unbinder. unbind reverses the wiring and may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class ForgotPassFragment_ViewBinding implements Unbinder {
    private ForgotPassFragment target;

    /**
     * Holds the send button so unbind can remove its click listener after the fragment's field has
     * been cleared.
     */
    private View view2131361971;

    @UiThread
    public ForgotPassFragment_ViewBinding(final ForgotPassFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or has another type, so the layout
        // must contain each of these views, the toolbar included.
        target.mainRelative = Utils.findRequiredViewAsType(source, R.id.prl_forgot_pass_main_holder, "field 'mainRelative'", PercentRelativeLayout.class);
        target.linearInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_forgot_pass_input_holder, "field 'linearInputHolder'", LinearLayout.class);
        target.etRiderId = Utils.findRequiredViewAsType(source, R.id.et_forgot_pass_rider_id, "field 'etRiderId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_forgot_pass_send, "field 'btSend' and method 'forgotPassSendClicked'");
        target.btSend = Utils.castView(view, R.id.bt_forgot_pass_send, "field 'btSend'", Button.class);
        view2131361971 = view;
        // The debouncing listener drops taps that come before it re-enables, which cuts down on
        // double taps starting two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPassSendClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ForgotPassFragment target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRelative = null;
        target.linearInputHolder = null;
        target.etRiderId = null;
        target.btSend = null;
        target.toolbar = null;

        view2131361971.setOnClickListener(null);
        view2131361971 = null;
    }
}
