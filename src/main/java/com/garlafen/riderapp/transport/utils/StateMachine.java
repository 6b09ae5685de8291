/*
 * Decides which screen a rider sees next in a delivery, undelivery, pickup, pickup-failure or
 * booking flow. Each status maps to a fixed, ordered sequence of screens. nextScreenToLoad finds
 * the current screen in the sequence for the given action and walks forward, asking a per-screen
 * predicate whether each later screen applies. Most predicates read visibility settings from the
 * supplied delivery-process values, and the payment screen depends on the cash-on-delivery flag.
 * Optional Bundle flags can suppress the payment or OTP screen, or switch the attempt-proof check
 * to pickup settings, and walking off the end of a sequence yields POST_EVENT.
 */
package com.garlafen.riderapp.transport.utils;

import android.os.Bundle;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, and the only mutable part is the status-to-sequence map.
 */
public class StateMachine {

    /**
     * Bundle keys read by the five-argument nextScreenToLoad. Each holds a boolean, and a missing
     * key or a null bundle counts as false.
     */
    public static final String KEY_EXTRA_SKIP_COD_SCREEN    =   "KEY_EXTRA_SKIP_COD_SCREEN";
    public static final String KEY_EXTRA_SKIP_OTP_VERIFICATION    =   "KEY_EXTRA_SKIP_OTP_VERIFICATION";
    public static final String KEY_EXTRA_IS_PICKUP_CONSIGNMENT    =   "KEY_EXTRA_IS_PICKUP_CONSIGNMENT";

    /**
     * Order matters because the walk only looks at entries after the current screen. The task list
     * and task details screens have no case in the decision switch, so they serve only as starting
     * points and are never returned.
     */
    private static final Screens[] deliveredFlowMasterArray={
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.OTP_SCREEN,
            Screens.PAYMENT_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.RELATIONS_SCREEN,
            Screens.SIGNATURE_SCREEN,
            Screens.KYC_SCREEN,
            Screens.DELIVERY_BARCODE_SCAN_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN
    };


    /**
     * UNDELIVERED_RESCHEDULED_SCREEN has no case in the decision switch, so the walk passes over
     * it to ATTEMPT_PROOF_SCREEN.
     */
    private static final Screens[] undeliveredFlowMasterArray={
            Screens.DELIVERY_TASK_LIST_SCREEN,
            Screens.DELIVERY_TASK_DETAILS_SCREEN,
            Screens.RUNSHEET_SCREEN,
            Screens.UNDELIVERED_REASONS_SCREEN,
            Screens.UNDELIVERED_RESCHEDULED_SCREEN,
            Screens.ATTEMPT_PROOF_SCREEN,
    };


    /**
     * Both later screens have always-true predicates, so from PICKUP_TASK_DETAILS_SCREEN the walk
     * returns PICKUP_ADD_CONSIGNMENT_SCREEN, then PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN, then
     * POST_EVENT.
     */
    private static final Screens[] pickupSuccessFlowMasterArray={
            Screens.PICKUP_TASK_DETAILS_SCREEN,
            Screens.PICKUP_ADD_CONSIGNMENT_SCREEN,
            Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };


    /**
     * PICKUP_TASK_LIST_SCREEN has no predicate and only marks the start, so the first step always
     * lands on PICKUP_ADD_ADHOC_PICKUP.
     */
    private static final Screens[] selfAddedPickupSuccessFlowMasterArray={
            Screens.PICKUP_TASK_LIST_SCREEN,
            Screens.PICKUP_ADD_ADHOC_PICKUP,
            Screens.PICKUP_ADD_CONSIGNMENT_SCREEN,
            Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };


    /**
     * Every screen here has an always-true predicate, so from ADD_BOOKING_SCREEN the walk returns
     * BOOKING_LIST_CONSIGNMENT_SCREEN, then COMPLETE_BOOKING_SCREEN, then POST_EVENT.
     */
    private static final Screens[] bookingSuccessFlowMasterArray={
            Screens.ADD_BOOKING_SCREEN,
            Screens.BOOKING_LIST_CONSIGNMENT_SCREEN,
            Screens.COMPLETE_BOOKING_SCREEN

    };


    /**
     * From PICKUP_TASK_DETAILS_SCREEN the walk returns PICKUP_FAILURE_REASONS_SCREEN, then
     * POST_EVENT.
     */
    private static final Screens[] pickupFailedFlowMasterArray={
            Screens.PICKUP_TASK_DETAILS_SCREEN,
            Screens.PICKUP_FAILURE_REASONS_SCREEN,
    };




    /**
     * Filled by initMap and holds references to the arrays above, so the flows read through the
     * map are those same arrays.
     */
    private static final Map<Status,Screens[]> actionToScreenArrayMap = new HashMap<>();


    /**
     * Putting the same six keys with the same arrays again leaves the map unchanged, so calling
     * this on every lookup gives the same result each time.
     */
    private static void initMap(){

        // add values to above map
        actionToScreenArrayMap.put(Status.DELIVERED, deliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.UNDELIVERED, undeliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKEDUP, pickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.SELF_ADDED_PICKEDUP, selfAddedPickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.BOOKING, bookingSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKUP_FAILURE, pickupFailedFlowMasterArray);
    }

    /**
     * Passes no Bundle, so no flag skips the payment or OTP screen, and the attempt-proof check
     * uses the delivery settings.
     */
    public  static Screens nextScreenToLoad(Screens currentScreen, Status action, List<DeliveryProcessValue> deliveryProcessValues, boolean isCOD) {

        return nextScreenToLoad(currentScreen,action,deliveryProcessValues,isCOD,null);
    }

    /**
     * Preconditions: action must be one of the six statuses mapped in initMap, and currentScreen
     * must appear in that status's sequence. For example, with DELIVERED, current
     * DELIVERY_TASK_DETAILS_SCREEN at index 1, OTP not configured and isCOD true, index 2 (OTP) is
     * rejected and index 3 (PAYMENT_SCREEN) passes and is returned.
     */
    public  static Screens nextScreenToLoad(Screens currentScreen, Status action, List<DeliveryProcessValue> deliveryProcessValues, boolean isCOD, Bundle extraData) {


        boolean skipCodScreen = false;
        boolean skipOtpVerification = false;
        boolean isPickupConsignment = false;



        if(extraData!=null){
            skipCodScreen = extraData.containsKey(KEY_EXTRA_SKIP_COD_SCREEN)?extraData.getBoolean(KEY_EXTRA_SKIP_COD_SCREEN,false):false;
            skipOtpVerification = extraData.containsKey(KEY_EXTRA_SKIP_OTP_VERIFICATION)?extraData.getBoolean(KEY_EXTRA_SKIP_OTP_VERIFICATION,false):false;
            isPickupConsignment = extraData.containsKey(KEY_EXTRA_IS_PICKUP_CONSIGNMENT)?extraData.getBoolean(KEY_EXTRA_IS_PICKUP_CONSIGNMENT,false):false;
        }

        // Runs before the lookup so the map is populated even on the first call.
        initMap();

        Screens[] screenSequenceArray;

        screenSequenceArray =   actionToScreenArrayMap.get(action);



        int currentScreenIndex;

        // Linear search with no upper bound, which relies on currentScreen being present.
        // Otherwise the index runs past the end of the array.
        for(currentScreenIndex=0 ; currentScreen!=screenSequenceArray[currentScreenIndex] ;){
            currentScreenIndex++;

        }

        // walk forward to the next screen that should be shown
        for(int nextScreenIndex= currentScreenIndex+1; nextScreenIndex<=screenSequenceArray.length; nextScreenIndex++){

            boolean showScreen = false;

            // if you have reached the end of screen, then go the PostEvent.
            if(nextScreenIndex == screenSequenceArray.length){
                // The loop bound is <= length so that one extra step reaches this point. For
                // example, in the delivered flow ATTEMPT_PROOF_SCREEN sits at index 9, so the next
                // index is 10, which equals the length and gives POST_EVENT.
                return Screens.POST_EVENT;

            }

            switch (screenSequenceArray[nextScreenIndex]){
                // Screens without a case here are skipped.
                case ATTEMPT_PROOF_SCREEN:
                    // Pickup-ness comes only from the Bundle flag here, while the OTP check reads
                    // it from the consignment itself.
                    showScreen  = showAttemptProofScreen(deliveryProcessValues,action,isPickupConsignment);

                    break;
                case KYC_SCREEN:
                    showScreen  = showKycScreen(deliveryProcessValues);
                    break;

                case SIGNATURE_SCREEN:
                    showScreen  = showSignatureScreen(deliveryProcessValues);

                    break;
                case PAYMENT_SCREEN:
                    // For example, with isCOD true and the skip flag set, this is false, so from
                    // OTP_SCREEN the walk moves on to RUNSHEET_SCREEN.
                    showScreen  = showPaymentScreen(isCOD,skipCodScreen);
                    break;
                case UNDELIVERED_REASONS_SCREEN:
                    showScreen  = showUndeliveredReasonScreen(deliveryProcessValues);
                    break;
                case DELIVERY_BARCODE_SCAN_SCREEN:
                    showScreen  = showDeliveryBarcodeScanScreen(deliveryProcessValues);
                    break;

                case ADD_BOOKING_SCREEN:
                    showScreen  = showAddBookingScreen(deliveryProcessValues);
                    break;

                case BOOKING_LIST_CONSIGNMENT_SCREEN:
                    showScreen  = showListBookingConsignmentScreen(deliveryProcessValues);
                    break;
                case BOOKING_ADD_CONSIGNMENT_SCREEN:
                    showScreen  = showAddBookingConsignmentScreen(deliveryProcessValues);
                    break;
                case COMPLETE_BOOKING_SCREEN:
                    showScreen  = showCompleteBookingScreenScreen(deliveryProcessValues);
                    break;

                case PICKUP_ADD_CONSIGNMENT_SCREEN:
                    showScreen  = showPickupAddConsignmentScreen(deliveryProcessValues);
                    break;

                case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                    showScreen  = showPickupCompleteBusinessPickupScreen(deliveryProcessValues);
                    break;

                case PICKUP_FAILURE_REASONS_SCREEN:
                    showScreen  = showPickupFailureReasonsScreen(deliveryProcessValues);
                    break;

                case PICKUP_ADD_ADHOC_PICKUP:
                    showScreen  = showAddAdhocPickupScreen(deliveryProcessValues);
                    break;

                case RUNSHEET_SCREEN:
                    // Takes the action because this screen appears in both the delivered and
                    // undelivered sequences, and each reads a different settings key.
                    showScreen  = showRunsheetScreen(deliveryProcessValues,action);
                    break;
                case OTP_SCREEN:

                    showScreen  = showOTPScreen(deliveryProcessValues,skipOtpVerification);
                    break;

                case RELATIONS_SCREEN:
                    showScreen = showRelationsScreen(deliveryProcessValues);
            }


            // The first applicable screen is returned. Later screens are considered only on
            // another call that passes the returned screen as current.
            if (showScreen) {
                return screenSequenceArray[nextScreenIndex];
            }
        }

        return null;
    }

    /**
     * Decides whether the OTP screen is to be loaded.
     */

    private static boolean showOTPScreen(List<DeliveryProcessValue> deliveryProcessValues,boolean skipVerification) {

        // Reads the first consignment of the application's current bulk array to tell a pickup
        // from a delivery, so that array needs at least one entry. No other consignment is
        // consulted.
        Consignment consignment = RiderApplication.getInstance().getBulkArray().getConsignments().get(0);

        boolean isPickupTask = ConsigmentExtensionKt.isPickup(consignment);
        String deliveryOtpInput = DeliveryProcessUtility.isOptional(deliveryProcessValues,"show_validate_otp_screen");
        String pickupOtpInput = DeliveryProcessUtility.isOptional(deliveryProcessValues,"show_otp_screen_pickup");

        boolean showOtpScreen = false;

        // Only the key for the task type counts: show_otp_screen_pickup for a pickup,
        // show_validate_otp_screen for a delivery. "mandatory" or "optional", in any letter case,
        // shows the screen, and any other value hides it.
        if(isPickupTask){
            showOtpScreen =pickupOtpInput.equalsIgnoreCase("mandatory")||pickupOtpInput.equalsIgnoreCase("optional")?true:false;
        }else{
            showOtpScreen =deliveryOtpInput.equalsIgnoreCase("mandatory")||deliveryOtpInput.equalsIgnoreCase("optional")?true:false;
        }

        // Skip the screen if skipVerification is set true.
        return showOtpScreen && !skipVerification;



    }




    private static boolean showUndeliveredReasonScreen(List<DeliveryProcessValue> deliveryProcessValues) {
       return DeliveryProcessUtility.isVisible( deliveryProcessValues,"failure_non_delivery_reason");
    }

    private static boolean showAttemptProofScreen(List<DeliveryProcessValue> deliveryProcessValues,Status action,boolean isPickup){

        boolean value = false;

        // Pickup consignments use the show_pop_* keys with the extra true argument to isVisible,
        // and deliveries use the success_ and failure_ keys. Either the photo or the comment being
        // visible is enough. Any action other than DELIVERED or UNDELIVERED leaves the result
        // false.
        if(isPickup){

            if(action == Status.DELIVERED){
                // If one of the condition is true.
                value = DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_pop_image_success",true) ||
                        DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_pop_worker_comment_success",true);
            }else if(action == Status.UNDELIVERED){
                value = DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_pop_worker_comment_failed",true) ||
                        DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_pop_image_failed",true);
            }

        }else{

            if(action == Status.DELIVERED){

                value = DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_photo_poc") ||
                        DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_comment");

            }else if(action == Status.UNDELIVERED){
                value = DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_comment") ||
                        DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_photo_poc");
            }

        }

       return value;
    }


    private static boolean showKycScreen(List<DeliveryProcessValue> deliveryProcessValues){

        // Any one of the type, number or photo settings being visible shows the KYC screen.
        return    DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_kyc_type")
                ||DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_kyc_number")
                ||DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_kyc_photo");

    }

    private static boolean showSignatureScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_recipient_signature");

    }


    private static boolean showRelationsScreen(List<DeliveryProcessValue> deliveryProcessValues){
            // Any one of the four recipient settings being visible shows the screen.
            return DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_address_type")  ||
                    DeliveryProcessUtility.isVisible( deliveryProcessValues, "success_recipient_relationship")||
                    DeliveryProcessUtility.isVisible( deliveryProcessValues, "success_recipient_name")
            || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_recipient_phone");

    }

    private static boolean showRunsheetScreen(List<DeliveryProcessValue> deliveryProcessValues,Status action){

        if(action == Status.DELIVERED){
            return DeliveryProcessUtility.isVisible( deliveryProcessValues,"success_drs_number");

        }else if(action == Status.UNDELIVERED){
            return DeliveryProcessUtility.isVisible( deliveryProcessValues,"failure_drs_number");
        }

        // Statuses other than DELIVERED and UNDELIVERED never show the runsheet screen.
        return false;
    }


    private static boolean showDeliveryBarcodeScanScreen(List<DeliveryProcessValue> deliveryProcessValues){
        return DeliveryProcessUtility.isVisible( deliveryProcessValues,"show_barcode_scanner");
    }


    private static boolean showPaymentScreen(boolean isCOD,boolean skipCODScreen){

        return isCOD && !skipCODScreen;

    }

    /**
     * This and the booking and pickup predicates below all return true and ignore their argument,
     * so those screens are always shown when the walk reaches them.
     */
    private static boolean showAddBookingScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;
    }

    private static boolean showListBookingConsignmentScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }

    private static boolean showAddBookingConsignmentScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }

    private static boolean showCompleteBookingScreenScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }



    private static boolean showPickupAddConsignmentScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }

    private static boolean showPickupFailureReasonsScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }

    private static boolean showPickupCompleteBusinessPickupScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }

    private static boolean showAddAdhocPickupScreen(List<DeliveryProcessValue> deliveryProcessValues){

        return true;

    }






}
