/*
 * Turns a Screens value into the fragment the rider sees next inside RiderActivity. loadNextScreen
 * is the one public entry point: it switches on the value and calls a private helper. Each helper
 * creates a fresh fragment with its newInstance factory and hands it to
 * RiderActivity.switchFragment, along with the activity's support fragment manager, a tag read
 * from string resources, and the mode "ADD". POST_EVENT is the exception: a shared-preferences
 * flag decides between showing the feedback screen and posting a DeliveryActionEvent on the
 * default EventBus. The class keeps no state of its own, so the only inputs are the arguments and
 * that flag.
 */
package com.garlafen.riderapp.transport.utils;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.events.DeliveryActionEvent;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.AddAdHocPickupTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.AddAttemptProofFragment;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingConsignment;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.BookingCompleteFragment;
import com.garlafen.riderapp.transport.ui.fragments.ChangePasswordFragment;
import com.garlafen.riderapp.transport.ui.fragments.CompleteBusinessPickupFragment;
import com.garlafen.riderapp.transport.ui.fragments.DeliveryBarcodeScanFragment;
import com.garlafen.riderapp.transport.ui.fragments.FeedbackFragment;
import com.garlafen.riderapp.transport.ui.fragments.KycDocumentFragment;
import com.garlafen.riderapp.transport.ui.fragments.OTPFragment;
import com.garlafen.riderapp.transport.ui.fragments.PaymentFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupAddConsignmentFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupConsignmentListFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupFailedSelectReasonFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupScanConsignmentFragment;
import com.garlafen.riderapp.transport.ui.fragments.RelationsFragment;
import com.garlafen.riderapp.transport.ui.fragments.RunsheetFragment;
import com.garlafen.riderapp.transport.ui.fragments.SignatureFragment;
import com.garlafen.riderapp.transport.ui.fragments.UndeliveredSelectReasonFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Static-only helper that owns the mapping from Screens constants to fragment classes and tags;
 * adding a screen means a new private helper plus a new case in loadNextScreen.
 */
public class ScreenLoader {

    /**
     * Every helper below has the same shape: activity's support fragment manager, a new fragment,
     * a tag string resolved from resources at call time, and "ADD" as the switch mode, so each one
     * builds a new fragment instance on every call.
     */
    private static void loadRunsheetScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                RunsheetFragment.newInstance(), riderActivity.getString(R.string.fragment_runsheet_tag), "ADD");
    }

    /**
     * Shows PaymentFragment, registered under the cash pickup tag resource rather than one named
     * after payment.
     */
    private static void loadPaymentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                PaymentFragment.newInstance(), riderActivity.getString(R.string.fragment_cash_pickup_tag), "ADD");
    }

    private static void loadReasonsScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                UndeliveredSelectReasonFragment.newInstance(), riderActivity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    /**
     * Uses the same tag resource as loadReasonsScreen, with PickupFailedSelectReasonFragment in
     * place of UndeliveredSelectReasonFragment.
     */
    private static void loadPickupReasonsScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                PickupFailedSelectReasonFragment.newInstance(), riderActivity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    private static void loadPickupAddConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                PickupAddConsignmentFragment.newInstance(), riderActivity.getString(R.string.fragment_add_pickuptask), "ADD");
    }

    private static void loadPickupConsignmentListScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                PickupConsignmentListFragment.newInstance(), riderActivity.getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
    }

    private static void loadPickupScanConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                PickupScanConsignmentFragment.newInstance(), riderActivity.getString(R.string.fragment_scan_pickup_consignment_tag), "ADD");
    }

    private static void loadCompleteBusinessPickupScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                CompleteBusinessPickupFragment.newInstance(), riderActivity.getString(R.string.fragment_complete_business_pickup_tag), "ADD");
    }

    private static void loadAddBookingScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                AddBookingTaskFragment.newInstance(), riderActivity.getString(R.string.fragment_add_booking_task), "ADD");
    }

    private static void loadBookingAddConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                AddBookingConsignment.newInstance(), riderActivity.getString(R.string.fragment_add_booking_item_tag), "ADD");
    }

    private static void loadCompleteBookingScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                BookingCompleteFragment.newInstance(), riderActivity.getString(R.string.fragment_complete_booking), "ADD");
    }

    /**
     * Shows RelationsFragment under the task-delivered tag resource.
     */
    private static void loadRelationsScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                RelationsFragment.newInstance(), riderActivity.getString(R.string.fragment_task_delivered_tag), "ADD");
    }

    private static void loadDeliveryBarcodeScanScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                DeliveryBarcodeScanFragment.newInstance(), riderActivity.getString(R.string.fragment_delivery_barcode_scan), "ADD");
    }

    /**
     * Only reached from the POST_EVENT case when the feedback preference is on; no Screens
     * constant maps here directly.
     */
    private static void loadFeedbackScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                FeedbackFragment.newInstance(), riderActivity.getString(R.string.fragment_feedback), "ADD");
    }

    private static void loadSignatureScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                SignatureFragment.newInstance(), riderActivity.getString(R.string.fragment_signature_tag), "ADD");
    }

    /**
     * Reached through ATTEMPT_PROOF_SCREEN and shows AddAttemptProofFragment, despite the helper's
     * name.
     */
    private static void loadPhotoScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                AddAttemptProofFragment.newInstance(), riderActivity.getString(R.string.fragment_add_attemp_proof), "ADD");
    }

    private static void loadKycScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                KycDocumentFragment.newInstance(), riderActivity.getString(R.string.fragment_kyc_document_tag), "ADD");
    }

    private static void loadChangePasswordScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                ChangePasswordFragment.newInstance(), riderActivity.getString(R.string.fragment_change_password), "ADD");
    }

    private static void loadAddAdHocPickupScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                AddAdHocPickupTaskFragment.newInstance(), riderActivity.getString(R.string.fragment_add_adhoc_pickup), "ADD");
    }

    private static void loadOTPScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(),
                OTPFragment.newInstance(), riderActivity.getString(R.string.fragment_otp), "ADD");
    }

    /**
     * Method to switch to the screen given by the next screen to load.
     *
     * @param activity         activity hosting the fragments
     * @param nextScreenToLoad screen to show next
     */
    public static void loadNextScreen(RiderActivity activity, Screens nextScreenToLoad) {
        // Logs the requested constant's name at debug level before dispatch, giving a trace of
        // every screen change.
        Log.d("hello","load screen: "+nextScreenToLoad);
        // Dispatch is one case per Screens constant; a null nextScreenToLoad throws
        // NullPointerException here, because switching on an enum dereferences it, so no screen or
        // toast is shown.
        switch (nextScreenToLoad) {
            case RUNSHEET_SCREEN:
                ScreenLoader.loadRunsheetScreen(activity);
                break;
            case PAYMENT_SCREEN:
                ScreenLoader.loadPaymentScreen(activity);
                break;
            case UNDELIVERED_REASONS_SCREEN:
                ScreenLoader.loadReasonsScreen(activity);
                break;
            case PICKUP_FAILURE_REASONS_SCREEN:
                ScreenLoader.loadPickupReasonsScreen(activity);
                break;
            // The ad hoc pickup case sits among the pickup cases even though its helper is
            // declared near the end of the class; case order has no effect because each case ends
            // in break.
            case PICKUP_ADD_ADHOC_PICKUP:
                ScreenLoader.loadAddAdHocPickupScreen(activity);
                break;
            case PICKUP_ADD_CONSIGNMENT_SCREEN:
                ScreenLoader.loadPickupAddConsignmentScreen(activity);
                break;
            case PICKUP_CONSIGNMENT_LIST_SCREEN:
                ScreenLoader.loadPickupConsignmentListScreen(activity);
                break;
            case PICKUP_SCAN_CONSIGNMENT_SCREEN:
                ScreenLoader.loadPickupScanConsignmentScreen(activity);
                break;
            case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                ScreenLoader.loadCompleteBusinessPickupScreen(activity);
                break;
            case ADD_BOOKING_SCREEN:
                ScreenLoader.loadAddBookingScreen(activity);
                break;
            case BOOKING_ADD_CONSIGNMENT_SCREEN:
                ScreenLoader.loadBookingAddConsignmentScreen(activity);
                break;
            case COMPLETE_BOOKING_SCREEN:
                ScreenLoader.loadCompleteBookingScreen(activity);
                break;
            case RELATIONS_SCREEN:
                ScreenLoader.loadRelationsScreen(activity);
                break;
            case SIGNATURE_SCREEN:
                ScreenLoader.loadSignatureScreen(activity);
                break;
            case ATTEMPT_PROOF_SCREEN:
                ScreenLoader.loadPhotoScreen(activity);
                break;
            case CHANGE_PASSWORD_SCREEN:
                ScreenLoader.loadChangePasswordScreen(activity);
                break;
            case KYC_SCREEN:
                ScreenLoader.loadKycScreen(activity);
                break;
            // POST_EVENT does not map to a fixed screen; it decides at runtime between collecting
            // feedback and letting EventBus subscribers handle the delivery action.
            case POST_EVENT:
                // Reads the app's shared preferences through RiderUtils, so the flag reflects
                // whatever was last stored there before this call.
                SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(activity);
                // The default of false means that if the key was never written, feedback is
                // skipped and the event path below runs.
                boolean showFeedbackScreen = sharedPreferences.getBoolean("SHARED_PREF_ENABLE_FEEDBACK", false);
                // With the flag true only the feedback screen is loaded and no DeliveryActionEvent
                // is posted here; with it false, a new event with no fields set goes to every
                // subscriber registered on the default EventBus.
                if (showFeedbackScreen) {
                    ScreenLoader.loadFeedbackScreen(activity);
                } else
                    EventBus.getDefault().post(new DeliveryActionEvent());
                // Without this break, control would fall through into the barcode scan case and
                // load that screen as well.
                break;
            case DELIVERY_BARCODE_SCAN_SCREEN:
                ScreenLoader.loadDeliveryBarcodeScanScreen(activity);
                break;
            case OTP_SCREEN:
                ScreenLoader.loadOTPScreen(activity);
                break;
            // Reached by any Screens constant that has no case above; the rider sees the generic
            // error message as a short toast and the current fragment stays in place.
            default:
                RiderUtils.showToast(activity, activity.getString(R.string.generic_error_msg), Toast.LENGTH_SHORT);
                break;
        }
    }
}
