/*
 * Signs a rider in. The login button checks the two fields, tests connectivity on a background
 * task, then sends a login call whose result comes back as EventBus events. A good response is
 * stored in the local database and shared preferences and re-posted as a LoginEvent. This same
 * activity receives that event to log analytics, send the messaging token and open either the OTP
 * screen or the main landing screen. Error events tagged "LOGIN" clear the loader and show a
 * message. Forgot-password and developer-settings screens open as fragments in an overlay
 * container, and back presses go to the topmost visible RiderFragment first.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.LoginEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.AppConfigurationData;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.models.Hub;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.LoginResponseData;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.User;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.fragments.DevSettingsFragment;
import com.garlafen.riderapp.transport.ui.fragments.ForgotPassFragment;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Relies on RiderActivity for switchFragment, eventLog and setUserProperty, and on registration
 * with the default EventBus in onCreate for every network result it handles.
 */
public class LoginActivity extends RiderActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until then, which is
     * why measureLoginButton runs only after binding.
     */
    @BindView(R.id.ll_login_input_holder)        LinearLayout linearLayoutInputHolder;
    @BindView(R.id.ll_login_buttons_holder)      LinearLayout linearLayoutButtonsHolder;
    @BindView(R.id.ll_login_main_holder)         LinearLayout mainRelative;
    @BindView(R.id.ll_login_username_holder)     LinearLayout linearUsernameHolder;
    @BindView(R.id.ll_login_pass_holder)         LinearLayout linearPasswordHolder;
    @BindView(R.id.ll_login_label_holder)        LinearLayout linearLoginLabelHolder;
    @BindView(R.id.et_login_username)            EditText etUsername;
    @BindView(R.id.et_login_pass)                EditText etPass;
    @BindView(R.id.bt_login)                     Button btLogin;
    @BindView(R.id.tv_forgot_pass)               TextView tvForgotPass;
    @BindView(R.id.frame_fragments_container)    FrameLayout frameContainer;
    /**
     * Every validation and server error is shown on this password layout, including the
     * empty-username one; onTextChanged clears it.
     */
    @BindView(R.id.til_login_pass)               TextInputLayout tilLoginPass;
    @BindView(R.id.tv_dev_settings)              TextView tvDevSettings;
    @BindView(R.id.iv_org_logo)                  ImageView ivOrgLogo;
    @BindView(R.id.tv_login_org_name)            TextView tvOrgName;

    /**
     * Holds the same instance as EventBus.getDefault(); used to post the LoginEvent that this
     * activity's own onLoginEvent subscriber receives.
     */
    private EventBus bus;
    /**
     * Read from the launching intent; when true, an alert is shown once during creation.
     */
    private boolean wasForcedLogout;
    /**
     * Set by makeLoginRequest and read again in onRetrofitSuccess to stamp the stored rider, so it
     * holds the value from this instance's last request; it stays null when no device id is
     * returned.
     */
    private String imei;
    /**
     * Read from the launching intent in onCreate; false when the extra is absent.
     */
    private boolean isOrgSwitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super sits in one try, so a layout or binding failure is logged instead
        // of crashing, but it leaves the views null.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            // Must follow ButterKnife.bind because it reads the bound views; it also loads the
            // organisation logo and name.
            measureLoginButton();
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            isOrgSwitch = getIntent().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false);
            if (wasForcedLogout) {
                RiderUtils.showSimpleAlert(this, "",
                        getResources().getString(R.string.forced_logout_message));
            }
            bus = EventBus.getDefault();
            // Registration has its own try because EventBus throws when a subscriber is already
            // registered; that case is only logged.
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Wipes the typed password before teardown; the try covers a null etPass left by a
            // failed bind.
            etPass.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering before super.onDestroy stops bus events from reaching a destroyed
            // activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    private void hideKeyboardOnTouch() {
        // The listener returns false, so the touch is not consumed and child views still receive
        // it after the keyboard is hidden.
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    RiderUtils.hideSoftKeyboard(LoginActivity.this, linearUsernameHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return false;
            }
        });
    }

    private void measureLoginButton() {
        try {
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the measured size is
            // the wrapped content size, available before any layout pass.
            linearUsernameHolder.measure(0, 0);
            etUsername.measure(0,0);

            // The password holder, password field and button copy the username sizes so all three
            // line up; for example, a username holder measured at 600 by 120 px gives a 600 by 120
            // px login button.
            linearPasswordHolder.setMinimumWidth(linearUsernameHolder.getMeasuredWidth());
            linearPasswordHolder.setMinimumHeight(linearUsernameHolder.getMeasuredHeight());

            etPass.setWidth(etUsername.getMeasuredWidth());
            etPass.setHeight(etUsername.getMeasuredHeight());

            btLogin.setWidth(linearUsernameHolder.getMeasuredWidth());
            btLogin.setHeight(linearUsernameHolder.getMeasuredHeight());

            // Inside the same try, so an exception while measuring also skips loading the
            // organisation logo and name.
            setOrgLogoAndName();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void setOrgLogoAndName() {
        // Both values are read from preferences written elsewhere and default to empty strings, so
        // with nothing stored the name view shows nothing.
        String organizationName = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_NAME", "");
        String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");

        Glide.with(this).load(orgLogoUrl).into(ivOrgLogo);
        tvOrgName.setText(organizationName);

    }

    @OnClick(R.id.bt_login)
    public void onLogin() {
        try {
            // Both emptiness checks use trimmed text, so input of only spaces counts as empty.
            if(TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_username_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else
            if(TextUtils.isEmpty(etPass.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_password_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else if (etUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))
                    && etPass.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))){
                showFrameContainer();
                DevSettingsFragment devSettingsFragment = DevSettingsFragment.newInstance();
                switchFragment(getSupportFragmentManager(), devSettingsFragment,
                        getResources().getString(R.string.fragment_dev_settings), "REPLACE");
            } else {
                // A new task instance is created on each tap because an AsyncTask can be executed
                // only once.
                new loginTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
       }
        // Placed after the try, so the analytics event is logged on every tap, including invalid
        // input and caught exceptions.
        Bundle bundle = new Bundle();
        bundle.putString("login", "login_event_happened");
        eventLog("login_event", bundle);
    }

    /**
     * Runs in three steps: the loader appears on the UI thread, the connectivity check runs off
     * it, then back on the UI thread either the request starts with the loader kept or the loader
     * is removed and a no-internet snackbar is shown.
     */
    private class loginTask extends AsyncTask<Void, Void, Void> {

        /**
         * Starts false, so an exception during the connectivity check is treated as offline.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(LoginActivity.this)) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (isOnline) {
                    // Passing true makes makeLoginRequest remove and re-show the loader before
                    // sending the call.
                    makeLoginRequest(true);
                } else {
                    RiderUtils.removeLoader(LoginActivity.this);
                    RiderUtils.showSnackbar(mainRelative,
                            getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Any failure while starting the request removes the loader and shows the generic
                // error snackbar.
                RiderUtils.removeLoader(LoginActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the User from trimmed username and password, the current timestamp and the device
     * IMEI if one is available. It then sends it with tag "LOGIN", which is the value
     * onRetrofitSuccess and onRetrofitError switch on to pick out this call's result.
     */
    private void makeLoginRequest(boolean shouldAddLoader) {
        try {
            if (shouldAddLoader) {
                RiderUtils.removeLoader(LoginActivity.this);
                RiderUtils.showLoader(LoginActivity.this);
            }
            User user = new User();
            user.setUsername(etUsername.getText().toString().trim());
            user.setPassword(etPass.getText().toString().trim());
            user.setMobileTime(RiderUtils.getCurrentTimestamp());
            // Saved to the field as well, because onRetrofitSuccess later copies it onto the
            // rider; when it is null the User is sent with no IMEI set.
            imei = RiderUtils.getDeviceImei(this);
            if (imei != null) {
                user.setImei(imei);
            }
            Log.d("hello", "imei number is: " + user.getImei());
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.login(HeaderGenerator
                    .createHeaderMap(LoginActivity.this), user), "LOGIN", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A failure while building or sending the request shows the login-failed message under
            // the password field.
            tilLoginPass.setError(getResources().getString(R.string.login_failed));
            tilLoginPass.setErrorTextAppearance(R.style.Error);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        pushGooglePlayServicesDetails();
        setupClevertapProfiling(loginEvent);
        flushPreviousDBIfRequired();
        // FirebaseInstanceId.getToken() returns null while no token has been generated;
        // sendFcmToken then sends nothing.
        new sendFcmToken(FirebaseInstanceId.getInstance().getToken()).execute();
        String workerPhone = RiderUtils.getSharedPrefs(LoginActivity.this).getString("worker_current_phone", "");
        // A stored phone alone is enough for the OTP screen; for example, ask_otp false with a
        // non-empty "worker_current_phone" still opens OTP, and only false with an empty phone
        // opens the landing screen.
        if (loginEvent.isAsk_otp() || !workerPhone.equals("")) {
            launchOtpScreen();
        } else {
            launchLandingScreen();
        }
    }

    private void setupClevertapProfiling(LoginEvent loginEvent) {
        // Pushes a three-key profile map built from the event's rider to the analytics profile
        // held by RiderApplication, with the hub code under the "Email" key; a null rider throws
        // here, and that exception is only printed, not sent to Crashlytics.
        try {
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Name", loginEvent.getRider().getName());
            profileUpdate.put("Identity", loginEvent.getRider().getId());
            profileUpdate.put("Email", loginEvent.getRider().getHubCode());
            RiderApplication.cleverTapAPI.profile.push(profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pushGooglePlayServicesDetails() {
        try {
            // Reads the rider back from the local database; optional fields are added to the
            // bundle only when non-null, while the id is always put.
            Rider r = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            if (r.getName() != null)
                bundle.putString("name", r.getName());
            bundle.putString("rider_iD", r.getId());
            if (r.getHubCode() != null)
                bundle.putString("hub_code", r.getHubCode());
            if (r.getImei() != null)
                bundle.putString("device_iMEI", r.getImei());
            if (r.getDeviceName() != null)
                bundle.putString("device_name", r.getDeviceName());
            if (r.getDeviceOSVersion() != null)
                bundle.putString("device_oS", r.getDeviceOSVersion());
            boolean playServices = RiderUtils.isPlayServicesAvailable(this);
            bundle.putBoolean("google_play_services_availability", playServices);
            // The version lookup has its own try, so a failure there drops only that key and the
            // event is still logged with the availability flag.
            try {
                int version = RiderUtils.fetchPlayServicesVersion(this);
                bundle.putInt("google_play_services_version", version);
            } catch (Exception ignored) {
            }
            eventLog("google_play_services", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void flushPreviousDBIfRequired() {
    }

    private void launchLandingScreen() {
        try {
            // Marks the intent as coming from login, and calls finish so that back from the
            // landing screen does not return here.
            Intent intent = new Intent(LoginActivity.this, MainLandingActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void launchOtpScreen() {
        try {
            // Same hand-off as launchLandingScreen, but to the OTP activity; finish removes the
            // login screen from the back stack.
            Intent intent = new Intent(LoginActivity.this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent successEvent) {
        try {
            Response response = successEvent.getResponse();
            String TAG = successEvent.getTag();
            switch (TAG) {
                case "LOGIN": {
                    try {
                        LoginResponse loginResponse = (LoginResponse) response.body();
                        // The response is accepted only when the body and data exist, status
                        // equals "OK" exactly, and the access token has a non-empty id. Otherwise
                        // login-failed is shown; a token with a null id throws into the inner
                        // catch and ends the same way.
                        if (loginResponse != null && loginResponse.getData() != null
                                && loginResponse.getStatus() != null && loginResponse.getStatus().equals("OK")
                                && loginResponse.getData().getAccess_token() != null &&
                                !loginResponse.getData().getAccess_token().getId().equals("")) {
                            LoginResponseData loginResponseData = loginResponse.getData();
                            Rider rider = loginResponseData.getWorker();
                            Hub hub = loginResponseData.getHub();
                            AppConfigurationData appSettingsData = loginResponseData.getApp_settings();
                            // The org id comes from preferences, is put on the rider and then
                            // written back to the same key further down. The stored value is therefore
                            // unchanged by this response.
                            String orgId = RiderUtils.getSharedPrefs(LoginActivity.this)
                                    .getString("USER_LOGIN_ORG_ID", "");
                            // The server rider is filled in with local details before storage: hub
                            // code, the IMEI from makeLoginRequest, device name and OS version
                            // when known, and the org id.
                            if (hub != null && rider != null)
                                rider.setHubCode(hub.getCode());
                            if (rider != null)
                                rider.setImei(imei);
                            String deviceName = RiderUtils.getDeviceName();
                            String deviveOSVersion = RiderUtils.getDeviceOSVersion();
                            if (rider != null && deviceName != null)
                                rider.setDeviceName(deviceName);
                            if (rider != null && deviveOSVersion != null)
                                rider.setDeviceOSVersion(deviveOSVersion);
                            if (rider != null)
                                rider.setOrg_id(orgId);
                            // Stored before the id check below, so a rider without an id is still
                            // written, yet the login is then rejected as rider-not-found.
                            RiderApplication.getDbHelper().insertRider(rider);
                            if (rider != null && rider.getId() != null) {
                                Crashlytics.setUser(rider.getId());
                                // Each value gets its own editor and apply(); apply updates the
                                // in-memory preferences at once and writes to disk in the
                                // background, so code run after the LoginEvent sees the new
                                // values.
                                RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                        .putString("ACCESS_TOKEN", loginResponseData.getAccess_token().getId())
                                        .apply();
                                RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                        .putString("USER_LOGIN_RIDER_ID", String.valueOf(rider.getId()))
                                        .apply();
                                RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                        .putString("USER_LOGIN_WORKER_CODE", String.valueOf(rider.getWorker_code()))
                                        .apply();
                                RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                        .putString("USER_LOGIN_RIDER_USERNAME", etUsername.getText().toString().trim())
                                        .apply();
                                RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                        .putString("USER_LOGIN_ORG_ID", rider.getOrg_id())
                                        .apply();
                                // HUB_CODE is only overwritten by a non-empty code, so an earlier
                                // value survives a response without a hub.
                                if (hub != null && hub.getCode() != null && !hub.getCode().equals("")) {
                                    String hubCode = hub.getCode();
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                            .putString("HUB_CODE", hubCode).apply();
                                }
                                // When the response has no app settings, SHIFT_ONLINE and the two
                                // partial-consignment flags keep whatever values they held before.
                                if (appSettingsData != null) {
                                    RiderUtils.storeAppConfigurations(appSettingsData, this);
                                    if (appSettingsData.isOnduty()) {
                                        RiderUtils.getSharedPrefEditor(LoginActivity.this).putBoolean("SHIFT_ONLINE", true).apply();
                                    } else {
                                        RiderUtils.getSharedPrefEditor(LoginActivity.this).putBoolean("SHIFT_ONLINE", false).apply();
                                    }
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                            .putBoolean("disable_partial_consignment_delivery", appSettingsData.isDisablePartialConsignmentDelivery()).apply();
                                    RiderUtils.getSharedPrefEditor(LoginActivity.this)
                                            .putBoolean("disable_partial_consignment_pickup", appSettingsData.isDisablePartialConsignmentPickup()).apply();
                                }
                                // Set only on this success path.
                                RiderUtils.getSharedPrefEditor(LoginActivity.this).putBoolean("event_login_state", true).apply();

                                setUserProperty("worker_code", rider.getWorker_code());
                                // The language property falls back to "en" when no locale has been
                                // stored.
                                setUserProperty("current_langauge",
                                        RiderUtils.getSharedPrefs(LoginActivity.this).getString("current_locale", "en"));
                                LoginEvent event = new LoginEvent(LoginActivity.this, rider, loginResponseData.isAsk_otp());
                                // EventBus's default POSTING mode delivers on the posting thread,
                                // so onLoginEvent runs to completion inside this post call, before
                                // this handler returns.
                                bus.post(event);
                            } else {
                                // A rider that is null or has no id keeps the user on this screen
                                // with the rider-not-found message.
                                RiderUtils.removeLoader(LoginActivity.this);
                                tilLoginPass.setError(getString(R.string.login_rider_not_found));
                                tilLoginPass.setErrorTextAppearance(R.style.Error);
                            }
                        } else {
                            RiderUtils.removeLoader(LoginActivity.this);
                            tilLoginPass.setError(getString(R.string.login_failed));
                            tilLoginPass.setErrorTextAppearance(R.style.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        RiderUtils.removeLoader(LoginActivity.this);
                        tilLoginPass.setError(getString(R.string.login_failed));
                        tilLoginPass.setErrorTextAppearance(R.style.Error);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent errorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error apiError = errorEvent.getApiError();
            String TAG = errorEvent.getTag();
            if (!TAG.equalsIgnoreCase("LOGIN")) {
                return;
            }
            RiderUtils.removeLoader(LoginActivity.this);
            switch (TAG) {
                case "LOGIN": {
                    try {
                        // A non-blank server message without the "api.example" substring is shown
                        // under the password field; other messages fall back to the generic
                        // snackbar. A null apiError throws into the catch, leaving the loader
                        // removed and no message shown.
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") &&
                                !apiError.getMessage().contains("api.example")) {
                            Log.d("hello", apiError.getMessage());
                            tilLoginPass.setError(apiError.getMessage());
                            tilLoginPass.setErrorTextAppearance(R.style.Error);
                        } else {
                            RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.tv_forgot_pass)
    public void loadForgotPassFrag() {
        try {
            showFrameContainer();
            ForgotPassFragment forgotPassFragment = ForgotPassFragment.newInstance();
            switchFragment(getSupportFragmentManager(), forgotPassFragment,
                    getResources().getString(R.string.fragment_forgot_pass_tag), "REPLACE");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("forgot_password", "user forgot the password");
        eventLog("forgot_password_event", bundle);
    }

    /**
     * Hides the overlay container that holds the forgot-password and developer-settings fragments,
     * bringing the login form back into view.
     */
    public void hideFrameContainer() {
        frameContainer.setVisibility(View.GONE);
    }

    public void showFrameContainer() {
        frameContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        String message = notifyFragments();
        try {
            if (message.equals(""))
                RiderUtils.closeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Collects the visible fragments in the manager's order and asks only the last one; for
     * example, [A visible, B hidden, C visible] becomes [A, C], and only C's onBackPressed is
     * called.
     */
    private String notifyFragments() {
        String message = "";
        try {
            List<Fragment> fragmentList = new ArrayList<>();
            List<Fragment> allFragments = getSupportFragmentManager().getFragments();
            if (allFragments != null && allFragments.size() != 0) {
                for (int i = 0; i < allFragments.size(); i++) {
                    Fragment fragment = allFragments.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        fragmentList.add(fragment);
                    }
                }
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment frag = fragmentList.get(i);
                    // Only the final visible fragment is consulted; if it is not a RiderFragment,
                    // the message stays "".
                    if (i == fragmentList.size() - 1 && frag != null) {
                        if (frag instanceof RiderFragment) {
                            message = ((RiderFragment) frag).onBackPressed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return message;
    }

    @OnTextChanged(R.id.et_login_username)
    public void onTextChanged() {

        tilLoginPass.setError(null);
        tilLoginPass.setErrorEnabled(false);
    }

    /**
     * Sends the messaging token in the same three steps as loginTask, tagged
     * "FCM_TOKEN_REFRESH_TAG"; this activity's result handlers react only to "LOGIN", so the token
     * call's outcome is not handled here.
     */
    public class sendFcmToken extends AsyncTask<Void, Void, Void> {
        private boolean isOnline;
        private String fcmToken;

        public sendFcmToken(String token) {
            this.fcmToken = token;
        }

        @Override
        protected void onPreExecute() {
            try {
                // super.onPreExecute runs only while the activity is not finishing; otherwise the
                // loader is removed.
                if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                    super.onPreExecute();
                } else {
                    RiderUtils.removeLoader(LoginActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // isOnline has no initializer and defaults to false, so a failed check counts as
                // offline.
                if (RiderUtils.isNetworkConnected(LoginActivity.this)) {
                    isOnline = true;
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // A null or empty token sends nothing and leaves the loader untouched.
                    if (fcmToken != null && !fcmToken.equals("")) {
                        FCMTokenRequest tokenRequest = new FCMTokenRequest();
                        tokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(LoginActivity.this, RiderApplication.riderService
                                .sendFCMToken(HeaderGenerator.createHeaderMap(LoginActivity.this), tokenRequest),
                                "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    // Offline, the token is dropped without retry, and the loader is removed.
                    RiderUtils.removeLoader(LoginActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
