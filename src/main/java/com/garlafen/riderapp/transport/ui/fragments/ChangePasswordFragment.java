/*
 * Lets a logged-in rider set a new password: it shows the rider's name, worker code, organisation
 * and hub from shared preferences, checks that the two entered passwords are filled and equal, and
 * sends the new one to the server. A valid tap starts changePasswordAsync, which shows a loader,
 * checks connectivity off the main thread and then issues a Retrofit call tagged
 * CHANGE_PASSWORD_TAG. The reply returns as a RetrofitSuccessEvent on the default EventBus, so the
 * fragment stays registered from attach until onDestroyView. On an OK status it shows a success
 * message and closes; otherwise it shows a connection message and stays.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.ChangePasswordRequest;
import com.garlafen.riderapp.transport.models.ChangePasswordResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ChangePasswordFragment extends RiderFragment {

    @BindView(R.id.rl_change_pass_full_layout)
    RelativeLayout rlChangePassFullLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.et_change_password)
    TextInputEditText etChangePassword;
    @BindView(R.id.et_retype_password)
    EditText etRetypePassword;
    @BindView(R.id.bt_change_pass)
    Button btChangePass;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.til_retype_pass)
    TextInputLayout tilRetypePass;
    @BindView(R.id.til_type_pass)
    TextInputLayout tilTypePass;
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Shared by all handled replies: each appends to it and the whole accumulated text is logged,
     * so it grows with every reply.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    public static ChangePasswordFragment newInstance(){
        return  new ChangePasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity){
                this.activity = (RiderActivity) context;

            }
            // Registration lasts from attach, or from each later view creation, until onDestroyView.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation sits outside the try, so a layout failure propagates; errors in binding or
        // toolbar setup are only logged and the view is still returned.
        final View v = inflater.inflate(R.layout.fragment_change_password,container,false);
        try {
            unbinder = ButterKnife.bind(this, v);
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // This second bind assigns the same fields from v again; its Unbinder is not stored, so
        // onDestroyView clears only the first binding.
        ButterKnife.bind( this, v );
        return v;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.change_password));
            // The toolbar back arrow follows the same path as the system back key, hiding the
            // keyboard and removing the fragment.
            ivToolbarBack.setOnClickListener(view -> {
                onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After onDestroyView unregisters, the fragment can stay attached and build a new view
        // without another onAttach; the check re-registers then and avoids EventBus's exception on
        // a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each field falls back to an empty string when its preference key is missing.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(activity).getString("RIDER_NAME",""));
        tvWorkerId.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_WORKER_CODE",""));
        tvOrgName.setText(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_ORG_PRETTY_NAME",""));
        tvHubName.setText(RiderUtils.getSharedPrefs(activity).getString("HUB_CODE",""));

    }

    /**
     * Each empty field gets its own error, and the request starts only when both are filled and
     * identical: 'abc' and 'abd' set the mismatch error, while 'abc' twice starts
     * changePasswordAsync. The analytics event is logged on every tap, whatever the validation
     * result.
     */
    @OnClick(R.id.bt_change_pass)
    public void changePassword(){
        if(etChangePassword.length() <= 0)
            tilTypePass.setError(getString(R.string.input_password));
        if(etRetypePassword.length() <= 0)
            tilRetypePass.setError(getString(R.string.retype_password));
        if((etChangePassword.length() > 0) && (etRetypePassword.length() > 0) ) {
            // The comparison is exact and case-sensitive, so 'Abc' and 'abc' do not match.
            if(!etRetypePassword.getText().toString().equals(etChangePassword.getText().toString())) {
                tilRetypePass.setError(getString(R.string.password_match));
            }
            else {
                new ChangePasswordFragment.changePasswordAsync().execute();
            }
        }
        if(getActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("change_password","change the password");
            ((RiderActivity)getActivity()).eventLog("change_password", bundle);
        }

    }

    @Override
    public void onDestroyView() {
        try {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
    /**
     * When visible, hides the soft keyboard for this view, removes the fragment and returns
     * R.string.fragment_change_password; otherwise RiderFragment decides, and any exception is
     * logged and yields an empty string.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()){
                InputMethodManager inputMethodManager =  (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                removeSelf((RiderActivity) getActivity() , this);
                return getString(R.string.fragment_change_password);
            } else {
                return super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }
    /**
     * Runs only the connectivity check in the background and issues the Retrofit call from
     * onPostExecute; each stage first checks that the fragment is visible and attached to a
     * non-finishing activity, and skips its work otherwise.
     */
    private class changePasswordAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute; it stays false unless the check ran and
         * found a connection, and false leads to the no-internet toast.
         */
        private boolean isOnline = false;
        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(aVoid);
                    if(isOnline) {
                        ChangePasswordRequest request = new ChangePasswordRequest();
                        // Only the new password is sent; the retyped copy serves only the local
                        // match check.
                        request.setNew_password(String.valueOf(etChangePassword.getText()));

                        // This tag is the one onRetrofitSuccess filters on, so both must stay the
                        // same string.
                        RetrofitNetworkCalls.makeRetrofitCall(getActivity(),
                                RiderApplication.riderService.changePassword(
                                        HeaderGenerator.createHeaderMap(activity), request),
                                "CHANGE_PASSWORD_TAG", null, null);

                    } else {

                        RiderUtils.showToast(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT);
                        RiderUtils.removeLoader(activity);
                    }

                }
            } catch (Exception e) {
                // The loader from onPreExecute is removed on failure so the screen is not left
                // blocked.
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Receives every RetrofitSuccessEvent on the bus and acts only on the change-password reply.
     * The loader is removed in both outcomes, and a status of OK in any letter case, such as 'ok',
     * counts as success. A missing body throws inside the try, so the catch removes the loader and
     * shows an 'error' snackbar.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event){
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            if (!tag.equalsIgnoreCase("CHANGE_PASSWORD_TAG")) {
                return;
            }
            // Replies arriving after the fragment is detached or hidden are dropped, since the
            // snackbar and resources below need an attached, visible fragment.
            if (getActivity() == null || !isVisible()) {
                return;
            }
            logStringBuilder.append("Relax i got this: ");
            logStringBuilder.append(event.getTag());
            Log.d("hello", logStringBuilder.toString());
            switch (tag){
                case "CHANGE_PASSWORD_TAG":
                    ChangePasswordResponse resp = (ChangePasswordResponse) response.body();
                    if (resp.getStatus() != null && resp.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlChangePassFullLayout,getResources().getString(R.string.password_change_success), Snackbar.LENGTH_LONG);
                        // Closes the screen once the change has succeeded.
                        onBackPressed();
                    } else {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlChangePassFullLayout,getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlChangePassFullLayout,"error",Snackbar.LENGTH_LONG);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null)
            ((RiderActivity)getActivity()).setCurrentScreen( getActivity(), "Change Password", "ChangePasswordFragment" );
    }
}
