/*
 * Blocks use of the app when a stored update setting demands a newer version than this build,
 * showing the server's message and both versions and offering ways to update. onCreate reads the
 * JSON under "APP_SETTING_OBJECT" from shared preferences and parses it into an AppUpdate, and
 * closes the screen at once if there is none or its minimum supported code allows this build. The
 * buttons start a side-load download, open the update link in a browser, or run a refresh. The
 * refresh checks connectivity off the main thread, then sends a "GET_APP_UPDATE" request. Its
 * result comes back through the EventBus subscribers registered in onCreate, and an "OK" status
 * clears the stored setting and finishes the activity.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.AppConfigurationResponseModel;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ForceUpdateActivity extends RiderActivity {


    @BindView(R.id.tv_force_update_error_message)
    TextView tvForceUpdateMessage;
    @BindView(R.id.tv_latest_available_version)
    TextView tvLatestAvailableVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;

    /**
     * Stays null when nothing is stored or parsing yields nothing; both click branches that read
     * it check for null first.
     */
    private AppUpdate appUpdate = null;
    /**
     * Label prefixes; onCreate appends a value to each once before showing them.
     */
    StringBuilder latestVersion = new StringBuilder("Latest Version: ");
    StringBuilder currentVersion = new StringBuilder("Current Version: ");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_force_update);
            ButterKnife.bind(this);
            // Registered before the early-exit check, so onDestroy's unregister has a matching
            // registration even when the screen closes right away.
            EventBus.getDefault().register(this);


            String appSetting = RiderUtils.getSharedPrefs(this).getString("APP_SETTING_OBJECT", null);
            if (appSetting != null) {
                appUpdate = new Gson().fromJson(appSetting, AppUpdate.class);
            }

            // 199 is the version code of this build
            if (appUpdate == null || appUpdate.getMin_supported_version_code() <= 199) {
                finish();
                return;
            }

            // A null server message falls back to a local string resource.
            String message = appUpdate.getMessage() != null ? appUpdate.getMessage() : getString(R.string.optional_update_fallback_message);
            tvForceUpdateMessage.setText(message);

            // When no latest code is given, the row is hidden rather than showing the bare prefix
            // or "null".
            if (appUpdate.getLatest_version_code() != null) {
                latestVersion.append(appUpdate.getLatest_version_code());
                tvLatestAvailableVersion.setText(latestVersion.toString());
            } else {
                tvLatestAvailableVersion.setVisibility(View.GONE);
            }

            currentVersion.append(199);
            tvCurrentVersion.setText(currentVersion.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            EventBus.getDefault().unregister(this);
            RiderUtils.closeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.bt_force_update_secondary, R.id.bt_force_update_primary, R.id.iv_force_update_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // Downloads and installs from the side-load link. The analytics event records the old
            // and new versions as strings, and a missing link only shows a toast.
            case R.id.bt_force_update_secondary:
                if (appUpdate != null) {
                    if (appUpdate.getApp_link_side_load() != null) {
                        RiderUtils.downloadAndInstallLatestApp(this, appUpdate.getApp_link_side_load(), true);

                        Bundle bundle = new Bundle();
                        bundle.putString("old_version", String.valueOf(199));
                        bundle.putString("updated_version", String.valueOf(appUpdate.getLatest_version_code()));
                        eventLog("download_install_in_background_force_update_event", bundle);

                    } else {
                        RiderUtils.showToast(this, "Sorry Could not Download app", Toast.LENGTH_SHORT);
                    }
                }
                break;
            // Opens appUpdate.getLink() in a browser and logs an event with the same two versions
            // under camel-case keys.
            case R.id.bt_force_update_primary:
                if (appUpdate != null) {
                    RiderUtils.openBrowser(this, appUpdate.getLink());

                    Bundle bundle = new Bundle();
                    bundle.putString("oldVersion", String.valueOf(199));
                    bundle.putString("updatedVersion", String.valueOf(appUpdate.getLatest_version_code()));
                    eventLog("playstore_force_update_event", bundle);

                }
                break;
            // The analytics event is logged as soon as the task starts, whatever its outcome.
            case R.id.iv_force_update_refresh:
                new RefreshForceUpdate().execute();

                Bundle bundle = new Bundle();
                bundle.putString("message", "refresh force update");
                eventLog("refresh_force_update", bundle);

                break;
        }
    }


    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground between
     * them. This orders the write of isOnline in the background step before its read when posting
     * the result.
     */
    private class RefreshForceUpdate extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // A finishing activity gets no loader, and the later steps bail out as well.
                if (ForceUpdateActivity.this.isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(ForceUpdateActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // isOnline stays false here, so onPostExecute would show the no-internet toast if
                // the activity were still alive.
                if (ForceUpdateActivity.this.isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(ForceUpdateActivity.this)) {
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
                if (ForceUpdateActivity.this.isFinishing()) {
                    // The loader is removed even when finishing, since onPreExecute may have shown
                    // it before the activity began to finish.
                    RiderUtils.removeLoader(ForceUpdateActivity.this);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The loader stays visible after this call until a subscriber below sees the
                    // "GET_APP_UPDATE" tag and removes it. The rider id falls back to an empty
                    // string when none is stored.
                    RetrofitNetworkCalls.makeRetrofitCall(ForceUpdateActivity.this, RiderApplication.riderService.getAppUpdate(HeaderGenerator.createHeaderMap(ForceUpdateActivity.this), RiderUtils.getSharedPrefs(ForceUpdateActivity.this).getString("USER_LOGIN_RIDER_ID", "")), "GET_APP_UPDATE", null, null);
                } else {
                    RiderUtils.removeLoader(ForceUpdateActivity.this);

                    RiderUtils.showToast(ForceUpdateActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {

        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();

            // Events for other requests are ignored here and leave the loader untouched.
            if (!tag.equalsIgnoreCase("GET_APP_UPDATE")) return;

            RiderUtils.removeLoader(this);

            switch (tag) {
                case "GET_APP_UPDATE":
                    try {
                        // A null body makes the status check throw, which the inner catch logs
                        // while the loader stays removed.
                        AppConfigurationResponseModel appConfigurationResponse = (AppConfigurationResponseModel) response.body();
                        if (appConfigurationResponse.getStatus().equalsIgnoreCase("OK")) {
                            // With the key gone, a later onCreate finds no setting and closes at
                            // once; any status other than "OK" leaves the screen open.
                            RiderUtils.getSharedPrefEditor(this).remove("APP_SETTING_OBJECT").apply();
                            finish();
                        }
                    } catch (Exception e) {
                        Log.d("hello", "Exception");
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
            }

        } catch (Exception e) {
            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(this);
        }

    }


    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {

        try {
            com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();

            if (!tag.equalsIgnoreCase("GET_APP_UPDATE")) return;

            RiderUtils.removeLoader(this);

            switch (tag) {
                case "GET_APP_UPDATE":

                    // The server's message is shown only when it is non-blank and does not contain
                    // that host string; otherwise a local error string is used.
                    if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && !apiError.getMessage().contains("api.delivery-backend.example")) {
                        RiderUtils.showToast(this, apiError.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        RiderUtils.showToast(this, getString(R.string.force_update_req_error), Toast.LENGTH_SHORT);
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(this);
        }

    }

}
