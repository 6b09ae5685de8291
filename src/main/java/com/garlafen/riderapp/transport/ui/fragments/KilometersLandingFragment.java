/*
 * Shows the rider's odometer readings and keeps today's start and end readings in shared
 * preferences. onViewCreated sets up the adapter over readings, shows the current state, and calls
 * getKMReadings, which posts the request under GET_KM_READINGS_TAG. onRetrofitSuccess replaces
 * readings with the server's list, picks today's row, stores its readings as JSON and redraws the
 * list. onKMReadingAdded repeats the fetch. EventBus registration starts in onAttach or
 * onViewCreated and ends in onDestroyView, and the handlers check binding before touching views.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.KilometersLandingListAdapter;
import com.garlafen.riderapp.transport.databinding.FragmentKilometersLandingBinding;
import com.garlafen.riderapp.transport.events.KMReadingAddedEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.KMReadingDataObject;
import com.garlafen.riderapp.transport.models.KMReadingObject;
import com.garlafen.riderapp.transport.models.KMReadingResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The rider's odometer readings as the server has them (getKMReadings), one row per day with the
 * start and end reading. "Add today's KM" asks for a start or end reading (SelectReadingPopup),
 * which InputKilometersFragment records; the list is fetched again once a reading is added.
 */
public class KilometersLandingFragment extends RiderFragment {

    /**
     * Sent with the request and matched, ignoring case, against incoming success and error events
     * so that only this call's responses are handled.
     */
    private static final String GET_KM_READINGS_TAG = "GET_KM_READINGS";

    private FragmentKilometersLandingBinding binding;
    private RiderActivity activity;
    private KilometersLandingListAdapter adapter;
    /**
     * Starts empty, so the first showReadings shows the empty state until the server answers. A
     * successful fetch replaces this reference with a new list.
     */
    private ArrayList<KMReadingDataObject> readings = new ArrayList<>();

    public static KilometersLandingFragment newInstance() {
        return new KilometersLandingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Guarded because onViewCreated registers too, and EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKilometersLandingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Restores registration when the view is recreated, since onDestroyView unregisters
            // while the fragment stays attached.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            adapter = new KilometersLandingListAdapter(activity, readings);
            binding.rvAddKilometersLanding.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.rvAddKilometersLanding.setAdapter(adapter);
            binding.tvAddTodaysKmStaticText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown with the child fragment manager, so the popup belongs to this fragment
                    // rather than to the activity.
                    new SelectReadingPopup().show(getChildFragmentManager(), "SelectReadingPopup");
                }
            });
            // Runs before the fetch, so the empty state, or the list kept from an earlier view,
            // shows at once.
            showReadings();
            getKMReadings();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void getKMReadings() {
        // When offline, no loader is shown and only the snackbar appears.
        if (!NetworkReceiver.isConnected) {
            RiderUtils.showSnackbar(binding.getRoot(), getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            return;
        }
        RiderUtils.showLoader(activity);
        String workerId = RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "");
        RetrofitNetworkCalls.makeRetrofitCall(activity,
                RiderApplication.riderService.getKMReadings(HeaderGenerator.createHeaderMap(activity), workerId),
                GET_KM_READINGS_TAG, null, null);
    }

    private void showReadings() {
        // An empty list shows only the empty-state layout; otherwise the header and list are shown
        // and the empty state is hidden.
        boolean empty = readings.isEmpty();
        binding.llKilometersLandingReadingsEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.llKilometersReadingsHeader.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.rvAddKilometersLanding.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Passes the current list because a successful fetch replaces the list the adapter was
        // built with.
        adapter.refreshAdapter(readings);
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        if (!GET_KM_READINGS_TAG.equalsIgnoreCase(event.getTag())) {
            return;
        }
        // Removed before parsing, so a failure below does not leave the loader on screen.
        RiderUtils.removeLoader(activity);
        try {
            KMReadingResponse response = (KMReadingResponse) event.getResponse().body();
            // A null body or null data gives an empty list.
            readings = (response != null && response.getData() != null) ? response.getData() : new ArrayList<KMReadingDataObject>();
            // Today's row is what SelectReadingPopup and InputKilometersFragment check a new reading against.
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy");
            // Both today and each reading are formatted with the device's default time zone and
            // locale, so the two strings compare on the same terms.
            String todayDate = dayFormat.format(new Date());
            // If no row matches, this blank row leaves both readings null, and both preferences
            // are written as empty strings.
            KMReadingDataObject today = new KMReadingDataObject();
            for (KMReadingDataObject row : readings) {
                // Each row is dated by its start reading, or by its end reading when it has no
                // start; the timestamp is read as epoch milliseconds.
                KMReadingObject reading = row.getStart_reading() != null ? row.getStart_reading() : row.getEnd_reading();
                // For example, a start timestamp that formats to the same "dd MMM yyyy" text as
                // now marks that row as today. When several rows match, the last one in the list
                // wins.
                if (reading != null && reading.getTimestamp() != null && todayDate.equals(dayFormat.format(new Date(reading.getTimestamp())))) {
                    today = row;
                }
            }
            Gson gson = new Gson();
            RiderUtils.getSharedPrefEditor(activity)
                    .putString(Const.SHARED_PREF_LAST_KM_READING_START, today.getStart_reading() != null ? gson.toJson(today.getStart_reading()) : "")
                    .putString(Const.SHARED_PREF_LAST_KM_READING_END, today.getEnd_reading() != null ? gson.toJson(today.getEnd_reading()) : "")
                    .apply();
            // binding is null once onDestroyView has run, so the preferences are still saved but
            // the view is not touched.
            if (binding != null) {
                showReadings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        if (GET_KM_READINGS_TAG.equalsIgnoreCase(event.getTag())) {
            RiderUtils.removeLoader(activity);
            if (binding != null) {
                RiderUtils.showSnackbar(binding.getRoot(), getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    @Subscribe
    public void onKMReadingAdded(KMReadingAddedEvent event) {
        // The list is fetched again only while a view exists to show it.
        if (binding != null) {
            getKMReadings();
        }
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                // Removes the fragment and then, on the landing activity, hides the fragment
                // container before returning this screen's tag.
                removeSelf(activity, this);
                if (activity instanceof MainLandingActivity) {
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                }
                return getString(R.string.fragment_kilometers_landing_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // Stops tagged responses and reading events from reaching handlers once the view is gone;
        // onViewCreated registers again for a new view.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }
}
