/*
 * Shows the list of app versions fetched from the server, plus the name of the installed version.
 * onCreateView binds the views, registers the fragment on EventBus, sets up the toolbar and starts
 * getAllContentAsync. That task checks connectivity off the main thread, then in onPostExecute
 * either sends a Retrofit request tagged "GET_APP_VERSIONS_TAG" or shows a no-internet snackbar.
 * The reply does not return to the caller; it arrives as a RetrofitSuccessEvent or
 * RetrofitErrorEvent on EventBus, and onRetrofitSuccess stores the list in appVersionsList and
 * hands it to setUpRecyclerView, which fills the RecyclerView or shows the empty view. The
 * activity captured in onAttach is the context for the adapter, the loader and the request
 * headers.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.AppVersionsAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.AppVersionData;
import com.garlafen.riderapp.transport.models.AppVersionResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class AppVersionFragment extends RiderFragment {
    /**
     * Set in onAttach only when the host is a RiderActivity, and stays null otherwise; the
     * adapter, layout manager, loader calls and header map all use it.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_current_version_number)
    TextView tvCurrentVersionNumber;
    @BindView(R.id.ll_current_version_info)
    LinearLayout llCurrentVersionInfo;
    @BindView(R.id.rv_app_versions)
    RecyclerView rvAppVersions;
    @BindView(R.id.rl_app_versions_full_layout)
    RelativeLayout rlAppVersionsFullLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    private DBHelper dbHelper = null;
    private AppVersionsAdapter appVersionsAdapter;
    /**
     * Filled only from the response body in onRetrofitSuccess; setUpRecyclerView treats null and
     * an empty list alike and shows the empty view.
     */
    private ArrayList<AppVersionData> appVersionsList;


    public static AppVersionFragment newInstance() {
        return new AppVersionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_app_versions, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            // EventBus throws when the same subscriber registers twice, so this registers only if
            // onAttach has not already done so.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initToolbar();
            // The loader shown in onPreExecute is removed in setUpRecyclerView, onRetrofitError,
            // the offline branch or one of the catch blocks.
            getAllContent();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        ButterKnife.bind(this, view);

        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.summary_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar back control goes through the same removal path as the system
                    // back key.
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    public void getAllContent() {
        try {
            // An AsyncTask instance can run only once, so every call creates a new one.
            new getAllContentAsync().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    private void setUpRecyclerView() {
        try {
            // A response with no versions, null or empty, takes the else branch: the empty view
            // with EmptyView_Text is shown and the list is hidden.
            if (appVersionsList != null && appVersionsList.size() != 0) {
                emptyView.setVisibility(View.GONE);
                // A new adapter and layout manager are made on every successful response rather
                // than updating the old adapter.
                appVersionsAdapter = new AppVersionsAdapter(activity, appVersionsList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvAppVersions.setLayoutManager(linearLayoutManager);
                rvAppVersions.setVisibility(View.VISIBLE);
                rvAppVersions.setAdapter(appVersionsAdapter);
                RiderUtils.removeLoader(activity);
                logStringBuilder.append("setting up new adapter: ");
                logStringBuilder.append(appVersionsList.size());
                Log.d("hello", logStringBuilder.toString());
                // logStringBuilder is a shared field, so it is cleared after each message;
                // otherwise the next message would be appended to this one.
                logStringBuilder.setLength(0);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                tvNoDataAvailable.setText(R.string.EmptyView_Text);
                rvAppVersions.setVisibility(View.GONE);
                RiderUtils.removeLoader(activity);
            }
            // Runs after either branch, so the installed version is shown even when the server
            // list is empty; a version name of 2.3 gives the current_version_text string, a space,
            // then 2.3.
            String packageVersionName = RiderUtils.getAppVersionName(activity);
            tvCurrentVersionNumber.setText(getString(R.string.current_version_text) + " " + packageVersionName);

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            RiderUtils.removeLoader(activity);
            Crashlytics.logException(ex);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // When the fragment is not visible nothing is removed and an empty string is returned;
            // a non-empty result is the fragment_app_versions string.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                return getString(R.string.fragment_app_versions);
            }
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            return "";
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response response = event.getResponse();
            String tag = event.getTag();
            // Every subscriber of this event type receives each success event, so replies for
            // other tags are ignored here.
            if (tag.equalsIgnoreCase("GET_APP_VERSIONS_TAG")) {
                if (getActivity() != null) {
                    // A reply that arrives after the fragment is detached or hidden is dropped
                    // without touching the views.
                    if (isVisible()) {
                        logStringBuilder.append("Relax i got this: ");
                        logStringBuilder.append(event.getTag());
                        Log.d("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);
                        switch (tag) {
                            case "GET_APP_VERSIONS_TAG":
                                // The raw Response body is cast to AppVersionResponse; a null body
                                // throws at the getter, and the catch removes the loader and shows
                                // the generic error snackbar.
                                AppVersionResponse appVersionResponse = (AppVersionResponse) response.body();
                                appVersionsList = appVersionResponse.getApp_version_dat();
                                setUpRecyclerView();
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlAppVersionsFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            // Any Retrofit error, whatever its tag, only removes the loader; no message is shown
            // to the rider.
            RiderUtils.removeLoader(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            unbinder.unbind();
            // Unregistering stops success and error events from reaching this fragment once unbind
            // has cleared its bound views.
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * isOnline carries the connectivity result from doInBackground, on a worker thread, to
     * onPostExecute on the main thread.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
                RiderUtils.removeLoader(activity);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // With no live activity the check is skipped and isOnline stays false.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
                RiderUtils.removeLoader(activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Also stops when the fragment is no longer visible, so no request is sent for a
                // hidden screen.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(result);
                if (isOnline) {
                    rlAppVersionsFullLayout.setVisibility(View.VISIBLE);
                    // The tag passed here must match the one onRetrofitSuccess compares, because
                    // the result comes back only through EventBus.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(),
                            RiderApplication.riderService.getAllAppVersions(HeaderGenerator.createHeaderMap(activity)),
                            "GET_APP_VERSIONS_TAG", null, null);
                } else {
                    // Offline: the list is hidden, the loader removed and a no-internet snackbar
                    // shown; no request is made.
                    rvAppVersions.setVisibility(View.GONE);
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlAppVersionsFullLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
                RiderUtils.removeLoader(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "App Version", "AppVersionFragment");
        }
    }

    StringBuilder logStringBuilder = new StringBuilder();
}
