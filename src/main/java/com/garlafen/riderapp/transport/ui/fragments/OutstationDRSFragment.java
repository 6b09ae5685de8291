/*
 * Shows the rider's outstation consignments in a selectable list, lets the rider tick them by
 * hand, with select-all or through the scan screen, and posts the ticked ones to the server.
 * Loading starts in onViewCreated: getAllContentAsync checks connectivity and starts a network
 * call tagged GET_ALL_OUTSTATION_CONSIGNMENTS. The reply comes back as a RetrofitSuccessEvent on
 * the EventBus, where onRetrofitSuccess stores it in outstationDRS and builds the adapter. The
 * Done button opens a confirmation dialog whose positive button runs
 * postAllOutstationConsignments; that reply, tagged POST_OUTSTATION_SELECTED_CONSIGNMENTS, removes
 * the accepted consignments and publishes a FileWriteEvent. outstationDRS, count and
 * outstationAdapter are shared by all these paths, and the model is also handed to
 * MainLandingActivity before scanning and read back when OutstationScanCompleteEvent arrives.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.OutstationAdapter;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.OutstationScanCompleteEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.models.OutstationDRSPostModel;
import com.garlafen.riderapp.transport.models.PostConsignmentResponseDRS;
import com.garlafen.riderapp.transport.models.PrepareDRSPostResponseModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Subscribes to the EventBus from attach until the view is destroyed. Most methods catch their own
 * exceptions and report them to Crashlytics, so a failure leaves the screen as it was instead of
 * ending the app.
 */
public class OutstationDRSFragment extends RiderFragment {
    /**
     * Reused scratch buffer for debug log lines written under the tag hello; setLength(0) after
     * logging empties it for the next message.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Number of consignments the rider has selected, shown in tvSelectAllCount and required to be
     * above zero before Done opens the confirmation. setCount recomputes it from the check flags,
     * the post reply decrements it per removed consignment, and OnOutstationScanCompleted
     * overwrites it with the count carried by the event.
     */
    public int count = 0;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.rv_outstation_drs_screen)
    RecyclerView rvOutstationDrsScreen;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.tv_select_all_count)
    TextView tvSelectAllCount;
    @BindView(R.id.ll_outstation_drs_scan)
    LinearLayout llOutstationDrsScan;
    @BindView(R.id.ll_outstation_drs_lower_done)
    LinearLayout llOutstationDrsLowerDone;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDrsFullLayout;
    @BindView(R.id.in_outstation_drs_heading)
    LinearLayout llOutstationDrsHeader;
    @BindView(R.id.rl_check_box)
    RelativeLayout rlCheckBox;
    private RiderActivity activity;
    private LinearLayout ivToolbarBack;
    private SearchView searchView;
    private ImageView ivToolbarRefresh;
    private TextView tvToolbarTitle;
    /**
     * Built on the first qualifying Done tap and then kept, so later taps re-show the same dialog
     * instead of building another one.
     */
    private AlertDialog confirmationDialog = null;
    private OutstationAdapter outstationAdapter;
    private Unbinder unbinder;
    /**
     * Full consignment list from the last load, offline reset or scan. Search builds separate
     * models for the adapter and does not replace this one, so select-all, counting and posting
     * work on the complete list.
     */
    private OutstationDRSModel outstationDRS;
    /**
     * True while the search box is expanded; onBackPressed reads it to choose between collapsing
     * the search and leaving the screen.
     */
    private boolean isSearchOn=false;

    public static OutstationDRSFragment newInstance() {
        return new OutstationDRSFragment();
    }

    /**
     * Keeps the host as RiderActivity when it is one and registers for EventBus events before the
     * view exists, so replies to calls started in onViewCreated can reach this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Inflates fragment_outstation_drs and binds the annotated views to it; the unbinder is
     * released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_outstation_drs, container, false);
        try {
            unbinder = ButterKnife.bind(this, v);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // EventBus throws if a subscriber registers twice. This check lets the method run both
            // right after onAttach and when the view is rebuilt after onDestroyView unregistered
            // the fragment.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Toolbar listeners are wired before loading starts; getAllContent then shows the
            // loader and begins the fetch.
            initializeToolbar();
            getAllContent();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Takes the shared toolbar's title, back, refresh and search views and retitles the toolbar
     * for this screen. It shows refresh and search, and wires back to onBackPressed and refresh to
     * a full reload.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = (LinearLayout) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ivToolbarRefresh = (ImageView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);
            searchView = (SearchView) toolbar.findViewById(R.id.iv_toolbar_search);
            tvToolbarTitle.setText(getResources().getString(R.string.outstation_scan_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            ivToolbarRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refresh reloads from the server; the reply replaces outstationDRS, builds a
                    // new adapter and unticks select-all.
                    getAllContent();
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.OutStation_Scan), Snackbar.LENGTH_LONG);
                }
            });
            setupSearch();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Opening the search hides the title and back button, and closing it shows them again. Each
     * change of query text refilters the list.
     */
    private void setupSearch() {
        try {
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn=true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn=false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Filters by case-insensitive substring of the reference number: typing ab
                    // keeps XAB12 and drops XCD34. An empty query matches every reference, so
                    // clearing the box shows the full list again. Nothing happens before data has
                    // loaded or while the list is empty.
                    try {
                        if (outstationDRS != null && outstationDRS.getData() != null && outstationDRS.getData().size() != 0) {
                            OutstationDRSModel outstationDRSModel = new OutstationDRSModel();
                            ArrayList<Consignment> consignments = new ArrayList<>();
                            for (int i = 0; i < outstationDRS.getData().size(); i++) {
                                Consignment consignment = outstationDRS.getData().get(i);
                                if (consignment.getReference_number().toLowerCase().contains(s.toLowerCase())) {
                                    consignments.add(consignment);
                                }
                            }
                            // The subset goes only to the adapter. It holds the same Consignment
                            // objects as outstationDRS, so their check flags are shared with the
                            // full list that setCount reads.
                            outstationDRSModel.setData(consignments);
                            outstationAdapter.refreshAdapter(outstationDRSModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // Returning false leaves the SearchView's default handling in place.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Runs the connectivity check on a background thread; the fetch itself is started from that
     * task's onPostExecute.
     */
    public void getAllContent() {
        try {
            new getAllContentAsync().execute();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns a new model holding ten consignments whose references run from REF0 through REF9.
     */
    public OutstationDRSModel getOutstationMirrorObject() {
        OutstationDRSModel model = new OutstationDRSModel();
        ArrayList<Consignment> array = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            array.add(new Consignment("REF" + i));
        model.setData(array);
        return model;
    }

    /**
     * Recounts ticked consignments from scratch instead of adjusting the running value; three of
     * five ticked gives 3. With no data loaded, both the count and the label show 0.
     */
    public void setCount() {
        count = 0;
        if (outstationDRS != null && outstationDRS.getData() != null) {
            for (Consignment consignment : outstationDRS.getData()) {
                if (consignment.getTaskIsChecked()) {
                    count++;
                }
            }
        }
        tvSelectAllCount.setText(String.valueOf(count));
    }

    /**
     * Builds a fresh adapter over outstationDRS each time it runs and removes the loader on all
     * three paths, the exception path included. With null or empty data the list and the empty
     * view are left as they are.
     */
    private void setUpRecyclerView() {
        try {
            if (outstationDRS != null && outstationDRS.getData() != null && outstationDRS.getData().size() != 0) {
                emptyView.setVisibility(View.GONE);
                outstationAdapter = new OutstationAdapter(this, outstationDRS, true, false);
                // The layout manager takes the activity captured in onAttach as its context.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvOutstationDrsScreen.setLayoutManager(layoutManager);
                rvOutstationDrsScreen.setVisibility(View.VISIBLE);
                rvOutstationDrsScreen.setAdapter(outstationAdapter);
                RiderUtils.removeLoader(activity);
                logStringBuffer.append("setting up new adapter: ").append(outstationDRS.getData().size());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                RiderUtils.removeLoader(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            Crashlytics.logException(e);
        }


    }

    /**
     * Handles the select-all header, Done and Scan. Done and Scan also send a named event with a
     * bundle to the host's eventLog, whether or not their main action succeeded.
     */
    @OnClick({R.id.in_outstation_drs_heading, R.id.ll_outstation_drs_lower_done, R.id.ll_outstation_drs_scan})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.in_outstation_drs_heading: {
                    try {
                        refreshAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                }
                case R.id.ll_outstation_drs_lower_done: {
                    try {
                        // Done does nothing until at least one consignment is selected. The dialog
                        // is created once, and after that it is only shown again when it is not
                        // already on screen.
                        if (count > 0) {
                            if (confirmationDialog == null)
                                showConfirmationPopup();
                            else if (!confirmationDialog.isShowing()) confirmationDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_done", "outstation drs done");
                        ((RiderActivity) getActivity()).eventLog("outstation_drs_done", bundle);
                    }
                    break;
                }
                case R.id.ll_outstation_drs_scan: {
                    try {
                        RiderUtils.hideKeyboard(getContext());
                        startScanMode();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("outstation_drs_scan", "scan outstation drs");
                        ((RiderActivity) getActivity()).eventLog("outstation_opened", bundle);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only the positive button posts; the negative button just dismisses, so the selection is
     * kept. Because the dialog is cached, these listeners serve every later Done tap.
     */
    private void showConfirmationPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.outstation_scan_screen_title));
            builder.setMessage(getString(R.string.outstation_confirmation_popup));
            builder.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new postAllOutstationConsignments().execute();
                }
            });
            builder.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmationDialog = builder.create();
            confirmationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Stores the current list on MainLandingActivity before opening the scanner, because
     * OnOutstationScanCompleted later reads the updated model back from that activity, not from
     * the event. SCAN_TYPE and the current count as SCAN_COUNT go to ScanFragment as its
     * arguments.
     */
    private void startScanMode() {
        try {

            ScanFragment scanFragment = ScanFragment.newInstance();
            ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_TYPE", "OUTSTATION_DRS_BULK_SCAN");
            bundle.putInt("SCAN_COUNT", count);
            scanFragment.setArguments(bundle);
            ((RiderActivity) getActivity())
                    .switchFragment(getActivity().getSupportFragmentManager(),
                            scanFragment,
                            getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Toggles the selection from the state of the select-all checkbox: checked means untick all,
     * otherwise tick all. The two helpers set the checkbox themselves, so its state follows the
     * last toggle.
     */
    private void refreshAdapter() {
        try {
            if (cbSelectAll.isChecked()) {
                uncheckAllConsignments();
            } else {
                checkAllConsignments();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears every flag, unticks the checkbox, recounts and redraws. With seven consignments the
     * count becomes 0 here and 7 in checkAllConsignments. This acts on the full list even while a
     * search shows a subset, and the redraw shows the full list again. With nothing loaded,
     * outstationDRS is null and the exception is caught, so the tap has no effect.
     */
    private void uncheckAllConsignments() {
        try {
            for (Consignment consignment : outstationDRS.getData()) {
                consignment.setTaskIsChecked(false);
            }
            cbSelectAll.setChecked(false);
            setCount();
            if (outstationAdapter != null) {
                outstationAdapter.refreshAdapter(outstationDRS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Same steps as uncheckAllConsignments with every flag set to true, so the count equals the
     * size of the full list.
     */
    private void checkAllConsignments() {
        try {
            for (Consignment consignment : outstationDRS.getData()) {
                consignment.setTaskIsChecked(true);
            }
            cbSelectAll.setChecked(true);
            setCount();
            if (outstationAdapter != null) {
                outstationAdapter.refreshAdapter(outstationDRS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Replies are matched by tag, so events for any other tag are ignored. Matching replies are
     * handled only while the fragment is attached and visible.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response data = event.getResponse();
            String identifier = event.getTag();
            if (identifier.equalsIgnoreCase("GET_ALL_OUTSTATION_CONSIGNMENTS") ||
                    identifier.equalsIgnoreCase("POST_OUTSTATION_SELECTED_CONSIGNMENTS")) {

                if (getActivity() != null && isVisible()) {
                    logStringBuffer.append("Relax i got this: ").append(event.getTag());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    switch (identifier) {
                        case "GET_ALL_OUTSTATION_CONSIGNMENTS": {
                            // The reply body is cast according to the tag. GET returns the whole
                            // list, which replaces any earlier model, gets a new adapter and a
                            // recount, and leaves select-all unticked.
                            outstationDRS = (OutstationDRSModel) data.body();
                            setUpRecyclerView();
                            setCount();
                            cbSelectAll.setChecked(false);
                            break;
                        }
                        case "POST_OUTSTATION_SELECTED_CONSIGNMENTS": {
                            try {
                                PrepareDRSPostResponseModel prepareDRSPostResponseModel = (PrepareDRSPostResponseModel) data.body();
                                ArrayList<Consignment> outstationConsignmentsAdded = new ArrayList<>();
                                // Only a status of OK, in any letter case, counts. Each successful
                                // entry is matched to the local list by reference number, ignoring
                                // case. Example: with A and C ticked and count 2, a reply marking
                                // A successful and C failed unticks A, adds it to the event list
                                // and removes it, so count drops to 1 while C stays ticked.
                                if (prepareDRSPostResponseModel.getStatus() != null && prepareDRSPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                                    for (int i = 0; i < prepareDRSPostResponseModel.getData().size(); i++) {
                                        PostConsignmentResponseDRS consignmentResponseDRS = prepareDRSPostResponseModel.getData().get(i);
                                        if (consignmentResponseDRS.getSuccess()) {
                                            logStringBuffer.append("true case matched for : ").append(consignmentResponseDRS.getReference_number());
                                            Log.d("hello", logStringBuffer.toString());
                                            logStringBuffer.setLength(0);
                                            // Posted consignments are unchecked, collected for the event and removed from the list
                                            for (int j = 0; j < outstationDRS.getData().size(); j++) {
                                                if (consignmentResponseDRS.getReference_number().equalsIgnoreCase(outstationDRS.getData().get(j).getReference_number())) {
                                                    outstationDRS.getData().get(j).setTaskIsChecked(false);
                                                    outstationConsignmentsAdded.add(outstationDRS.getData().get(j));
                                                    logStringBuffer.append("removing consignment with ref: ").append(outstationDRS.getData().get(j).getReference_number());
                                                    Log.d("hello", logStringBuffer.toString());
                                                    outstationDRS.getData().remove(j);
                                                    count--;
                                                }
                                            }

                                        }
                                    }
                                    // The accepted consignments are written as one outstation_scan
                                    // event stamped with the current time, and the trimmed model
                                    // goes back to MainLandingActivity so the activity's copy
                                    // matches this list.
                                    pushOutstationEvent(outstationConsignmentsAdded, RiderUtils.getCurrentTimestamp());
                                    ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
                                    outstationAdapter.refreshAdapter(outstationDRS);
                                    // setCount recomputes from the flags left on the remaining
                                    // consignments, replacing the decremented value.
                                    setCount();
                                    RiderUtils.removeLoader(activity);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle(getString(R.string.added_successfully));
                                    builder.setMessage(R.string.refresh_drs);
                                    // The OK button needs no action of its own, because the dialog
                                    // closes when one of its buttons is pressed.
                                    builder.setNeutralButton(getString(R.string.alert_button_pos_ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    // A status other than OK, or a missing status, removes nothing
                                    // and only reports the error.
                                    RiderUtils.removeLoader(activity);
                                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.outstation_all_consignment_error), Snackbar.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                RiderUtils.removeLoader(activity);
                            }
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any failure here, including a body that does not cast to the expected model, clears
            // the loader and shows the outstation error message.
            Log.d("hello", "hello hello");
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.outstation_all_consignment_error), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Wraps the accepted consignments in a BulkArray and posts a FileWriteEvent named
     * outstation_scan with the cached GPS location and the given timestamp; a subscriber to
     * FileWriteEvent does the writing. The event is posted even when no consignment succeeded, and
     * then it carries an empty list.
     */
    private void pushOutstationEvent(ArrayList<Consignment> outstationConsignmentsAdded, String timestamp) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(outstationConsignmentsAdded);
        FileWriteEvent fileWriteEvent = new FileWriteEvent("outstation_scan", bulkArray, "", GPSTrackerService.getCurrentCachedLocation(getContext()), timestamp, null);
        EventBus.getDefault().post(fileWriteEvent);
    }

    /**
     * Clears the loader for any error event, since the tag is not checked here.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            RiderUtils.removeLoader(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Takes the updated list from MainLandingActivity and only the scanned count from the event.
     * If no adapter exists yet, for example because the first load came back empty, a full setup
     * runs. Otherwise the existing adapter is refreshed and the list is shown once it has items.
     * count is then set from the event instead of being recounted.
     */
    @Subscribe
    public void OnOutstationScanCompleted(OutstationScanCompleteEvent event) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            outstationDRS = ((MainLandingActivity) getActivity()).getUpdatedOutstationDRSModel();
            if (outstationAdapter == null) {
                setUpRecyclerView();
            } else {
                if (outstationDRS.getData().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    rvOutstationDrsScreen.setVisibility(View.VISIBLE);
                }
                outstationAdapter.refreshAdapter(outstationDRS);
            }
            count = event.getOutstationConsignmentsScannedCount();
            tvSelectAllCount.setText(String.valueOf(event.getOutstationConsignmentsScannedCount()));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the header title the host should show. While the search is open, the first back
     * press only clears and collapses it. The next press removes this fragment and turns the
     * host's fragment container off. When the fragment is not visible nothing happens and an empty
     * string is returned.
     */
    @Override
    public String onBackPressed() {
        String headerToSet = "";
        try {
            if (isVisible()) {
                if(isSearchOn || !searchView.isIconified()){
                    isSearchOn=false;
                    searchView.setQuery("",false);
                    searchView.setIconified(true);
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    headerToSet = getString(R.string.fragment_outstation_scan);
                }else {
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    headerToSet = getString(R.string.fragment_outstation_scan);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return headerToSet;
    }

    /**
     * Collects ticked consignments in list order and skips any already collected, as judged by
     * Consignment.equals. On an error, including when no data has loaded, it returns null.
     */
    private ArrayList<Consignment> getCheckedConsignments() {
        try {
            ArrayList<Consignment> checkedArray = new ArrayList<>();
            for (int i = 0; i < outstationDRS.getData().size(); i++) {
                Consignment consignment = outstationDRS.getData().get(i);
                if (consignment.getTaskIsChecked() && !checkedArray.contains(consignment))
                    checkedArray.add(consignment);
            }
            return checkedArray;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Releases the view bindings and stops event delivery while the view is gone, so replies that
     * arrive now do not reach unbound views. onViewCreated registers again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reports this screen to the host under the name Outstation DRS, together with the class name.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Outstation DRS", "OutstationDRSFragment");
    }

    /**
     * Checks connectivity off the main thread, then starts the fetch or falls back to an empty
     * list. Each step stops early when the fragment is detached, finishing or hidden, because the
     * host can go away between steps.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                // isOnline starts false, so a background check that fails or stops early leads to
                // the offline branch.
                isOnline = false;
                RiderUtils.showLoader(activity);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.removeLoader(activity);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return null;
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                } else {
                    isOnline = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.removeLoader(activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(aVoid);
                if (isOnline) {

                    llOutstationDrsHeader.setVisibility(View.VISIBLE);
                    // The rider id comes from shared preferences and defaults to an empty string
                    // when the key is absent. The reply returns through onRetrofitSuccess under
                    // the GET tag, and setUpRecyclerView removes the loader there.
                    String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    RetrofitNetworkCalls.makeRetrofitCall(
                            getActivity(),
                            RiderApplication.riderService.getAllOutstationConsignments(HeaderGenerator.createHeaderMap(activity), riderId),
                            "GET_ALL_OUTSTATION_CONSIGNMENTS",
                            null,
                            null);
                } else {
                    // Offline, the list is reset to an empty model and shared with
                    // MainLandingActivity so the activity's copy is emptied too. setUpRecyclerView
                    // then only removes the loader, because the data is empty.
                    outstationDRS = new OutstationDRSModel();
                    outstationDRS.setData(new ArrayList<>());
                    ((MainLandingActivity) getActivity()).updateOutstationDRSModel(outstationDRS);
                    setUpRecyclerView();
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }


            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.removeLoader(activity);
            }
        }
    }

    /**
     * Follows the same three steps as getAllContentAsync for the post: connectivity is checked in
     * the background, and the ticked consignments are sent only when the device is online.
     */
    private class postAllOutstationConsignments extends AsyncTask<Void, Void, Void> {
        private boolean isOnline;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
                isOnline = false;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return null;
                if (RiderUtils.isNetworkConnected(getActivity())) {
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
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(aVoid);
                if (isOnline) {
                    OutstationDRSPostModel postModel = new OutstationDRSPostModel();
                    // The post carries the rider id and the ticked consignments as they stand when
                    // the background step ends, not as they stood when Done was tapped. The reply
                    // is handled by the POST case of onRetrofitSuccess.
                    postModel.setWorker_id(RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", ""));
                    postModel.setConsignments(getCheckedConsignments());
                    RetrofitNetworkCalls.makeRetrofitCall(
                            getActivity(),
                            RiderApplication.riderService.postAllOutstationConsignments(HeaderGenerator.createHeaderMap(activity), postModel),
                            "POST_OUTSTATION_SELECTED_CONSIGNMENTS",
                            null,
                            null
                    );
                } else {
                    // Offline, nothing is sent and the selection is kept so the rider can confirm
                    // again.
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }

            } catch (Exception e) {
                // Any failure while building or sending the post clears the loader and shows the
                // generic error message.
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.removeLoader(activity);
                RiderUtils.showSnackbar(rlPrepareDrsFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

}
