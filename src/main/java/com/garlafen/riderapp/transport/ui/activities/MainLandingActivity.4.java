package com.garlafen.riderapp.transport.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DutyStatusChangeEvent;
import com.garlafen.riderapp.transport.gps.GPSGoogleApi;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.DutyStatus;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.DismissListener;

import org.greenrobot.eventbus.EventBus;

public class MainLandingActivity extends RiderActivity {

    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;

    private String dutyStatusRequested;
    private String currentPhone;
    private AlertDialog gpsDialog;
    static StringBuffer logStringBuffer = new StringBuffer();
    private Boolean isFromLoginScreen, isFromOtpScreen, isOnDuty, isPrompt;
    private GPSGoogleApi gpsGoogleApi;
    DBHelper dbHelper;

    private boolean showTutorial = false;
    private MyHandler handler;
    private final BroadcastReceiver mGpsReceiver;
    private BroadcastReceiver serviceReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        try {
            SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(this);
            AppUpdate appUpdateInfo = null;
            String appSettingJson = sharedPrefs.getString("APP_SETTING_OBJECT", null);
            if (appSettingJson != null) {
                appUpdateInfo = new Gson().fromJson(appSettingJson, AppUpdate.class);
            }
            // Hard update only when the minimum supported version code is above 199
            if (appUpdateInfo != null && appUpdateInfo.getMin_supported_version_code() != null && appUpdateInfo.getMin_supported_version_code() > 199) {
                // When a hard update is required, the loader, menu, GPS check and duty-switch
                // handling are skipped for this resume. The tutorial check below still runs.
                RiderUtils.handleUpdate(appUpdateInfo, this);
            } else {
                // isFromLoginScreen and isPrompt are Boolean objects, so both must be set before
                // the first resume. A null here throws on unboxing, and the catch below then skips
                // the rest of this block and the tutorial check.
                if (isFromLoginScreen && !isPrompt) {
                    // Both branches reduce to this rule: show the loader only when not synced and
                    // no progress dialog is currently showing.
                    if ((RiderUtils.mProgressDialog == null && !getIsSynced()) || (RiderUtils.mProgressDialog != null && !RiderUtils.mProgressDialog.isShowing() && !getIsSynced())) {
                        if (RiderUtils.gpsDialog != null && RiderUtils.gpsDialog.isShowing())
                            RiderUtils.gpsDialog.cancel();

                        if (RiderUtils.messageDialog != null && RiderUtils.messageDialog.isShowing())
                            RiderUtils.messageDialog.cancel();

                        RiderUtils.showLoader(MainLandingActivity.this);

                    }
                } else{
                    RiderUtils.removeLoader(this);
                }

                setOrganisationID();

                new setNetworkVariable(this).execute();
                loadNavigationMenu();

                String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                int isFineLocationPermissionAllowed = ContextCompat.checkSelfPermission(this, locationPermissions[0]);

                // GPS is checked here only when both coarse and fine location are granted. With
                // either missing, nothing is prompted from this method.
                if ((ContextCompat.checkSelfPermission(this, locationPermissions[1])) == PackageManager.PERMISSION_GRANTED) {
                    // Has permission

                    if (isFineLocationPermissionAllowed == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello","gps in onresume");
                        checkGpsStatus();
                    }
                }

                boolean shiftOnline = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);


                // The pending duty switch is consumed only when something subscribes to
                // DutyStatusChangeEvent. Otherwise the flag stays set and is retried on the next
                // resume. Once posted, it is cleared so it fires once.
                if (RiderUtils.getSharedPrefs(this).getBoolean("API_RESPONSE_DUTY_SWITCH", false) &&
                        EventBus.getDefault().hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    // The event carries the opposite of the stored SHIFT_ONLINE value. For
                    // example, a stored true posts false.
                    DutyStatusChangeEvent armEvent = new DutyStatusChangeEvent(!shiftOnline);
                    EventBus.getDefault().post(armEvent);

                    RiderUtils.getSharedPrefEditor(this).putBoolean("API_RESPONSE_DUTY_SWITCH", false).apply();
                }



            }


            // The positive button starts the tutorial but leaves show_tutorial set, so the popup
            // returns on each resume until the rider goes on duty. The negative button clears the
            // flag.
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_tutorial", false)){
                Log.d("check","hello");
                RiderUtils.showSimplePopup(this, "", getString(R.string.selected_language_popup), getString(R.string.alert_button_pos_ok), getString(R.string.alert_button_pos_cancel),
                        true, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            showTutorial = true;

                            RiderUtils.showTutorial(MainLandingActivity.this, getToolbarNavigationButton(), getString(R.string.tutorial_click_menu_icon), Gravity.CENTER, new DismissListener() {
                                @Override
                                public void onDismiss(String s) {
                                    drawerLayout.openDrawer(Gravity.LEFT);
                                }

                                @Override
                                public void onSkipped(String s) {

                                }
                            });

                        }, (dialogInterface, i) -> RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply(),
                        true);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    private void setOrganisationID() {
        // The org id is filled from preferences only while the rider has none. An empty string is
        // written when the preference is absent.
        String orgID, riderOrgID = dbHelper.getRider(null).getOrg_id();
        if (riderOrgID == null) {


            orgID = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");
            dbHelper.updateRider(orgID);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            String desc = notifyFragments();
            // Any non-empty description from the fragment keeps the activity open. Only "" closes
            // the app.
            if (desc.equals("")) {
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only the last visible fragment in manager order is asked. The result is "" when no fragment
     * is visible or that fragment is not a RiderFragment.
     */
    private String notifyFragments() {
        String desc = "";

        try {
            List<Fragment> fragList = new ArrayList<>();
            List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();

            if (mFragmentList != null && mFragmentList.size() != 0) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    Fragment currFragment = mFragmentList.get(i);

                    if (currFragment != null && currFragment.isVisible()) {
                        fragList.add(currFragment);
                    }
                }

                for (int i = 0; i < fragList.size(); i++) {
                    Fragment currFragment = fragList.get(i);
                    if (i == fragList.size() - 1)   // Since the top one gets the callback first
                    {
                        if (currFragment != null && currFragment instanceof RiderFragment) {
                            desc = ((RiderFragment) currFragment).onBackPressed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return desc;
    }


    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if mGpsReceiver was never registered. That skips the later
            // unregister calls and the handler cleanup, but super.onDestroy still runs after the
            // catch.
            unregisterReceiver(mGpsReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
            EventBus.getDefault().unregister(this);

            handler.removeCallbacksAndMessages(null);

            gpsGoogleApi = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @OnClick(R.id.bt_landing_toggle_duty_status)
    public void onClick() {
        try {
            if (NetworkReceiver.isConnected) {
                toggleDutyStatus();
            } else {
                drawerLayout.closeDrawers();
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The analytics event is logged on every click, even when offline or when the toggle
        // throws.
        Bundle bundle = new Bundle();
        bundle.putString("duty_status","checking duty status");
        eventLog("duty_status_event",bundle);
    }

    private void toggleDutyStatus() {
        try {
            RiderUtils.showLoader(this);

            // Going offline clears isFromOtpScreen. A later online toggle then goes through the
            // server request instead of switching locally.
            if (isOnDuty) {
                isFromOtpScreen = false;

                makeDutyStatusRequest("offline");
            } else {
                if (isFromOtpScreen) {
                    switchToOnDutyMode();
                } else {
                    makeDutyStatusRequest("online");
                }
            }

            // CHANGE_LANGUAGE is reset on every toggle attempt, whichever path was taken.
            Const.CHANGE_LANGUAGE = false;
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }



    }

    private void makeDutyStatusRequest(String dutyStatus) {
        try {
            dutyStatusRequested = dutyStatus;
            DutyStatus dutyStatusDTO = new DutyStatus();
            String riderID = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            // The buffer is static and has no separator between appends. "online" logs as "make
            // duty status requestonline". Clearing it right after keeps the next call from
            // repeating old text.
            logStringBuffer.append("make duty status request");
            logStringBuffer.append(dutyStatus);
            Log.d("hello",logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // A value other than "online" or "offline" sends nothing and leaves the drawer open,
            // but dutyStatusRequested is still overwritten. Only the online request sets the
            // mobile time.
            switch (dutyStatus) {
                case "online": {
                    dutyStatusDTO.setMobileTime(RiderUtils.getCurrentTimestamp());

                    // The call is asynchronous. This method never changes the on-screen duty
                    // state; only the drawer closes here.
                    RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOn(HeaderGenerator.createHeaderMap(this), dutyStatusDTO, riderID), "DUTY_STATUS", "ASYNC", null);

                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                }

                case "offline": {
                    RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOff(HeaderGenerator.createHeaderMap(this), dutyStatusDTO, riderID), "DUTY_STATUS", "ASYNC", null);

                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    private void switchToOnDutyMode() {
        try {
            // The GPS check runs only when the tracker service is not already running.
            if (!GPSTrackerService.isAlive) {
                Log.d("hello","gps in switch to on duty");
                checkGpsStatus();
            }

            isOnDuty = true;
            // Going on duty clears show_tutorial, so the language and tutorial popup stops
            // appearing.
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_tutorial", false).apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();

            llMainLandingOffline.setVisibility(View.GONE);

            btDrawerShiftAction.setText(getString(R.string.nav_shift_off_duty));

            btLandingToggleDutyStatus.setVisibility(View.GONE);

            // The container and drawer item 1 are shown at full alpha on duty and dimmed to 0.3
            // off duty.
            rlMainLandingRecyclerContainer.setAlpha(1.0f);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(1.0f);

            drawerLayout.closeDrawer(Gravity.START);
            // The event is pushed last, after the UI reflects the new state. It catches its own
            // errors, so a failure there leaves the UI as set.
            pushDutyEvent("online");
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    private void launchOtpScreen() {

        try {
            Intent intent = new Intent(this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            intent.putExtra("worker_current_phone", currentPhone);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            // This screen is finished, so back from the OTP screen does not return here.
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    private void switchToOffDutyMode() {
        try {
            isOnDuty = false;

            // The tracker service is stopped before fragments are removed and the offline overlay
            // is shown.
            if(GPSTrackerService.isAlive)
                stopService(new Intent(this, GPSTrackerService.class));
            removeAllFragments(this, null);
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
            llMainLandingOffline.setVisibility(View.VISIBLE);
            btDrawerShiftAction.setText(getString(R.string.nav_shift_on_duty));
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);

            rlMainLandingRecyclerContainer.setAlpha(0.3f);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(0.3f);
            drawerLayout.closeDrawer(Gravity.START);
            pushDutyEvent("offline");
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }



    }

    /**
     * Optional rider fields are added only when non-null, but rider_id is always put. If the rider
     * is null, the exception is logged and no event is sent.
     */
    private void pushDutyEvent(String dutyStatus) throws Exception{
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();


            if (rider.getName() != null)
                bundle.putString("name", rider.getName());
            bundle.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null)
                bundle.putString("hub_code", rider.getHubCode());
            if (rider.getImei() != null)
                bundle.putString("device_iMEI", rider.getImei());
            if (rider.getDeviceName() != null)
                bundle.putString("device_name", rider.getDeviceName());
            if (rider.getDeviceOSVersion() != null)
                bundle.putString("device_oS", rider.getDeviceOSVersion());

            bundle.putString("duty_action",dutyStatus);

            eventLog("duty_status_event",bundle);
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


}
