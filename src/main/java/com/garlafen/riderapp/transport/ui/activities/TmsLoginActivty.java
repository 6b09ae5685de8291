/*
 * Drives the transport login screen: it checks the two text fields, sends a request tagged LOGIN
 * through the shared Retrofit helper, and reacts to the results, which arrive as EventBus events.
 * A successful response is written into the rider database and shared preferences. It is then
 * posted again as a LoginEvent, which this same activity handles by logging analytics, pushing a
 * CleverTap profile, sending the FCM token and opening the landing screen. Registering with the
 * bus in onCreate and unregistering in onDestroy bound the time during which these handlers can
 * fire. The imei field is shared state: makeLoginRequest sets it and onRetrofitSuccess reads it.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.AppSettingsEvent;
import com.garlafen.riderapp.transport.events.LoginEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.models.AppConfigurationData;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.models.Hub;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.LoginResponseData;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.User;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class TmsLoginActivty extends RiderActivity {

    @BindView(R.id.org_logo)
    ImageView orgLogo;
    @BindView(R.id.org_name)
    TextView orgName;
    @BindView(R.id.til_login_id)
    TextInputLayout tilLoginId;
    @BindView(R.id.et_login_id)
    TextInputEditText etLoginId;
    @BindView(R.id.til_login_pass)
    TextInputLayout tilLoginPass;
    @BindView(R.id.et_login_pass)
    TextInputEditText etLoginPassword;
    @BindView(R.id.rl_main_relative)
    RelativeLayout rlMainRelative;

    /**
     * Device IMEI read while the request is built and later copied onto the returned worker, so
     * onRetrofitSuccess depends on makeLoginRequest having run first; it stays null when the
     * device returns none.
     */
    private String imei;
    /**
     * Default bus kept so onRetrofitSuccess can post the LoginEvent and onDestroy can unregister.
     */
    private EventBus bus;
    /**
     * Read from the launching intent; when true, onCreate shows the forced-logout alert.
     */
    private boolean wasForcedLogout;
    private boolean isOrgSwitch = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_login);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so the logo and name views are already assigned; it fills
        // them from the org name and logo URL saved in preferences, each defaulting to an empty
        // string.
        setOrgLogoAndName();
        wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
        isOrgSwitch = getIntent().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false);
        if(wasForcedLogout){
            RiderUtils.showSimpleAlert(this, "", getResources().getString(R.string.forced_logout_message));
        }
        bus = EventBus.getDefault();
        // Registration is wrapped because EventBus throws if the same subscriber is registered
        // twice; the failure is reported and the screen carries on without event delivery.
        try {
            EventBus.getDefault().register(this);
        }
        catch (Exception e){ e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Clears this field's error as soon as the user types, so a message set by onClick does
        // not linger after a correction; the password watcher below does the same for its own
        // layout.
        etLoginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tilLoginId.isErrorEnabled())
                    tilLoginId.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tilLoginPass.isErrorEnabled())
                    tilLoginPass.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.bt_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Checks the username before the password and shows only one error per tap, so
                // with both fields blank only the username error appears. Values are trimmed, so a
                // field holding only spaces counts as empty.
                if (TextUtils.isEmpty(etLoginId.getText().toString().trim())) {
                    tilLoginId.setError(getResources().getString(R.string.login_username_empty_message));
                    tilLoginId.setErrorTextAppearance(R.style.Error);
                }
                else if (TextUtils.isEmpty(etLoginPassword.getText().toString().trim())) {
                    tilLoginPass.setError(getResources().getString(R.string.login_password_empty_message));
                    tilLoginPass.setErrorTextAppearance(R.style.Error);
                }
                // The dev settings combo in both fields does not log in
                else if(!etLoginId.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) ||
                        !etLoginPassword.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))){
                    // The loader shown here is removed by the offline branch or the catch below;
                    // otherwise the result handlers remove it on failure.
                    RiderUtils.showLoader(this);
                    try {
                        if (RiderUtils.isNetworkConnected(this)) {
                            // With true, makeLoginRequest removes the loader just shown and shows
                            // it again before sending.
                            makeLoginRequest(true);
                        }
                        else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(rlMainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        RiderUtils.removeLoader(this);
                        Snackbar.make(rlMainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void setOrgLogoAndName(){
        String orgNameText = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_NAME", "");
        String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
        // Glide loads the logo asynchronously; when no URL was saved, the empty default is passed
        // to it unchanged.
        Glide.with(this).load(orgLogoUrl).into(orgLogo);
        orgName.setText(orgNameText);
    }

    /**
     * Builds the User body from the trimmed field values, the current timestamp and the device
     * IMEI, then queues the login call under the LOGIN tag that onRetrofitSuccess and
     * onRetrofitError match on. Any exception while building or queuing shows the login-failed
     * message on the password field instead of crashing.
     */
    private void makeLoginRequest(boolean isRetry) {
        try {
            if (isRetry){
                RiderUtils.removeLoader(this);
                RiderUtils.showLoader(this);
            }
            User user = new User();
            user.setUsername(etLoginId.getText().toString().trim());
            user.setPassword(etLoginPassword.getText().toString().trim());
            user.setMobileTime(RiderUtils.getCurrentTimestamp());
            // Kept in the field, not only on the request, because onRetrofitSuccess copies it onto
            // the worker it saves; when it is null the request goes out without an IMEI.
            imei = RiderUtils.getDeviceImei(this);
            if (imei != null) {
                user.setImei(imei);
            }
            Log.d("hello", "imei number is: " + user.getImei());
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService
                    .login(HeaderGenerator.createHeaderMap(this), user), "LOGIN", null, null);
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            tilLoginPass.setError(getResources().getString(R.string.login_failed));
            tilLoginPass.setErrorTextAppearance(R.style.Error);
        }
    }

    @Subscribe
    public void updateScreenAccordingToNewAppSettings(AppSettingsEvent appSettingEvent) {
        RiderUtils.removeLoader(this);
        if(appSettingEvent.getAppUpdate()!=null){
            Gson gson = new Gson();
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(appSettingEvent.getAppUpdate())).apply();
        }
        if(appSettingEvent.isShowOptionalUpdate()){
            RiderUtils.handleUpdate(appSettingEvent.getAppUpdate(), this);
        }
    }

    /**
     * Returns the onBackPressed result of the last visible fragment when that fragment is a
     * RiderFragment, and otherwise an empty string. For fragments [A visible, B hidden, C visible
     * RiderFragment] the visible list is [A, C], so only C is asked. If C were not a RiderFragment
     * the result would stay empty. Errors are reported and also yield an empty string.
     */
    private String notifyFragments() {
        String val = "";
        try {
            List<Fragment> visibleFragments = new ArrayList<Fragment>();
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if ((fragments == null) || (fragments.size() == 0))
                return val;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment mFragment = fragments.get(i);
                if (mFragment != null && mFragment.isVisible()) {
                    visibleFragments.add(mFragment);
                }
            }
            for (int i = 0; i < visibleFragments.size(); i++) {
                Fragment mFragment = visibleFragments.get(i);
                if (i == visibleFragments.size() - 1 && mFragment != null && mFragment instanceof RiderFragment) {
                    val = ((RiderFragment) mFragment).onBackPressed();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return val;
    }

    /**
     * Reads the stored rider back from the database and logs it, together with Play services
     * availability and version, as a google_play_services analytics event; optional rider fields
     * are added only when non-null.
     */
    private void pushGooglePlayServicesDetails(){
        try {
            // Runs after onRetrofitSuccess has inserted the worker, so this read returns the rider
            // who just logged in; a null result throws and is caught below, and the event is
            // skipped.
            Rider googlePlayServicesRider = RiderApplication.getDbHelper().getRider(null);
            Bundle fbRParams = new Bundle();
            if(googlePlayServicesRider.getName() != null)
                fbRParams.putString("name", googlePlayServicesRider.getName());
            fbRParams.putString("rider_iD", googlePlayServicesRider.getId());
            if(googlePlayServicesRider.getHubCode() != null)
                fbRParams.putString("hub_code", googlePlayServicesRider.getHubCode());
            if(googlePlayServicesRider.getImei() != null)
                fbRParams.putString("device_iMEI", googlePlayServicesRider.getImei());
            if(googlePlayServicesRider.getDeviceName() != null){
                fbRParams.putString("device_name", googlePlayServicesRider.getDeviceName());
            }
            if(googlePlayServicesRider.getDeviceOSVersion() != null){
                fbRParams.putString("device_oS", googlePlayServicesRider.getDeviceOSVersion());
            }
            fbRParams.putBoolean("google_play_services_availability", RiderUtils.isPlayServicesAvailable(this));
            // The version lookup has its own catch, so a failure there drops only the version key
            // and the event is still logged.
            try{
                fbRParams.putInt("google_play_services_version", RiderUtils.fetchPlayServicesVersion(this));
            }catch (Exception e){
                e.printStackTrace();
            }
            eventLog("google_play_services", fbRParams);
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    //***************** CLEVERTAP SDK *******************//
    private void setupClevertapProfiling(LoginEvent loginEvent) {
        try {
            HashMap<String, Object> profileUpdate = new HashMap<>();
            profileUpdate.put("Name", loginEvent.getRider().getName());
            profileUpdate.put("Identity", loginEvent.getRider().getId());
            profileUpdate.put("Email", loginEvent.getRider().getHubCode());
            RiderApplication.cleverTapAPI.profile.push(profileUpdate);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the landing activity from the active_for_retail_hub_ops preference: true opens
     * LoadUnloadActivity, while false or a missing value opens TmsMainLandingActivity. CLEAR_TOP
     * together with SINGLE_TOP reuses an instance already in the task instead of stacking a new
     * one. finish removes the login screen so that pressing back does not return to it.
     */
    private void launchLandingScreen() {
        try{
            Intent intent = null;
            if(RiderUtils.getSharedPrefs(this).getBoolean("active_for_retail_hub_ops", false)) {
                intent = new Intent(this, LoadUnloadActivity.class);
            } else {
                intent = new Intent(this, TmsMainLandingActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent successEvent) {
        try {
            Response response = successEvent.getResponse();
            String retroTag = successEvent.getTag();
            // Only responses tagged LOGIN are handled; responses for other tags fall through with
            // no effect.
            if (retroTag.equals("LOGIN")) {
                try {
                    LoginResponse loginObject = (LoginResponse) response.body();
                    // A login succeeds only when the status is OK, data is present and the access
                    // token has a non-empty id. The id is compared with equals, so a null id
                    // throws and ends in the catch below with the login-failed message.
                    if (loginObject != null && loginObject.getData() != null && loginObject.getStatus() != null &&
                            loginObject.getStatus().equals("OK") && loginObject.getData().getAccess_token()!=null
                            && !loginObject.getData().getAccess_token().getId().equals("")) {
                        LoginResponseData loginResponseData = loginObject.getData();
                        Rider worker = loginResponseData.getWorker();
                        Hub hub = loginResponseData.getHub();
                        AppConfigurationData app_settings = loginResponseData.getApp_settings();
                        String org_id = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID","");
                        // Before storage the worker receives the hub code, the IMEI captured in
                        // makeLoginRequest, the device name, the OS version and the org id from
                        // preferences (empty if absent). Each step is skipped when the worker or
                        // the value is null.
                        if (hub != null && worker != null) {
                            worker.setHubCode(hub.getCode());
                        }
                        if(worker != null){
                            worker.setImei(imei);
                        }
                        String deviceName = RiderUtils.getDeviceName();
                        String deviceOSVersion = RiderUtils.getDeviceOSVersion();
                        if(worker != null && deviceName != null){
                            worker.setDeviceName(deviceName);
                        }
                        if (worker != null && deviceOSVersion != null) {
                            worker.setDeviceOSVersion(deviceOSVersion);
                        }
                        if (worker != null) {
                            worker.setOrg_id(org_id);
                        }
                        // The rider row is written before the id check, so the session keys below
                        // are saved only for a worker that has an id.
                        RiderApplication.getDbHelper().insertRider(worker);
                        // A worker id is required to record the session; without one, the password
                        // field shows the rider-not-found message and no LoginEvent is posted.
                        if (worker != null && worker.getId() != null) {
                            // Session keys are the access token, rider id, worker code, username
                            // and org id; the username comes from the typed field, not from the
                            // response.
                            RiderUtils.getSharedPrefEditor(this).putString("ACCESS_TOKEN", loginResponseData.getAccess_token().getId()).apply();
                            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_RIDER_ID", String.valueOf(worker.getId())).apply();
                            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_WORKER_CODE", String.valueOf(worker.getWorker_code())).apply();
                            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_RIDER_USERNAME", etLoginId.getText().toString().trim()).apply();
                            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_ID", worker.getOrg_id()).apply();
                            // HUB_CODE is written only for a non-empty code, so any earlier value
                            // stays when the hub has none.
                            if (hub != null && hub.getCode() != null && !hub.getCode().equals("")) {
                                String hubCode = hub.getCode();
                                RiderUtils.getSharedPrefEditor(this).putString("HUB_CODE", hubCode).apply();
                            }
                            if (app_settings != null) {
                                RiderUtils.storeAppConfigurations(app_settings, this);
                                // SHIFT_ONLINE mirrors the server's on-duty flag, and the two
                                // partial-consignment switches below are copied the same way; none
                                // of these keys changes when app settings are missing.
                                if (app_settings.isOnduty()) {
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();
                                } else {
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
                                }
                                RiderUtils.getSharedPrefEditor(this).putBoolean("disable_partial_consignment_delivery", app_settings.isDisablePartialConsignmentDelivery()).apply();
                                RiderUtils.getSharedPrefEditor(this).putBoolean("disable_partial_consignment_pickup", app_settings.isDisablePartialConsignmentPickup()).apply();
                            }
                            RiderUtils.getSharedPrefEditor(this).putBoolean("event_login_state", true).apply();
                            setUserProperty("worker_code", worker.getWorker_code());
                            // The language property falls back to en when no locale has been
                            // saved.
                            setUserProperty("current_langauge", RiderUtils.getSharedPrefs(this).getString("current_locale","en"));
                            // Posting also delivers to this activity's onLoginEvent. EventBus's
                            // default thread mode delivers on the posting thread, so the
                            // landing-screen launch and finish happen inside this post call.
                            LoginEvent loginEvent = new LoginEvent(this, worker, loginResponseData.isAsk_otp());
                            bus.post(loginEvent);
                        }
                        else {
                            RiderUtils.removeLoader(this);
                            tilLoginPass.setError(getString(R.string.login_rider_not_found));
                            tilLoginPass.setErrorTextAppearance(R.style.Error);
                        }
                    }
                    else {
                        // Any response that fails the success check, including a non-OK status,
                        // shows the login-failed message.
                        RiderUtils.removeLoader(this);
                        tilLoginPass.setError(getString(R.string.login_failed));
                        tilLoginPass.setErrorTextAppearance(R.style.Error);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    RiderUtils.removeLoader(this);
                    tilLoginPass.setError(getString(R.string.login_failed));
                    tilLoginPass.setErrorTextAppearance(R.style.Error);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent errorEvent) {
        try {
            // A null error model throws when its message is read; the inner catch absorbs it after
            // the loader has already been removed.
            com.garlafen.riderapp.transport.models.Error errorModel = errorEvent.getApiError();
            String retroTag = errorEvent.getTag();
            if (!retroTag.equalsIgnoreCase("LOGIN")) {
                return;
            }
            if (retroTag.equals("LOGIN")) {
                try {
                    RiderUtils.removeLoader(this);
                    Toast.makeText(this, "Login Error", Toast.LENGTH_SHORT).show();
                    if (errorModel.getMessage() != null && !errorModel.getMessage().trim().equals("") && !errorModel.getMessage().contains("api.riderservice.example")) {
                        tilLoginPass.setError(errorModel.getMessage());
                        tilLoginPass.setErrorTextAppearance(R.style.Error);
                    }
                    else {
                        RiderUtils.showSnackbar(rlMainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        pushGooglePlayServicesDetails();
        setupClevertapProfiling(loginEvent);
        new sendFcmToken(FirebaseInstanceId.getInstance().getToken()).execute();
        launchLandingScreen();
    }

    /**
     * Checks connectivity off the main thread, then, back on the main thread, sends the FCM token
     * under the tag FCM_TOKEN_REFRESH_TAG. A null or empty token sends nothing, and no connection
     * only removes the loader.
     */
    public class sendFcmToken extends AsyncTask<Void, Void, Void> {
        private String fcmToken;
        private boolean isOnline;

        public sendFcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
        }

        @Override
        protected void onPreExecute() {
            try {
                // When the activity is finishing, only the loader is removed; returning here does
                // not cancel the task.
                if (isFinishing()) {
                    RiderUtils.removeLoader(TmsLoginActivty.this);
                    return;
                }
                super.onPreExecute();
            }
            catch (Exception e){
                RiderUtils.removeLoader(TmsLoginActivty.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // isOnline stays false unless the check succeeds, so an exception is treated as
            // offline.
            try {
                if (RiderUtils.isNetworkConnected(TmsLoginActivty.this))
                    isOnline = true;
            }
            catch (Exception e){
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
                    if (fcmToken != null && !fcmToken.equals("")) {
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(TmsLoginActivty.this, RiderApplication
                                .riderService.sendFCMToken(HeaderGenerator.createHeaderMap(TmsLoginActivty.this), fcmTokenRequest),
                                "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    RiderUtils.removeLoader(TmsLoginActivty.this);
                }
            }
            catch (Exception e) {
                RiderUtils.removeLoader(TmsLoginActivty.this);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // An empty result, meaning no visible RiderFragment on top or one that returned empty,
        // triggers closeApp. The default back handling still runs afterwards in every case.
        String val = notifyFragments();
        try {
            if (val.equals(""))
                RiderUtils.closeApp(this);
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The password is cleared and the bus unregistered before the superclass teardown, so no
        // @Subscribe handler runs on the destroyed activity.
        try {
            etLoginPassword.setText("");
            bus.unregister(this);
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity come from the context that LocaleHelper returns, so text
        // follows the locale it applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
