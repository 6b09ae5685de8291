/*
 * Lets a rider build a list of consignments by typing reference numbers or by scanning, then
 * passes the checked ones on for editing. A typed number is trimmed, upper-cased and stripped of
 * control characters. It must then fully match at least one pattern from REGEX_LIST, match none
 * from RESTRICT_OFFLINE_UPDATE_REGEX_LIST, and not already be listed. The list is shared with
 * MainLandingActivity: it is pushed there before a scan starts and pulled back when a
 * SetCountEvent arrives on the EventBus. Leaving with a non-empty list first asks for
 * confirmation, which is tracked in shouldContinueBack.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.CharMatcher;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.SetCountEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class AddConsignmentFragmentNew extends RiderFragment {

    private RiderActivity activity;
    /**
     * Rows shown on screen. An existing list is kept by onViewCreated, otherwise an empty one is
     * created there, and the activity's list replaces it outright after each scan.
     */
    List<Consignment> consignmentList;
    @BindView(R.id.rv_add_consignment_new_screen)
    RecyclerView rvAddConsignmentNewScreen;

    @BindView(R.id.rl_add_consignment_new_full_layout)
    RelativeLayout rlAddConsignmentNewFullLayout;
    @BindView(R.id.et_add_consignment_enter_awb)
    EditText etAddConsignmentEnterAwb;

    @BindView(R.id.bt_add_consignment_add)
    Button btAddConsignmentAdd;
    /**
     * Reused for every debug message and emptied with setLength(0) after each write, so messages
     * don't pile up.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    @BindView(R.id.ll_current_version_info)
    LinearLayout llAddConsignmentManualInput;
    private LinearLayout ivToolbarBack;
    private TextView tvToolbarTitle;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    private GeneralConsignmentAdapterTwo generalConsignmentAdapter;
    private Unbinder unbinder;

    /**
     * Upper bound for manual adds, read from the shared pref max_cn_add_limit with a default of
     * 500.
     */
    private int maxConsignmentCount;

    /**
     * Rebuilt on each Done tap from the checked rows of consignmentList, and handed to the edit
     * screen as a Serializable.
     */
    ArrayList<Consignment> selectedList;
    /**
     * Patterns a typed number must fully match at least once. It falls back to the single pattern
     * .*, which accepts any text.
     */
    private ArrayList<String> regexListForReferenceNumber;
    DBHelper dbHelper;

    /**
     * Patterns that reject a typed number when any one of them fully matches. An empty or null
     * list rejects nothing.
     */
    private List<String> regexListForRestrictedOfflineUpdates;
    /**
     * Set by the confirm dialog's positive button, so the second onBackPressed call closes the
     * fragment instead of asking again.
     */
    boolean shouldContinueBack = false;

    public static AddConsignmentFragmentNew newInstance() {
        return new AddConsignmentFragmentNew();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host isn't a RiderActivity.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Registration spans attach to detach, and onScanCompleted is the subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            Log.d("hello", "starting the new add consign");
            // A non-null list is kept, but onDestroyView empties it, so a recreated view starts
            // with no rows.
            if (consignmentList == null) {

                consignmentList = new ArrayList<>();

            }
            selectedList = new ArrayList<>();
            // Adapter setup needs consignmentList to exist, so it runs after the null check.
            // updateActivityLists then hands that same list to the activity.
            setUpRecyclerView();
            initializeToolbar();
            updateActivityLists();
            regexListForReferenceNumber = new ArrayList<>();
            regexListForRestrictedOfflineUpdates = new ArrayList<>();
            // These steps share one try block, so an exception stops the rest. If parsing
            // REGEX_LIST throws, regexListForReferenceNumber stays the empty list created just
            // above, and every typed number then fails the pattern check.
            String jsonObject = RiderUtils.getSharedPrefs(activity).getString("REGEX_LIST", "");
            this.maxConsignmentCount = RiderUtils.getSharedPrefs(activity).getInt("max_cn_add_limit", 500);

            // An empty or absent pref means no pattern was configured, so the catch-all .* is
            // used.
            if (jsonObject.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Parsed in its own try block, so a bad value here leaves the reference patterns
        // untouched. An empty pref keeps whatever list is already set, which restricts nothing.
        String regexListJsonObj = RiderUtils.getSharedPrefs(activity).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");
        try {
            if (!regexListJsonObj.equals("")) {
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(new JSONArray(regexListJsonObj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    private void initializeToolbar() {
        try {
            // Title and back control come from the toolbar layout. Tapping back runs onBackPressed
            // with its confirm-then-close logic.
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarTitle.setText(getResources().getString(R.string.add_consignment_screen_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_consignment_new, container, false);
        try {
            // Bound here as well so the Add button can be sized before the view is returned.
            unbinder = ButterKnife.bind(this, view);

            measureAddConsigmentButton();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    private void measureAddConsigmentButton() {
        // measure(0, 0) passes an UNSPECIFIED spec, so the field reports its natural size. That
        // size is copied to the button so the two line up.
        etAddConsignmentEnterAwb.measure(0, 0);
        btAddConsignmentAdd.setWidth(etAddConsignmentEnterAwb.getMeasuredWidth());
        btAddConsignmentAdd.setHeight(etAddConsignmentEnterAwb.getMeasuredHeight());
    }

    @OnClick(R.id.ll_add_consignment_new_lower_done)
    public void onDoneClicked() {
        // Navigation runs first. The analytics event is logged even when no row is checked and
        // nothing opens.
        moveToEditConsignmentFragment();
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_consignment_done", "done added consignment");
            ((RiderActivity) getActivity()).eventLog("add_consignment_done_event", bundle);
        }
    }

    /**
     * Hands the current list object to the host. The cast throws ClassCastException unless the
     * host is a MainLandingActivity.
     */
    public void updateActivityLists() {
        ((MainLandingActivity) getActivity()).updateOpenConsignments(consignmentList);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setUpRecyclerView() {
        // The adapter is built over consignmentList, and later changes reach it through
        // refreshAdapter.
        generalConsignmentAdapter = new GeneralConsignmentAdapterTwo(activity, consignmentList, true, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        rvAddConsignmentNewScreen.setLayoutManager(linearLayoutManager);
        rvAddConsignmentNewScreen.setAdapter(generalConsignmentAdapter);

        logStringBuffer.append("setting up new adapter: consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    @Override
    public void onDestroyView() {
        try {
            // Both lists are emptied before unbinding. The catch keeps a failure here from
            // skipping super.onDestroyView().
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            (getActivity()).invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Registered in onAttach. Unregistering here keeps scan-completion events arriving while
        // the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public String onBackPressed() {
        String tag = "";
        try {
            // With rows present, the first call shows the confirm popup and returns the
            // prepare-DRS tag without closing. The popup's positive button sets shouldContinueBack
            // and calls back in, which then takes the close branch.
            if (consignmentList.size() > 0) {
                if (!shouldContinueBack) {
                    shouldContinueWithoutSaving();
                    return getString(R.string.fragment_prepare_drs);
                } else {
                    // Closes only while visible. Otherwise the returned tag stays empty.
                    if (isVisible()) {
                        // The keyboard is hidden while the input field still exists, then the
                        // fragment is removed and the container turned off.
                        RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        tag = getString(R.string.fragment_add_consignment);
                    }
                }
            } else {
                if (isVisible()) {
                    RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    tag = getString(R.string.fragment_add_consignment);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // An empty string means nothing was closed or an exception was caught.
        return tag;
    }



    @OnClick({R.id.ll_add_consignment_new_scan, R.id.rl_add_consignment_new_full_layout, R.id.bt_add_consignment_add, R.id.rv_add_consignment_new_screen
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_consignment_new_scan:
                // Clears any error and pending text, pushes the current list to the activity, then
                // opens the scan screen.
                RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
                etAddConsignmentEnterAwb.setError(null);
                etAddConsignmentEnterAwb.setText("");
                updateActivityLists();
                startScanFragment();
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_consignment", "scan consignment to add");
                    ((RiderActivity) getActivity()).eventLog("scan_consignment_event", bundle);
                }
                break;
            case R.id.rl_add_consignment_new_full_layout:
                RiderUtils.hideSoftKeyboard(activity, btAddConsignmentAdd);
                break;
            case R.id.bt_add_consignment_add:
                try {
                    // Blank or whitespace-only input is ignored and no error is shown.
                    if (etAddConsignmentEnterAwb.getText() != null && !etAddConsignmentEnterAwb.getText().toString().trim().equalsIgnoreCase("")) {
                        // The limit popup appears when the size equals maxConsignmentCount. With
                        // the default of 500, an Add tap with 500 rows listed shows the popup and
                        // adds nothing.
                        if (consignmentList.size() == maxConsignmentCount) {
                            showPopUpForConsignmentLimit(maxConsignmentCount);
                        } else {
                            boolean isRegexMatch = false;
                            // Example: " ab<TAB>12 " is trimmed to "ab<TAB>12", upper-cased to
                            // "AB<TAB>12", and then loses the inner tab to become "AB12".
                            String enteredRefNumber = etAddConsignmentEnterAwb.getText().toString().trim().toUpperCase();
                            enteredRefNumber = CharMatcher.javaIsoControl().removeFrom(enteredRefNumber);
                            // Every pattern is tried with no early exit, and one match is enough.
                            // String.matches anchors the whole string, so [A-Z]{2}[0-9]+ accepts
                            // AB12 but not XAB12.
                            for (String regex : regexListForReferenceNumber) {
                                if (enteredRefNumber.matches(regex)) {
                                    isRegexMatch = true;
                                }
                            }
                            if (isRegexMatch) {
                                boolean isNumberRestricted = isEnteredNumberRestricted(enteredRefNumber);
                                if (!isNumberRestricted) {
                                    // A duplicate is dropped silently: no row is added and no
                                    // error is set.
                                    boolean isDuplicate = isConsignmentDuplicate(enteredRefNumber);
                                    if (!isDuplicate) {
                                        logStringBuffer.append("add a new consigment with ref number as: ").append(enteredRefNumber);
                                        Log.d("hello", logStringBuffer.toString());
                                        logStringBuffer.setLength(0);
                                        // New rows are checked and flagged as self-added, so a
                                        // later Done carries them to the edit screen. Scan time,
                                        // selection time and the default slot all come from
                                        // RiderUtils.
                                        Consignment consignment = new Consignment();
                                        consignment.setReference_number(enteredRefNumber);
                                        consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                                        consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                                        consignment.setTaskIsChecked(true);
                                        consignment.setSelfAdded(true);
                                        consignmentList.add(consignment);
                                       // Null-guarded because setUpRecyclerView may not have run
                                       // if onViewCreated threw early.
                                       if (generalConsignmentAdapter != null)
                                        generalConsignmentAdapter.refreshAdapter(consignmentList);
                                    }
                                } else {
                                    // Restricted numbers get the same error text as pattern
                                    // failures.
                                    etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));
                                }
                            } else {
                                etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                // Logged on every Add tap, whatever the outcome above.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("add_consignment_to_list", "add consignment to list");
                    ((RiderActivity) getActivity()).eventLog("add_consignment_list_event", bundle);
                }
                break;
            case R.id.rv_add_consignment_new_screen:
                RiderUtils.hideSoftKeyboard(activity, btAddConsignmentAdd);
                break;
        }
    }

    private boolean isEnteredNumberRestricted(String enteredRefNumber) {
        try {
            boolean isNumberRestricted = false;
            // Repeats the caller's normalisation. This changes nothing for input that is already
            // normalised, so raw text gives the same result.
            enteredRefNumber = enteredRefNumber.trim().toUpperCase();
            enteredRefNumber = CharMatcher.javaIsoControl().removeFrom(enteredRefNumber);
            // The list is null when onViewCreated failed before creating it, and that counts as no
            // restrictions. The loop stops at the first match, and any exception returns false.
            if (regexListForRestrictedOfflineUpdates != null) {
                for (String regex : regexListForRestrictedOfflineUpdates) {
                    if (enteredRefNumber.matches(regex)) {
                        isNumberRestricted = true;
                        break;
                    }
                }
            }
            return isNumberRestricted;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isConsignmentDuplicate(String enteredRefNumber) {
        boolean isDuplicate = false;
        // Compares against every row, ignoring case, including rows pulled back from a scan. There
        // is no early exit.
        for (int i = 0; i < consignmentList.size(); i++) {
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(enteredRefNumber)) {
                isDuplicate = true;
            }
        }
        return isDuplicate;
    }

    public void startScanFragment() {
        /*Scan Fragment is being launched to add Consignment details*/
        ScanFragment scanFragment = ScanFragment.newInstance();
        Bundle scanFragmentBundle = new Bundle();
        scanFragmentBundle.putString("SCAN_TYPE", "ADD_CONSIGNMENT_BULK_SCAN");
        scanFragment.setArguments(scanFragmentBundle);

        ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), scanFragment, getResources().getString(R.string.fragment_scan), "ADD");
    }

    public void moveToEditConsignmentFragment() {
        RiderUtils.hideSoftKeyboard(activity, etAddConsignmentEnterAwb);
        // Cleared first so repeated Done taps don't pass the same rows twice. Only checked rows
        // are collected.
        selectedList.clear();
        for (Consignment cons : consignmentList) {
            if (cons.getTaskIsChecked()) {
                selectedList.add(cons);
            }
        }
        // With no checked rows nothing opens and the screen stays as it is.
        if (selectedList.size() > 0) {
            EditConsignmentsFragment editConsignmentsFragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_list", selectedList);
            bundle.putString("title_text", getResources().getString(R.string.add_consignment_screen_title));
            editConsignmentsFragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), editConsignmentsFragment, getResources().getString(R.string.fragment_edit_consignment_new), "ADD");
        }
    }

    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        try {
            // Swaps in the activity's list, then points the adapter at it.
            updateListsFromScanFragment();
            if (generalConsignmentAdapter != null)
                generalConsignmentAdapter.refreshAdapter(consignmentList);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void updateListsFromScanFragment() {
        // Overwrites consignmentList instead of merging. Rows typed in by hand survive a scan only
        // through the activity's list, which updateActivityLists fills before the scan starts.
        consignmentList = ((MainLandingActivity) getActivity()).getUpdatedOpenConsignments();
    }

    public void setCount(String count) {

    }

    public void shouldContinueWithoutSaving() {
        try {
            // The positive button sets the flag and runs onBackPressed again, which takes the
            // close branch. The negative button clears the flag, so the next back press asks
            // again.
            RiderUtils.showSimplePopup(activity, getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg), getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    shouldContinueBack = true;
                    onBackPressed();

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    shouldContinueBack = false;
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Consignment", "AddConsignmentFragmentNew");
        }
    }

    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {
        // The message is "Max N " followed by the localised limit text, for example "Max 500 ..."
        // with the default. It has a single OK button and no negative one.
        RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), "Max " + String.valueOf(maxConsignmentCount) + " " + activity.getString(R.string.max_consignment_limit_msg), activity.getString(R.string.alert_button_pos_ok), null, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, null, true);
    }
}
