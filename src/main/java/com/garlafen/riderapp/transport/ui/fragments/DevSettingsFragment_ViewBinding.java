/*
 * Binds the developer settings fragment to its layout: toolbar views, a base-URL text field and
 * spinner, two buttons, a container, and many switches and text fields, all found by id under one
 * root view. The two buttons also get debounced click listeners that call onDoneButtonClicked and
 * resetBaseUrlToDefault on the fragment. Their views are kept in this binding so unbind can detach
 * those listeners after it has nulled the fragment's fields. unbind may run once per binding; the
 * stored target is the flag that enforces this.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class DevSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared and throws.
   */
  private DevSettingsFragment target;

  /**
   * Kept apart from target.btSettingsDone because unbind nulls the fragment's field first and
   * still needs this view afterwards to remove its click listener.
   */
  private View btSettingsDoneView;

  /**
   * Serves the reset button the same way the field above serves the done button, surviving the
   * nulling of target.btSettingsReset so its listener can be detached.
   */
  private View btSettingsResetView;

  /**
   * target is final so the anonymous click listeners can capture it; those listeners keep the
   * fragment reachable from the button views until unbind replaces them. Any id missing under
   * source, or bound to a view of another class, throws IllegalStateException naming the field,
   * and the fields assigned before it stay set.
   */
  public DevSettingsFragment_ViewBinding(final DevSettingsFragment target, View source) {
    this.target = target;

    // Toolbar views come from the tms resources, the rest from the transport module's resources
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBaseUrl = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_base_url, "field 'etBaseUrl'", EditText.class);
    // A single local is reused for both buttons, since each needs the plain View for three things:
    // the cast into the fragment field, the stored reference and the listener.
    View view;
    // Finding the plain View and then casting it lets one object feed the field, the stored
    // reference and the listener. The description names both the field and the method, so an error
    // for a missing id reports both.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_settings_done, "field 'btSettingsDone' and method 'onDoneButtonClicked'");
    target.btSettingsDone = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_settings_done, "field 'btSettingsDone'", Button.class);
    btSettingsDoneView = view;
    // This listener is ButterKnife's DebouncingOnClickListener. After one click it ignores further
    // clicks, on this or any other debounced view, until the main thread re-enables them, so a
    // quick double tap calls onDoneButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls into the fragment on the main thread using whatever its fields hold at that
        // moment; once unbind clears this listener, the button no longer reaches the fragment.
        target.onDoneButtonClicked();
      }
    });
    target.llMainContainer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_main_dev_settings, "field 'llMainContainer'", LinearLayout.class);
    // Twenty switches with the Main suffix are bound from here to the duty status one. No listener
    // is attached to any of them here, so toggling one does nothing through this class.
    target.swSettingsBaseUrlMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_base_url_main, "field 'swSettingsBaseUrlMain'", Switch.class);
    target.swSettingsStatusSendIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_status_send_interval_main, "field 'swSettingsStatusSendIntervalMain'", Switch.class);
    target.swSettingsStatusSendMinIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_status_send_min_interval_main, "field 'swSettingsStatusSendMinIntervalMain'", Switch.class);
    target.swSettingsStatusSendMaxIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_status_send_max_interval_main, "field 'swSettingsStatusSendMaxIntervalMain'", Switch.class);
    target.swSettingsStatusSendDistanceMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_status_send_distance_main, "field 'swSettingsStatusSendDistanceMain'", Switch.class);
    target.swSettingsGpsIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_gps_interval_main, "field 'swSettingsGpsIntervalMain'", Switch.class);
    target.swSettingsGetIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_get_interval_main, "field 'swSettingsGetIntervalMain'", Switch.class);
    target.swSettingsEventFileCreationIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_event_file_creation_interval_main, "field 'swSettingsEventFileCreationIntervalMain'", Switch.class);
    target.swSettingsSignatureImageWidthMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_signature_image_width_main, "field 'swSettingsSignatureImageWidthMain'", Switch.class);
    target.swSettingsSignatureImageHeightMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_signature_image_height_main, "field 'swSettingsSignatureImageHeightMain'", Switch.class);
    target.swSettingsSignatureImageQualityMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_signature_image_quality_main, "field 'swSettingsSignatureImageQualityMain'", Switch.class);
    target.swSettingsPocImageWidthMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_poc_image_width_main, "field 'swSettingsPocImageWidthMain'", Switch.class);
    target.swSettingsPocImageHeightMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_poc_image_height_main, "field 'swSettingsPocImageHeightMain'", Switch.class);
    target.swSettingsPocImageQualityMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_poc_image_quality_main, "field 'swSettingsPocImageQualityMain'", Switch.class);
    target.swSettingsCreateEventFileMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_create_event_file_main, "field 'swSettingsCreateEventFileMain'", Switch.class);
    target.swSettingsSkipKmImageOnErrorMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_skip_km_image_on_error_main, "field 'swSettingsSkipKmImageOnErrorMain'", Switch.class);
    target.swSettingsSkipPocImageOnErrorMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_skip_poc_image_on_error_main, "field 'swSettingsSkipPocImageOnErrorMain'", Switch.class);
    target.swSettingsPreassignedSelectAllMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_preassigned_select_all_main, "field 'swSettingsPreassignedSelectAllMain'", Switch.class);
    target.swSettingsOutstationScanMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_outstation_scan_main, "field 'swSettingsOutstationScanMain'", Switch.class);
    target.swSettingsDutyStatusMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_duty_status_main, "field 'swSettingsDutyStatusMain'", Switch.class);
    // The reset button follows the done button's pattern. Its description names
    // resetBaseUrlToDefault as well, so a lookup failure points at both the field and its click
    // handler.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_settings_reset, "field 'btSettingsReset' and method 'resetBaseUrlToDefault'");
    target.btSettingsReset = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_settings_reset, "field 'btSettingsReset'", Button.class);
    btSettingsResetView = view;
    // This is a separate debounced listener instance, but it shares the throttling with the done
    // button's. A click on one shortly after a click on the other is therefore dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetBaseUrlToDefault();
      }
    });
    target.spinnerSettingsBaseUrl = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_settings_base_url, "field 'spinnerSettingsBaseUrl'", Spinner.class);
    // This EditText and the ones after it, down to the image quality field, are bound without text
    // watchers or other listeners.
    target.etSettingsStatusSend = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_status_send, "field 'etSettingsStatusSend'", EditText.class);
    target.etSettingsStatusSendMin = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_status_send_min, "field 'etSettingsStatusSendMin'", EditText.class);
    target.etSettingsStatusSendMax = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_status_send_max, "field 'etSettingsStatusSendMax'", EditText.class);
    target.etSettingsStatusSendDistance = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_status_send_distance, "field 'etSettingsStatusSendDistance'", EditText.class);
    target.etSettingsGpsSamplingInterval = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_gps_sampling_interval, "field 'etSettingsGpsSamplingInterval'", EditText.class);
    target.etSettingsGetSettings = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_get_settings, "field 'etSettingsGetSettings'", EditText.class);
    target.etSettingsEventFileCreationInterval = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_event_file_creation_interval, "field 'etSettingsEventFileCreationInterval'", EditText.class);
    target.etSettingsSignatureImageWidth = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_signature_image_width, "field 'etSettingsSignatureImageWidth'", EditText.class);
    target.etSettingsSignatureImageHeight = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_signature_image_height, "field 'etSettingsSignatureImageHeight'", EditText.class);
    target.etSettingsSignatureImageQuality = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_signature_image_quality, "field 'etSettingsSignatureImageQuality'", EditText.class);
    target.etSettingsPocImageWidth = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_poc_image_width, "field 'etSettingsPocImageWidth'", EditText.class);
    target.etSettingsPocImageHeight = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_poc_image_height, "field 'etSettingsPocImageHeight'", EditText.class);
    target.etSettingsPocImageQuality = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_settings_poc_image_quality, "field 'etSettingsPocImageQuality'", EditText.class);
    // These switches share their setting names with the Main switches above, but they are distinct
    // views with their own ids and fields. unbind clears both sets independently.
    target.swSettingsCreateEventFile = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_create_event_file, "field 'swSettingsCreateEventFile'", Switch.class);
    target.swSettingsSkipKmImageOnError = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_skip_km_image_on_error, "field 'swSettingsSkipKmImageOnError'", Switch.class);
    target.swSettingsSkipPocImageOnError = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_skip_poc_image_on_error, "field 'swSettingsSkipPocImageOnError'", Switch.class);
    target.swSettingsPreassignedSelectAll = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_preassigned_select_all, "field 'swSettingsPreassignedSelectAll'", Switch.class);
    target.swSettingsOutstationScan = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_outstation_scan, "field 'swSettingsOutstationScan'", Switch.class);
    target.swSettingsDutyStatus = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.sw_settings_duty_status, "field 'swSettingsDutyStatus'", Switch.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before anything else makes a second call throw at
    // once, before any field is touched.
    DevSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. Adding or removing a
    // binding therefore needs a matching line in both places, or a stale view reference survives
    // the release.
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.toolbar = null;
    target.etBaseUrl = null;
    target.btSettingsDone = null;
    target.llMainContainer = null;
    target.swSettingsBaseUrlMain = null;
    target.swSettingsStatusSendIntervalMain = null;
    target.swSettingsStatusSendMinIntervalMain = null;
    target.swSettingsStatusSendMaxIntervalMain = null;
    target.swSettingsStatusSendDistanceMain = null;
    target.swSettingsGpsIntervalMain = null;
    target.swSettingsGetIntervalMain = null;
    target.swSettingsEventFileCreationIntervalMain = null;
    target.swSettingsSignatureImageWidthMain = null;
    target.swSettingsSignatureImageHeightMain = null;
    target.swSettingsSignatureImageQualityMain = null;
    target.swSettingsPocImageWidthMain = null;
    target.swSettingsPocImageHeightMain = null;
    target.swSettingsPocImageQualityMain = null;
    target.swSettingsCreateEventFileMain = null;
    target.swSettingsSkipKmImageOnErrorMain = null;
    target.swSettingsSkipPocImageOnErrorMain = null;
    target.swSettingsPreassignedSelectAllMain = null;
    target.swSettingsOutstationScanMain = null;
    target.swSettingsDutyStatusMain = null;
    target.btSettingsReset = null;
    target.spinnerSettingsBaseUrl = null;
    target.etSettingsStatusSend = null;
    target.etSettingsStatusSendMin = null;
    target.etSettingsStatusSendMax = null;
    target.etSettingsStatusSendDistance = null;
    target.etSettingsGpsSamplingInterval = null;
    target.etSettingsGetSettings = null;
    target.etSettingsEventFileCreationInterval = null;
    target.etSettingsSignatureImageWidth = null;
    target.etSettingsSignatureImageHeight = null;
    target.etSettingsSignatureImageQuality = null;
    target.etSettingsPocImageWidth = null;
    target.etSettingsPocImageHeight = null;
    target.etSettingsPocImageQuality = null;
    target.swSettingsCreateEventFile = null;
    target.swSettingsSkipKmImageOnError = null;
    target.swSettingsSkipPocImageOnError = null;
    target.swSettingsPreassignedSelectAll = null;
    target.swSettingsOutstationScan = null;
    target.swSettingsDutyStatus = null;

    // Listeners are cleared last, through the stored views, because target.btSettingsDone and
    // target.btSettingsReset are already null by now. Replacing them with null drops the anonymous
    // listeners and, with them, the fragment reference they captured.
    btSettingsDoneView.setOnClickListener(null);
    // Nulling the stored views too stops this binding object from holding the buttons after
    // release, whatever keeps the binding itself alive.
    btSettingsDoneView = null;
    btSettingsResetView.setOnClickListener(null);
    btSettingsResetView = null;
  }
}
