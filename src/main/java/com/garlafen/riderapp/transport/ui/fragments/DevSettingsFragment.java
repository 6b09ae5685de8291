/*
 * Edits the twenty developer setting rows through paired controls: a main switch that marks the
 * row active, and a value view that is either a text field or an on/off switch. onViewCreated
 * binds the views and gathers both kinds into index-aligned arrays. It then sets up the toolbar
 * and the base URL spinner and loads the stored rows, enabling each value view only while its main
 * switch is on. Done validates the base URL, writes all rows back, posts DevSettingsRefreshed and
 * applies the URL when its row is active, while Reset clears the stored developer URL. The arrays
 * must be filled before showStoredSettings or either button runs.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.DevSettingsRefreshed;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer settings. Each setting is one DeveloperSettingsDB row, stored in a fixed order that
 * the rest of the app reads by position (15 skip KM image on error, 17 pre-assigned select all,
 * 18 outstation scan, 19 duty status). A row's status is 1 when its "main" switch is on, which
 * lets its value override the app's own; the value is the text typed, or "1"/"0" for a switch.
 * Row 0 is the server base URL: when it is on, Done stores it as the DEV_BASE_URL setting that
 * RetrofitNetworkCalls.getBaseUrl reads and rebuilds the API client with it; Reset goes back to
 * R.string.base_url.
 */
public class DevSettingsFragment extends RiderFragment {

    /**
     * The toolbar views come from the in.garlafen.riderapp.tms R class, and the settings views
     * from the app's own R.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_settings_base_url)
    EditText etBaseUrl;
    @BindView(R.id.bt_settings_done)
    Button btSettingsDone;
    @BindView(R.id.ll_main_dev_settings)
    LinearLayout llMainContainer;
    @BindView(R.id.sw_settings_base_url_main)
    Switch swSettingsBaseUrlMain;
    @BindView(R.id.sw_settings_status_send_interval_main)
    Switch swSettingsStatusSendIntervalMain;
    @BindView(R.id.sw_settings_status_send_min_interval_main)
    Switch swSettingsStatusSendMinIntervalMain;
    @BindView(R.id.sw_settings_status_send_max_interval_main)
    Switch swSettingsStatusSendMaxIntervalMain;
    @BindView(R.id.sw_settings_status_send_distance_main)
    Switch swSettingsStatusSendDistanceMain;
    @BindView(R.id.sw_settings_gps_interval_main)
    Switch swSettingsGpsIntervalMain;
    @BindView(R.id.sw_settings_get_interval_main)
    Switch swSettingsGetIntervalMain;
    @BindView(R.id.sw_settings_event_file_creation_interval_main)
    Switch swSettingsEventFileCreationIntervalMain;
    @BindView(R.id.sw_settings_signature_image_width_main)
    Switch swSettingsSignatureImageWidthMain;
    @BindView(R.id.sw_settings_signature_image_height_main)
    Switch swSettingsSignatureImageHeightMain;
    @BindView(R.id.sw_settings_signature_image_quality_main)
    Switch swSettingsSignatureImageQualityMain;
    @BindView(R.id.sw_settings_poc_image_width_main)
    Switch swSettingsPocImageWidthMain;
    @BindView(R.id.sw_settings_poc_image_height_main)
    Switch swSettingsPocImageHeightMain;
    @BindView(R.id.sw_settings_poc_image_quality_main)
    Switch swSettingsPocImageQualityMain;
    @BindView(R.id.sw_settings_create_event_file_main)
    Switch swSettingsCreateEventFileMain;
    @BindView(R.id.sw_settings_skip_km_image_on_error_main)
    Switch swSettingsSkipKmImageOnErrorMain;
    @BindView(R.id.sw_settings_skip_poc_image_on_error_main)
    Switch swSettingsSkipPocImageOnErrorMain;
    @BindView(R.id.sw_settings_preassigned_select_all_main)
    Switch swSettingsPreassignedSelectAllMain;
    @BindView(R.id.sw_settings_outstation_scan_main)
    Switch swSettingsOutstationScanMain;
    @BindView(R.id.sw_settings_duty_status_main)
    Switch swSettingsDutyStatusMain;
    @BindView(R.id.bt_settings_reset)
    Button btSettingsReset;
    @BindView(R.id.spinner_settings_base_url)
    Spinner spinnerSettingsBaseUrl;
    @BindView(R.id.et_settings_status_send)
    EditText etSettingsStatusSend;
    @BindView(R.id.et_settings_status_send_min)
    EditText etSettingsStatusSendMin;
    @BindView(R.id.et_settings_status_send_max)
    EditText etSettingsStatusSendMax;
    @BindView(R.id.et_settings_status_send_distance)
    EditText etSettingsStatusSendDistance;
    @BindView(R.id.et_settings_gps_sampling_interval)
    EditText etSettingsGpsSamplingInterval;
    @BindView(R.id.et_settings_get_settings)
    EditText etSettingsGetSettings;
    @BindView(R.id.et_settings_event_file_creation_interval)
    EditText etSettingsEventFileCreationInterval;
    @BindView(R.id.et_settings_signature_image_width)
    EditText etSettingsSignatureImageWidth;
    @BindView(R.id.et_settings_signature_image_height)
    EditText etSettingsSignatureImageHeight;
    @BindView(R.id.et_settings_signature_image_quality)
    EditText etSettingsSignatureImageQuality;
    @BindView(R.id.et_settings_poc_image_width)
    EditText etSettingsPocImageWidth;
    @BindView(R.id.et_settings_poc_image_height)
    EditText etSettingsPocImageHeight;
    @BindView(R.id.et_settings_poc_image_quality)
    EditText etSettingsPocImageQuality;
    @BindView(R.id.sw_settings_create_event_file)
    Switch swSettingsCreateEventFile;
    @BindView(R.id.sw_settings_skip_km_image_on_error)
    Switch swSettingsSkipKmImageOnError;
    @BindView(R.id.sw_settings_skip_poc_image_on_error)
    Switch swSettingsSkipPocImageOnError;
    @BindView(R.id.sw_settings_preassigned_select_all)
    Switch swSettingsPreassignedSelectAll;
    @BindView(R.id.sw_settings_outstation_scan)
    Switch swSettingsOutstationScan;
    @BindView(R.id.sw_settings_duty_status)
    Switch swSettingsDutyStatus;

    /**
     * Row names in stored order; the position of a name is the index callers read.
     */
    private static final String[] SETTING_NAMES = {
            "base_url", "status_send_interval", "status_send_min_interval", "status_send_max_interval",
            "status_send_distance", "gps_sampling_interval", "get_settings_interval",
            "event_file_creation_interval", "signature_image_width", "signature_image_height",
            "signature_image_quality", "poc_image_width", "poc_image_height", "poc_image_quality",
            "create_event_file", "skip_km_image_on_error", "skip_poc_image_on_error",
            "preassigned_select_all", "outstation_scan", "duty_status"};

    /**
     * Set only when the host is a RiderActivity; it is the Context used for preferences, the
     * spinner adapter and the keyboard.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Entry i is the main switch for the row named SETTING_NAMES[i]; both arrays are filled in
     * onViewCreated.
     */
    private Switch[] mainSwitches;
    /**
     * The view holding each row's value: an EditText, or a Switch for the on/off settings.
     */
    private View[] valueViews;

    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dev_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding comes first because the arrays below read the bound fields; if the arrays
            // were built before it, they would hold nulls.
            unbinder = ButterKnife.bind(this, view);
            // The order must match SETTING_NAMES exactly, because a swapped entry would load and
            // save one setting under another's name and index.
            mainSwitches = new Switch[]{swSettingsBaseUrlMain, swSettingsStatusSendIntervalMain,
                    swSettingsStatusSendMinIntervalMain, swSettingsStatusSendMaxIntervalMain,
                    swSettingsStatusSendDistanceMain, swSettingsGpsIntervalMain, swSettingsGetIntervalMain,
                    swSettingsEventFileCreationIntervalMain, swSettingsSignatureImageWidthMain,
                    swSettingsSignatureImageHeightMain, swSettingsSignatureImageQualityMain,
                    swSettingsPocImageWidthMain, swSettingsPocImageHeightMain, swSettingsPocImageQualityMain,
                    swSettingsCreateEventFileMain, swSettingsSkipKmImageOnErrorMain,
                    swSettingsSkipPocImageOnErrorMain, swSettingsPreassignedSelectAllMain,
                    swSettingsOutstationScanMain, swSettingsDutyStatusMain};
            // Entries 0 to 13 are text fields and 14 to 19 are switches. The load and save loops
            // tell the kinds apart with instanceof, so a new row needs an entry in both arrays and
            // in SETTING_NAMES.
            valueViews = new View[]{etBaseUrl, etSettingsStatusSend, etSettingsStatusSendMin,
                    etSettingsStatusSendMax, etSettingsStatusSendDistance, etSettingsGpsSamplingInterval,
                    etSettingsGetSettings, etSettingsEventFileCreationInterval, etSettingsSignatureImageWidth,
                    etSettingsSignatureImageHeight, etSettingsSignatureImageQuality, etSettingsPocImageWidth,
                    etSettingsPocImageHeight, etSettingsPocImageQuality, swSettingsCreateEventFile,
                    swSettingsSkipKmImageOnError, swSettingsSkipPocImageOnError, swSettingsPreassignedSelectAll,
                    swSettingsOutstationScan, swSettingsDutyStatus};
            // showStoredSettings runs last because it enables or disables the spinner that
            // initBaseUrlSpinner has just configured.
            initToolbar();
            initBaseUrlSpinner();
            showStoredSettings();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initToolbar() {
        tvToolbarLabel.setText(getString(R.string.settings_label));
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Offers the configured address and the known servers; picking one copies it into the text
     * field, which can still be edited.
     */
    private void initBaseUrlSpinner() {
        // Entry 0 is the configured address, which Reset selects again.
        final List<String> urls = new ArrayList<>();
        urls.add(getString(R.string.base_url));
        urls.add(Const.BASE_URL_PROD);
        urls.add(Const.BASE_URL_DEV);
        urls.add(Const.BASE_URL_DEMO);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, urls);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSettingsBaseUrl.setAdapter(adapter);
        spinnerSettingsBaseUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean initialSelection = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its first position on layout; that must not replace the
                // stored address shown in the field.
                if (initialSelection) {
                    initialSelection = false;
                    return;
                }
                etBaseUrl.setText(urls.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showStoredSettings() {
        ArrayList<DeveloperSettingsDB> stored = RiderApplication.getDbHelper().getDeveloperSettings(null);
        for (int i = 0; i < SETTING_NAMES.length; i++) {
            // Rows are matched by list position, not by name or id. If there is no stored list, or
            // it has fewer rows than names, the remaining rows load as off with an empty field or
            // an off switch.
            DeveloperSettingsDB row = (stored != null && stored.size() > i) ? stored.get(i) : null;
            // Only status 1 turns the main switch on; any other value reads as off.
            mainSwitches[i].setChecked(row != null && row.getStatus() == 1);
            String value = row != null ? row.getValue() : null;
            // A switch value is on only when the stored text equals "1"; null or any other text
            // leaves it off.
            if (valueViews[i] instanceof Switch) {
                ((Switch) valueViews[i]).setChecked("1".equalsIgnoreCase(value));
            } else {
                ((EditText) valueViews[i]).setText(value != null ? value : "");
            }
        }
        // With no stored address, the field shows the one the API client currently uses. Turning
        // the row on and pressing Done then keeps that address instead of failing validation on an
        // empty string.
        if (etBaseUrl.getText().toString().trim().isEmpty()) {
            etBaseUrl.setText(RetrofitNetworkCalls.getBaseUrl(activity));
        }
        // The checked states above were set before any listener was attached, so loading fires no
        // callbacks. From here on, each main switch keeps its value view's enabled state in step.
        for (int i = 0; i < SETTING_NAMES.length; i++) {
            valueViews[i].setEnabled(mainSwitches[i].isChecked());
            final View valueView = valueViews[i];
            mainSwitches[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    valueView.setEnabled(isChecked);
                }
            });
        }
        // The spinner follows the base URL switch as well. The listener set next replaces the one
        // the loop attached to row 0, since a switch keeps only one listener, which is why it also
        // enables etBaseUrl.
        spinnerSettingsBaseUrl.setEnabled(swSettingsBaseUrlMain.isChecked());
        swSettingsBaseUrlMain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etBaseUrl.setEnabled(isChecked);
                spinnerSettingsBaseUrl.setEnabled(isChecked);
            }
        });
    }

    /**
     * Stores every row, applies the base URL when its row is on, and leaves the screen. A base URL
     * that does not end in '/' is refused, as the API client cannot use it.
     */
    @OnClick(R.id.bt_settings_done)
    public void onDoneButtonClicked() {
        try {
            // Trimmed, so surrounding spaces neither fail the check nor end up stored.
            String baseUrl = etBaseUrl.getText().toString().trim();
            // Checked only while the row is on; a refused address keeps the user here with an
            // error on the field and saves nothing.
            if (swSettingsBaseUrlMain.isChecked() && !isUsableBaseUrl(baseUrl)) {
                etBaseUrl.setError(getString(R.string.try_again));
                return;
            }
            // All twenty rows are rebuilt with an id equal to their index and saved whatever their
            // status, so values typed into inactive rows are kept for later.
            ArrayList<DeveloperSettingsDB> rows = new ArrayList<>();
            for (int i = 0; i < SETTING_NAMES.length; i++) {
                DeveloperSettingsDB row = new DeveloperSettingsDB();
                row.setId(i);
                row.setName(SETTING_NAMES[i]);
                row.setStatus(mainSwitches[i].isChecked() ? 1 : 0);
                if (valueViews[i] instanceof Switch) {
                    row.setValue(((Switch) valueViews[i]).isChecked() ? "1" : "0");
                } else {
                    // Text values are stored trimmed, and an empty field stores an empty string.
                    row.setValue(((EditText) valueViews[i]).getText().toString().trim());
                }
                rows.add(row);
            }
            // Saved before the event is posted, so subscribers that read the database see the new
            // rows.
            RiderApplication.getDbHelper().saveDeveloperSettings(rows);
            EventBus.getDefault().post(new DevSettingsRefreshed());

            // With the row off, the rows are still saved with status 0, but the API client is not
            // rebuilt here.
            if (swSettingsBaseUrlMain.isChecked()) {
                // The address is stored before setupNewBaseUrl runs, so the rebuilt client picks
                // it up.
                RetrofitNetworkCalls.setBaseUrl(activity, baseUrl);
                RiderApplication.setupNewBaseUrl(activity);
            }
            // Reached only after every step above succeeds; an exception leaves the screen open
            // with nothing further applied.
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private boolean isUsableBaseUrl(String url) {
        return (url.startsWith("http://") || url.startsWith("https://")) && url.endsWith("/");
    }

    /**
     * Drops the stored DEV_BASE_URL, so the configured R.string.base_url is used again.
     */
    @OnClick(R.id.bt_settings_reset)
    public void resetBaseUrlToDefault() {
        try {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the rebuild on the next line already misses the removed address.
            RiderUtils.getSharedPrefEditor(activity).remove(Const.SHARED_PREF_DEV_BASE_URL).apply();
            RiderApplication.setupNewBaseUrl(activity);
            // The field is refreshed from the client's now-current address. Stored row 0 is
            // untouched until Done saves again, which then stores whatever this field shows.
            etBaseUrl.setText(RetrofitNetworkCalls.getBaseUrl(activity));
            spinnerSettingsBaseUrl.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible fragment closes itself and returns its name string; otherwise an
            // empty string is returned.
            if (isVisible()) {
                RiderUtils.hideSoftKeyboard(activity, llMainContainer);
                removeSelf(activity, this);
                // Only a MainLandingActivity host has a fragment container to switch off.
                if (activity instanceof MainLandingActivity) {
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                }
                return getString(R.string.fragment_dev_settings);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null when binding failed in onViewCreated, so this check avoids a crash
        // on teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
