/*
 * Shows the signed-in rider's profile: name, worker code, organisation and hub, all read from
 * shared preferences. It also offers buttons that open the change-password screen and, when a
 * preference flag is set, the update-phone screen. ButterKnife binds the views in onCreateView,
 * onViewCreated fills them, and onDestroyView unbinds. Each button handler switches the screen
 * through the host activity and then logs an event. The toolbar back action goes to the host
 * activity when it is a LoadUnloadActivity; otherwise it goes to this fragment's onBackPressed,
 * which removes the fragment and hides the landing activity's fragment container.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

public class RiderProfileFragment extends RiderFragment {

    @BindView(R.id.bt_change_password)
    Button btChangePass;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.rl_rider_profile_full_layout)
    RelativeLayout rlRiderProfileFullLayout;
    /**
     * Bound as a LinearLayout using the tms package's ids; the layout must contain this id, or
     * binding throws.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.bt_update_phone)
    Button btUpdatePhone;
    /**
     * Set in onAttach from the same context that the base class stores in riderActivity, so the
     * two refer to one activity.
     */
    private RiderActivity activity;
    private Unbinder unbinder;

    /**
     * Creates the fragment with no arguments bundle; all the data it shows comes from preferences.
     */
    public static RiderProfileFragment newInstance() {
        return new RiderProfileFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the fragment
        // manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_rider_profile, container, false);
        try {
            // The Unbinder from this call is the one onDestroyView uses. initToolbar has to come
            // after the bind, because it uses the bound toolbar views.
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.rider_profile));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A LoadUnloadActivity host handles back itself. In any other host this
                    // fragment's onBackPressed runs, and the name it returns is ignored here.
                    if (getActivity() instanceof LoadUnloadActivity) {
                        getActivity().onBackPressed();
                    } else {
                        onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        btChangePass.setEnabled(true);
        // A key missing from preferences gives an empty string, so the matching field shows blank.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity).getString("RIDER_NAME", ""));
        tvWorkerId.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_WORKER_CODE", ""));
        tvOrgName.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        tvHubName.setText(RiderUtils.getSharedPrefs(activity).getString("HUB_CODE", ""));
        // The flag is read through RiderApplication.context rather than the activity. When it is
        // false the button keeps whatever visibility the layout gives it.
        if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_profile_change_phone", false)) {
            btUpdatePhone.setVisibility(View.VISIBLE);
            btUpdatePhone.setEnabled(true);
        }
    }

    @OnClick(R.id.bt_change_password)
    public void changePassword() {
        // Replaces the current fragment through the host activity. The null check below guards
        // only the event log, not this call.
        activity.switchFragment(activity.getSupportFragmentManager(), ChangePasswordFragment.newInstance(), activity.getString(R.string.fragment_change_password), "REPLACE");
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("change_password", "change the password");
            ((RiderActivity) getActivity()).eventLog("change_password", bundle);

        }
    }

    @OnClick(R.id.bt_update_phone)
    public void updatePhone() {
        activity.switchFragment(activity.getSupportFragmentManager(), UpdatePhoneFragment.newInstance(), activity.getString(R.string.fragment_update_phone), "REPLACE");
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("update_phone", "update phone on rider profile");
            ((RiderActivity) getActivity()).eventLog("update_phone", bundle);

        }
    }

    @Override
    public void onDestroyView() {
        try {
            // unbind runs inside the try before super.onDestroyView. If unbind throws, for example
            // because unbinder is null after a failed bind, super.onDestroyView is skipped as well
            // and the error is only logged.
            unbinder.unbind();
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public String onBackPressed() {
        String fragmentName = "";
        try {
            // Acts only while the fragment is visible; otherwise it returns an empty string and
            // leaves the screen unchanged.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();
                // The name is assigned only after removal and the container toggle both succeed.
                // If the TmsMainLandingActivity cast throws, the fragment has already been
                // removed, but the method still returns an empty string.
                fragmentName = getString(R.string.fragment_change_password);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return fragmentName;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the "Rider Profile" screen name to the host activity's setCurrentScreen, but
        // only while an activity is attached.
        if (this.getActivity()!=null){
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Rider Profile", "RiderProfileFragment");
        }
    }
}
