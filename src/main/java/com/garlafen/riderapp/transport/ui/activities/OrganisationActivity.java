/*
 * Collects an organisation name, checks runtime permissions and location access, then asks the
 * backend for that organisation's details. On success it stores the details and opens the login
 * screen. A submit tap validates the text, then checkPhoneTelephonyPermission does one of four
 * things: prompts for the four permissions, shows a settings dialog, launches
 * LocationRequestActivity, or calls makeOrganisationRequest. Permission and location results loop
 * back into that same check or go straight into the request. The request carries a tag and its
 * reply arrives later as an EventBus event, so the activity registers on the default bus in
 * onCreate and unregisters in onDestroy. The organisation id, name, logo URL and monitoring-tool
 * keys and flags are written to shared preferences before navigating.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.AnalyticToolsModel;
import com.garlafen.riderapp.transport.models.OrganisationData;
import com.garlafen.riderapp.transport.models.OrganisationResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import timber.log.Timber;

public class OrganisationActivity extends RiderActivity {


    @BindView(R.id.bt_org_submit)
    Button btOrgSubmit;
    @BindView(R.id.et_org_name)
    EditText etOrgName;
    @BindView(R.id.ll_org_name_holder)
    LinearLayout linearOrgNameHolder;
    @BindView(R.id.ll_org_main_holder)
    LinearLayout mainRelative;
    @BindView(R.id.til_org_name)
    TextInputLayout tilOrgName;
    /**
     * Set from the APP_ERROR_FORCED_LOGOUT intent extra; when true, the forced-logout alert is
     * shown once in onCreate.
     */
    private boolean wasForcedLogout;

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult; results with any other code go to the superclass.
     */
    private final int REQUEST_TELEPHONY_PHONE_PERMISSION = 111;
    /**
     * Filled lazily by getPermissionList. showPermissionPopUp is handed this field directly, so it
     * relies on getPermissionList having already run, which the missing-permission check in
     * checkPhoneTelephonyPermission ensures.
     */
    String[] permissions = null;

    /**
     * Request code matched in onActivityResult, where RESULT_OK with this code also triggers the
     * organisation request.
     */
    private final int REQUEST_LOCATION_PERMISSION = 2222;
    /**
     * Registered as a field initializer because androidx requires registerForActivityResult to be
     * called before the activity reaches STARTED. Only RESULT_OK from LocationRequestActivity
     * continues to the organisation lookup; any other result leaves the screen as it was, so the
     * user must tap submit again.
     */
    ActivityResultLauncher<Intent> locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() ==  RESULT_OK) {
                makeOrganisationRequest(true);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_organisation_name);
            ButterKnife.bind(this);
            // Sizes the submit button from the name holder; it needs ButterKnife.bind above to
            // have filled the view fields first.
            setLayout();
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            if (wasForcedLogout) {
                RiderUtils.showSimpleAlert(this, "", getResources().getString(R.string.forced_logout_message));
            }

            bus = EventBus.getDefault();
            try {
                // The org-details success and error events reach the @Subscribe methods below only
                // while this activity is registered.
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
            // Clears the typed organisation name. It is wrapped in its own try so a failure here
            // cannot skip the EventBus unregister below.
            etOrgName.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering before super.onDestroy stops later events from touching views of a
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    private void hideKeyboardOnTouch() {
        // Touches on the main container hide the soft keyboard; returning false leaves the touch
        // unconsumed so child views still receive it.
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RiderUtils.hideSoftKeyboard(OrganisationActivity.this, mainRelative);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return false;
            }
        });

    }


    @OnClick(R.id.bt_org_submit)
    public void obSubmit() {
        try {
            // Whitespace-only input counts as empty after trim() and shows the inline error
            // instead of starting the permission chain.
            if (TextUtils.isEmpty(etOrgName.getText().toString().trim())) {
                tilOrgName.setError(getResources().getString(R.string.login_org_name_empty_message));
            } else {
                // Passing true means a missing permission triggers the system prompt rather than
                // the settings dialog.
                checkPhoneTelephonyPermission(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.showToast(this, e.getMessage(), Toast.LENGTH_LONG);
        }

        // The analytics event is logged after every tap, including taps rejected for an empty name
        // and taps whose handling threw.
        Bundle bundle = new Bundle();
        bundle.putString("org_name_entered", "org name is entered");
        eventLog("org_submit_event", bundle);
    }

    /**
     * Checks connectivity off the main thread. Back on the main thread it either continues into
     * the permission check with the loader still shown, or removes the loader and shows a
     * no-internet snackbar.
     */
    private class sendOrgName extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these, so the
         * background write is visible on the main thread.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(OrganisationActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (RiderUtils.isNetworkConnected(OrganisationActivity.this)) {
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
                    // making OrganisationRequest
                    checkPhoneTelephonyPermission(true);
                } else {
                    RiderUtils.removeLoader(OrganisationActivity.this);
                    RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.removeLoader(OrganisationActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Reads the name from the text field at call time, so whatever is typed when a permission or
     * location result arrives is what gets sent.
     */
    private void makeOrganisationRequest(boolean showprogressBar) {
        try {
            if (showprogressBar) {
                // Removes any loader left by an earlier step before showing a fresh one.
                RiderUtils.removeLoader(OrganisationActivity.this);
                RiderUtils.showLoader(OrganisationActivity.this);
            }
            String organisation_pretty_name = etOrgName.getText().toString().trim();
            // The pretty name is saved before the call, so it is stored even when the lookup later
            // fails.
            RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", organisation_pretty_name).apply();
            Map<String, String> headers = HeaderGenerator.createHeaderMap(OrganisationActivity.this);
            // The organisation is identified by the typed pretty name; organisation-id is sent
            // blank because the id only becomes known from this response.
            headers.put("organisation-pretty-name", organisation_pretty_name);
            headers.put("organisation-id", "");
            // The reply is handled by the @Subscribe methods below, which match on
            // GET_ORG_DETAILS_TAG, so this string must stay identical in all three places.
            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.getOrgDetails(headers), "GET_ORG_DETAILS_TAG", null, null);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), Snackbar.LENGTH_SHORT);
        }
    }

    private void setLayout() {
        try {

            // measure(0, 0) passes UNSPECIFIED specs, which gives the holder's natural size before
            // layout; the button then takes that width and height.
            linearOrgNameHolder.measure(0, 0);
            btOrgSubmit.setWidth(linearOrgNameHolder.getMeasuredWidth());
            btOrgSubmit.setHeight(linearOrgNameHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private boolean setBaseUrlFromInput(View view) {
        // The typed text is stored as the base URL without trimming, and the activity finishes
        // right after the toast.
        RetrofitNetworkCalls.setBaseUrl(this, etOrgName.getText().toString());
        Toast.makeText(this, "New Url configured successfully, Restart App", Toast.LENGTH_LONG).show();

        finish();
        return false;
    }

    private EventBus bus;

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent success) {
        try {
            Response response = success.getResponse();
            String tag = success.getTag();
            // Only the org-details tag is handled; events with other tags fall through the switch
            // untouched.
            switch (tag) {
                case "GET_ORG_DETAILS_TAG": {
                    OrganisationResponse orgResponse = (OrganisationResponse) response.body();
                    // A missing body, data or status, or any status other than exactly "OK"
                    // (case-sensitive), ends with the loader removed and a login-failed snackbar,
                    // without navigating.
                    if (orgResponse == null
                            || orgResponse.getData() == null
                            || orgResponse.getStatus() == null
                            || !orgResponse.getStatus().equals("OK")) {
                        RiderUtils.removeLoader(OrganisationActivity.this);
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), Snackbar.LENGTH_LONG);
                        return;
                    }
                    OrganisationData data = orgResponse.getData();
                    // Starts from a default model so the preference writes below still run when
                    // the response carries no monitoring configuration.
                    AnalyticToolsModel model = new AnalyticToolsModel();
                    String organisation_id = data.getOrganisation_id();
                    String organisation_name = data.getOrganisation_name();
                    String logo_url = data.getLogo_url();
                    if (data.getApp_monitoring_tools_configuration() != null) {
                        model = data.getApp_monitoring_tools_configuration();
                    }
                    // orgSwitch compares the stored previous org id with the new one. Stored A and
                    // response B gives true; both B gives false. A null id in the response also
                    // gives true, because equals(null) is false.
                    String organisation_old_id = RiderUtils.getSharedPrefs(OrganisationActivity.this).getString("USER_LOGIN_ORG_ID_OLD", "");
                    boolean orgSwitch = !organisation_old_id.equals(organisation_id);


                    // Each value gets its own editor and apply() call, so the writes are queued
                    // asynchronously; all of them are issued before launchLoginScreen starts the
                    // next activity.
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_ID", organisation_id).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_NAME", organisation_name).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_LOGO_URL", logo_url).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("NEWRELIC_KEY", model.getNewrelic_key()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("APPDYNAMICS_KEY", model.getAppdynamics_key()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("LOGENTRIES_KEY", model.getLogentries_key()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("TAPLYTICS_KEY", model.getTaplytics_key()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("SENTRY_KEY", model.getSentry_key()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_NEW_RELIC_ENABLED", model.isIs_newrelic_enabled()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_APP_DYNAMICS_ENABLED", model.isIs_appdynamics_enabled()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_LOGENTRIES_ENABLED", model.isIs_logentries_enabled()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_SENTRY_ENABLED", model.isIs_sentry_enabled()).apply();
                    RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_TAPLYTICS_ENABLED", model.isIs_taplytics_enabled()).apply();

                    // Navigation happens only on this success path; the loader is removed inside
                    // launchLoginScreen.
                    launchLoginScreen(orgSwitch);
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void launchLoginScreen(boolean orgSwitch) {
        try {
            RiderUtils.removeLoader(OrganisationActivity.this);
            Intent intent = new Intent(OrganisationActivity.this, TmsLoginActivty.class);
            intent.putExtra("USER_LOGIN_ORG_SWITCH", orgSwitch);
            // With CLEAR_TOP and SINGLE_TOP, an existing login activity in the task has the
            // activities above it cleared and receives this intent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Replaces the default transition with the slide animations; it must follow
            // startActivity to apply to that start.
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent error) {
        try {
            com.garlafen.riderapp.transport.models.Error apiError = error.getApiError();
            String tag = error.getTag();
            // Errors from other requests return here, so they do not clear this screen's loader.
            if (!tag.equalsIgnoreCase("GET_ORG_DETAILS_TAG")) {
                return;
            }
            // the loader is cleared for any casing of the tag, the message only for the exact one
            RiderUtils.removeLoader(OrganisationActivity.this);
            switch (tag) {
                case "GET_ORG_DETAILS_TAG": {
                    try {
                        // A non-blank server message is shown both inline and in a snackbar,
                        // unless it mentions the platform API host; then the generic error text is
                        // shown instead. A null apiError throws here and is caught below, leaving
                        // only the loader removed.
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.courier-platform.example")) {

                            Timber.d(apiError.getMessage());
                            tilOrgName.setError(apiError.getMessage());
                            RiderUtils.showSnackbar(mainRelative, apiError.getMessage(), Snackbar.LENGTH_LONG);
                            return;
                        } else {
                            RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                            return;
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
    public void onBackPressed() {
        try {
            // Back press closes the app through RiderUtils instead of returning to an earlier
            // screen.
            RiderUtils.closeApp(OrganisationActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    //region permissions check

    private void checkPhoneTelephonyPermission(boolean requestIfMissing) {
        try {
            // Checks run in a fixed order. Missing permissions come first: prompt if
            // requestIfMissing is true, settings dialog otherwise. Location access via
            // LocationRequestActivity comes next, and the org request is sent only when both are
            // satisfied. getPermissionList must be evaluated here, before showPermissionPopUp
            // reads the cached field.
            if (isPermissionMissing(getPermissionList())) {
                if (requestIfMissing) {
                    showPermissionPopUp(permissions);
                } else {
                    showSettingsPopup();
                }
            } else {
                if(LocationRequestActivity.Companion.isLocationPermissionNotGiven(this)) {
                    showLocationPermission();
                }else  {
                    makeOrganisationRequest(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showLocationPermission() {

        // The result comes back through the locationPermissionLauncher callback, which continues
        // only on RESULT_OK.
        locationPermissionLauncher.launch(new Intent(OrganisationActivity.this, LocationRequestActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_LOCATION_PERMISSION && resultCode == RESULT_OK) {
            makeOrganisationRequest(true);
        }
    }

    /**
     * Entry order matters: isPermissionMissing, isPermissionDeniedBefore and
     * onRequestPermissionsResult address these entries by index 0 to 3.
     */
    public String[] getPermissionList() {
        if (permissions == null)
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        return permissions;
    }

    /**
     * Returns true if any of the first four entries is not granted; the array must hold at least
     * four entries or this throws ArrayIndexOutOfBoundsException.
     */
    public boolean isPermissionMissing(String[] permissions) {


        int phone_state = ContextCompat.checkSelfPermission(this,
                permissions[0]);
        int wake_lock = ContextCompat.checkSelfPermission(this,
                permissions[1]);
        int ext_storage_write_lock = ContextCompat.checkSelfPermission(this,
                permissions[2]);
        int camera = ContextCompat.checkSelfPermission(this,
                permissions[3]);
        return !(phone_state == PackageManager.PERMISSION_GRANTED &&
                wake_lock == PackageManager.PERMISSION_GRANTED &&
                camera == PackageManager.PERMISSION_GRANTED &&
                ext_storage_write_lock == PackageManager.PERMISSION_GRANTED);
    }

    public void showPermissionPopUp(String[] permissions) {
        // Removes any simple progress dialog first so it does not sit over the system prompt or
        // the settings dialog.
        RiderUtils.removeSimpleProgressDialog();


        // After an earlier denial the rationale flag is true, so the user is sent to the settings
        // dialog rather than prompted again.
        if (!isPermissionDeniedBefore()) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_TELEPHONY_PHONE_PERMISSION);

        } else {
            showSettingsPopup();
        }
    }

    public void showSettingsPopup() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_missing)
                .setMessage(R.string.go_to_settings)
                .setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, addressed by a package
                        // URI built from the app's own package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

    }

    public Boolean isPermissionDeniedBefore() {
        // Below API 23 permissions are granted at install, so this returns false there.
        // shouldShowRequestPermissionRationale is true for a permission the user denied without
        // choosing not to be asked again, and any one of the four is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getPermissionList();
            return shouldShowRequestPermissionRationale(permissions[0]) ||
                    shouldShowRequestPermissionRationale(permissions[1]) ||
                    shouldShowRequestPermissionRationale(permissions[2]) ||
                    shouldShowRequestPermissionRationale(permissions[3]);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_TELEPHONY_PHONE_PERMISSION) {
            try {
                // Only indices 0 to 2 of grantResults are checked. If all are granted but location
                // is still missing, the location screen opens. If all are granted and location is
                // already given, the else branch runs, the re-check finds nothing missing, and the
                // request is sent.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED) && (grantResults[2] == PackageManager.PERMISSION_GRANTED)
                        && LocationRequestActivity.Companion.isLocationPermissionNotGiven(this)) {
                    showLocationPermission();
                    Timber.d("got normal call log permission");
                } else {

                    // Re-running the check after a denial finds a missing permission again.
                    // With false, this leads to the settings dialog instead of another prompt.
                    checkPhoneTelephonyPermission(false);
                }
            } catch (Exception e) {
                // a short grantResults array lands here; the permission check is run again
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);

                checkPhoneTelephonyPermission(false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion

    @OnTextChanged(R.id.et_org_name)
    public void onTextChanged() {
        // Clears the inline error on every keystroke, including the empty-name error from submit
        // and server messages set in onRetrofitError.
        tilOrgName.setError(null);
        tilOrgName.setErrorEnabled(false);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it, so resource
        // lookups here go through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
