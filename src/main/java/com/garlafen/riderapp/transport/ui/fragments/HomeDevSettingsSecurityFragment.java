/*
 * Shows a username and password gate on the landing screen. The unlock button checks that both
 * fields are filled, then compares each field, ignoring case, with the same string resource. On a
 * match it removes itself and posts LaunchDevSettingsScreenEvent on EventBus for whichever
 * subscriber opens the settings screen. Views are bound in onCreateView, so the toolbar label can
 * be set there, and bound again in onViewCreated, where the Unbinder is kept. Both the toolbar
 * back button and the system back key go through onBackPressed, which requires the host to be
 * MainLandingActivity.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.events.LaunchDevSettingsScreenEvent;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeDevSettingsSecurityFragment extends RiderFragment {

    @BindView(R.id.rl_dialog_dev_settings_main)
    RelativeLayout rlDialogDevSettingsMain;
    @BindView(R.id.et_dialog_dev_settings_username)
    EditText etDialogDevSettingsUsername;
    @BindView(R.id.et_dialog_dev_settings_password)
    EditText etDialogDevSettingsPassword;
    @BindView(R.id.bt_dialog_dev_settings_unlock)
    Button btdialogDevSettingsUnlock;

/*    Toolbar views*/
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.iv_toolbar_search)
    SearchView ivToolbarSearch;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count)
    TextView tvToolbarScanCount;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(R.id.iv_toolbar_search_by_scan)
    ImageView ivToolbarSearchByScan;
    @BindView(R.id.ll_all_icons)
    LinearLayout llAllIcons;
    @BindView(R.id.rl_toolbar_holder)
    RelativeLayout rlToolbarHolder;

    /**
     * Comes from the second bind in onViewCreated; onDestroyView calls it without a null check, so
     * that bind must have succeeded.
     */
    private Unbinder unbinder;

    public static HomeDevSettingsSecurityFragment newInstance() {
        return new HomeDevSettingsSecurityFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, container, false);
        // This bind keeps no Unbinder; it only makes tvToolbarLabel non-null before onViewCreated
        // runs.
        ButterKnife.bind(this, view);
        tvToolbarLabel.setText(getString(R.string.settings_label));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        measureActionButton();
    }

    private void measureActionButton() {
        try {
            // measure(0, 0) gives the username field's natural size, and the password field and
            // unlock button copy both its width and height.
            etDialogDevSettingsUsername.measure(0, 0);
            etDialogDevSettingsPassword.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            etDialogDevSettingsPassword.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());
            btdialogDevSettingsUnlock.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            btdialogDevSettingsUnlock.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.bt_dialog_dev_settings_unlock, in.garlafen.riderapp.tms.R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_dev_settings_unlock:
                // Checked in order: empty username, then empty password, then the combination.
                // Emptiness is tested on trimmed text but the comparison is not, so leading or
                // trailing spaces fail the match.
                if (etDialogDevSettingsUsername.getText().toString().trim().equalsIgnoreCase(""))
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_username_missing), Snackbar.LENGTH_SHORT);
                else if (etDialogDevSettingsPassword.getText().toString().trim().equalsIgnoreCase(""))
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_password_missing), Snackbar.LENGTH_SHORT);
                else if (etDialogDevSettingsUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) && etDialogDevSettingsPassword.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))) {
                    // The fragment removes itself before posting, and the event carries no data.
                    removeSelf((RiderActivity) getActivity(), HomeDevSettingsSecurityFragment.this);
                    EventBus.getDefault().post(new LaunchDevSettingsScreenEvent());
                } else {
                        RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_wrong_combination), Snackbar.LENGTH_SHORT);
                }
                // Logged on every unlock tap, whether a field was missing, the combination
                // matched, or it did not.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_setting_unlock", "developer_setting_unlock");
                    ((RiderActivity) getActivity()).eventLog("dev_setting_unlock", bundle);
                }
                break;
            case in.garlafen.riderapp.tms.R.id.iv_toolbar_back:
                try {
                    // Exceptions here are only printed and are not sent to the crash reporter.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            // The cast below throws unless the host is MainLandingActivity.
            removeSelf((RiderActivity) getActivity(), this);
            // Hide the fragment container
            ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
            return getString(R.string.fragment_dev_settings_security);
        } else {
            return "";
        }
    }
}
