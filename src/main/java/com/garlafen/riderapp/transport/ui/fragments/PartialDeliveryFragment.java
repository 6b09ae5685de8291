/*
 * Shows the first consignment of the application's bulk array as a list of pieces with two footer
 * buttons, Delivered and Undelivered, and turns the rider's choice into statuses and a next
 * screen. onViewCreated builds the toolbar, header and piece list. When RiderUtils allows partial
 * delivery, a quantity adapter reports the selected total to setQty; otherwise a checkbox adapter
 * is given this fragment, and onItemCheckedEvent and onItemIncrementDecrement re-derive the
 * footer. Those three methods share the isPartialDelivery flag, which pickUpSuccess reads later. A
 * footer click refreshes the bulk array and the delivery process values, optionally checks a
 * geofence, then marks the task failed or successful and loads the screen StateMachine picks.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PieceSelectionAdapter;
import com.garlafen.riderapp.transport.adapters.TaskPiecesAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.ItemCheckedEvent;
import com.garlafen.riderapp.transport.events.ReplacementUpdateEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.GEO;
import com.garlafen.riderapp.transport.models.GeoFenceConfig;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PartialDeliveryReasonDialog;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.ThemeManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PartialDeliveryFragment extends RiderFragment {

    /**
     * Used as the log tag for the unregister message in onDestroyView.
     */
    private static final String TAG = "RetailSelectItemFrag";
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * First consignment of the bulk array, set in onViewCreated; toolbar title, reference number,
     * pickup-versus-delivery choices and reason clearing all read this object.
     */
    private Consignment consignment;
    /**
     * Built only in checkbox mode; the select-all checkbox listener calls it.
     */
    private TaskPiecesAdapter taskPiecesAdapter;
    /**
     * Built only in partial-delivery mode, so pickUpSuccess tells the two modes apart by checking
     * it for null.
     */
    private PieceSelectionAdapter mPieceSelectionAdapter;
    @BindView(R.id.tv_consignment_reference_number_partial)
    TextView tvConsignmentReferenceNumberPartial;
    @BindView(R.id.cb_main)
    AppCompatCheckBox cbMain;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;

    @BindView(R.id.tv_pieces)
    TextView tvPieces;

    @BindView(R.id.tv_qty_detail_val)
    TextView tvQtyRetailVal;

    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_undelivered)
    TextView tvFooterUnDelivered;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(R.id.rl_qty_delivered)
    RelativeLayout rlQtyDelivered;
    public static PartialDeliveryFragment newInstance() {
        return new PartialDeliveryFragment();
    }

    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;

    @BindView(R.id.ll_number_of_piece_row)
    LinearLayout llNumberOfPieceRow;
    @BindView(R.id.ll_old_header_row)
    LinearLayout llOldHeaderRow;

    @BindView(R.id.ll_qty_detail_row)
    LinearLayout llQtyDetailRow;

    @BindView(R.id.llItemDetails)
    LinearLayout llItemDetails;

    /**
     * Taken from the application in onViewCreated, then replaced in onClick by the result of
     * RiderUtils.setConsignmentsState before any status is written to it.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Reused for each debug message and emptied right after logging, so messages do not pile up.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Written by setQty, onItemCheckedEvent and onItemIncrementDecrement and read by pickUpSuccess
     * to decide between the reason dialog and a full success.
     */
    private boolean isPartialDelivery=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across activity recreation, so fields such as consignment and
            // isPartialDelivery survive while the views are rebound in onViewCreated.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The activity reference and the application are refreshed on each attach.
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // On an inflation error the failure is logged and null is returned, so the fragment
            // has no view.
            return inflater.inflate(R.layout.retail_fragment_select_piece, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            RiderUtils.removeLoader(activity);
            // Covers an attach where the context was not a RiderActivity, which leaves application
            // unset; this still relies on activity having been set.
            if (application == null) {
                application = (RiderApplication) activity.getApplication();
            }
            fragmentBulkArray = application.getBulkArray();
            // Only the first consignment drives this screen; an empty list throws here, the catch
            // below logs it, and the rest of the setup is skipped.
            consignment = fragmentBulkArray.getConsignments().get(0);
            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A null is_retained becomes false, so later reads of the flag get a value.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }

            // Order matters: setUpRecyclerView creates mPieceSelectionAdapter, which the
            // partial-delivery block below reads through setQty.
            initializeToolbar();
            setUpView(consignment);
            setUpRecyclerView(consignment);

            // Runs only when there is at least one piece; for three pieces the text becomes the
            // pieces_count string followed by ": 3".
            if (consignment.getPieces_detail() != null && !consignment.getPieces_detail().isEmpty()) {
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                tvPieces.setText(getString(R.string.pieces_count)+": "+consignment.getPieces_detail().size());
            }
            // In checkbox mode the main checkbox checks or clears every row through
            // taskPiecesAdapter.
            cbMain.setOnClickListener(view1 -> taskPiecesAdapter.setAllCheckBox(cbMain.isChecked()));

            // Only hides the delivered-quantity row; setUpRecyclerView may hide it too based on
            // is_partial_delivery, and neither place ever shows it.
            if(!consignment.isItem_partial_delivery()){
                rlQtyDelivered.setVisibility(View.GONE);
            }
            // Partial-delivery mode swaps the old header and piece rows for the quantity row, then
            // seeds the footer from the adapter's current total.
            if(RiderUtils.isAllowPartialDelivery(activity)){
                llTaskDetail.setVisibility(View.GONE);
                llNumberOfPieceRow.setVisibility(View.GONE);
                llOldHeaderRow.setVisibility(View.GONE);
                llQtyDetailRow.setVisibility(View.VISIBLE);
                tvConsignmentReferenceNumberPartial.setText(consignment.getReference_number());
                setQty(mPieceSelectionAdapter.getSumOfUpdatedQtyForAllPieces());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the selected total and picks the footer buttons by comparing it with the original
     * total. With pieces "2" and "3" (total 5): selecting 3 or 0 gives a partial delivery with
     * only Delivered; selecting 5 or more clears the stored reasons and shows both buttons.
     */
    private void setQty(int selectedQty) {
        tvQtyRetailVal.setText(String.valueOf(selectedQty));
        int totalQty = getTotalQty();
        isPartialDelivery=selectedQty==totalQty?false:true;
        if(totalQty > selectedQty){
            isPartialDelivery = true;
            tvFooterUnDelivered.setVisibility(View.GONE);
            tvFooterDelivered.setVisibility(View.VISIBLE);
        }else {
            // Reached only when selectedQty is at least totalQty, so a selection of 0 lands here
            // only when the original total is also 0.
            if(selectedQty==0){
                isPartialDelivery = false;
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
                tvFooterDelivered.setVisibility(View.GONE);
                consignment.setIs_partial_delivery(false);
            }else {
                // A full (or larger) selection is not partial, so any reason stored by an earlier
                // partial choice is cleared from the bulk array and the consignment.
                isPartialDelivery = false;
                fragmentBulkArray.setReason_id(null);
                fragmentBulkArray.setReason(null);
                consignment.setDelivery_failure_reason(null);
                consignment.setIs_partial_delivery(false);
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
                tvFooterDelivered.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The consignment whose piece lists this screen works on: the replacement order while a
     * replacement's pickup is not complete, else the consignment itself.
     */
    private Consignment pieceListsConsignment() {
        if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement") && !consignment.isReplacementPickupComplete()) {
            return consignment.getReplacement_order();
        }
        return consignment;
    }

    /**
     * Adds the original piece quantities from pieces_detail, not the edited status list.
     * Quantities "2", "3" and "4" give 9. A quantity that is not an integer string throws
     * NumberFormatException to the caller.
     */
    private int getTotalQty() {
        int totalQty = 0;
        for (PieceObject pieceObject : pieceListsConsignment().getPieces_detail()) {
            totalQty += Integer.parseInt(pieceObject.getQuantity());
        }
        return totalQty;
    }

    /**
     * Sets the footer labels from ThemeManager and the reference number, then shows only
     * Undelivered when every piece has quantity "0".
     */
    private void setUpView(final Consignment taskListData) throws ParseException {
        tvFooterDelivered.setText(ThemeManager.getTaskListSuccessBtn());
        tvFooterUnDelivered.setText(ThemeManager.getTaskListFailBtn());

        // A replacement whose pickup is not done shows the replacement order's reference;
        // otherwise the consignment's own, and the view is hidden when that is null or empty.
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase("replacement") && !taskListData.isReplacementPickupComplete()) {
            tvRefNumber.setText(taskListData.getReplacement_order().getReference_number());
        } else {
            if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
                tvRefNumber.setText(taskListData.getReference_number());
            } else {
                tvRefNumber.setVisibility(View.GONE);
            }
        }

        // When every piece has quantity "0", only Undelivered is shown.
        boolean showFailButton = consignment.getPieces_detail() != null && !consignment.getPieces_detail().isEmpty();
        // The flag starts true only for a non-empty list and is cleared at the first non-"0"
        // quantity: ["0","0"] keeps it true, ["0","2"] clears it. This reads the consignment's own
        // pieces even for a replacement.
        if (consignment.getPieces_detail() != null) {
            for (PieceObject pieceObject : consignment.getPieces_detail()) {
                if (!pieceObject.getQuantity().equals("0")) {
                    showFailButton = false;
                    break;
                }
            }
        }
        if (showFailButton) {
            tvFooterUnDelivered.setVisibility(View.VISIBLE);
            tvFooterDelivered.setVisibility(View.GONE);
        }

    }

    /**
     * Chooses the title: a replacement shows the pickup title until its pickup is complete and the
     * delivery title after; other consignments follow ConsigmentExtensionKt.isPickup.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = (LinearLayout) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement")) {
                if (!consignment.isReplacementPickupComplete()) {
                    tvToolbarLabel.setText(R.string.pickup_detail_title);
                } else {
                    tvToolbarLabel.setText(R.string.delivery_detail_title);
                }
            } else {
                if (ConsigmentExtensionKt.isPickup(consignment)) {
                    tvToolbarLabel.setText(R.string.pickup_detail_title);
                } else {
                    tvToolbarLabel.setText(R.string.delivery_detail_title);
                }
            }
            // The toolbar back control runs the same removal as the system back path.
            ivToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }


    }

    /**
     * Builds the initial piece status list and the adapter for the active mode. For a replacement
     * whose pickup is not complete, the work switches to the replacement order.
     */
    private void setUpRecyclerView(Consignment taskListData) {
        List<String> numberList = new ArrayList<>();
        List<String> description = new ArrayList<>();
        ArrayList<PieceObject> outQtyList = new ArrayList<>();
        // Computed before the switch to the replacement order, so the picked-up or delivered flag
        // follows the outer consignment.
        boolean isPickupConsignment = ConsigmentExtensionKt.isPickup(taskListData);
        boolean replacementConsignment = false;
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase("replacement") && !taskListData.isReplacementPickupComplete()) {
            replacementConsignment = true;
            taskListData = taskListData.getReplacement_order();
        }
        if(!taskListData.isIs_partial_delivery()){
            rlQtyDelivered.setVisibility(View.GONE);
        }

        // Builds parallel lists in piece order: row numbers "1".."n", descriptions, and one new
        // PieceObject per piece that copies the quantity and is flagged picked up or delivered.
        // Quantities "2","1","4" give numbers "1","2","3" and a status list 2, 1, 4 with every
        // piece selected at full quantity.
        if (taskListData.getPieces_detail() != null) {
            for (int i = 0; i < taskListData.getPieces_detail().size(); i++) {
                numberList.add(String.valueOf(i + 1));
                description.add(taskListData.getPieces_detail().get(i).getDescription());
                PieceObject pieceObject = new PieceObject();
                pieceObject.setQuantity(taskListData.getPieces_detail().get(i).getQuantity());
                if (isPickupConsignment) {
                    pieceObject.setPicked_up(true);
                } else {
                    pieceObject.setDelivered(true);
                }
                outQtyList.add(pieceObject);
            }
        }
        // The status list is stored back on the bulk array, where onItemCheckedEvent and
        // onItemIncrementDecrement later compare it index by index with pieces_detail.
        if (replacementConsignment) {
            fragmentBulkArray.getConsignments().get(0).getReplacement_order().setPiece_status_list(outQtyList);
            taskListData.setPiece_status_list(outQtyList);
        } else {
            fragmentBulkArray.getConsignments().get(0).setPiece_status_list(outQtyList);
        }


        // With exactly one piece, select-all adds nothing, so the main checkbox is hidden.
        if (numberList.size() == 1) {
            cbMain.setVisibility(View.GONE);
        }
        if (RiderUtils.isAllowPartialDelivery(activity)) {
            // Each quantity change in the adapter calls setQty with the new total; the callback
            // has to return a value, so it returns null.
            mPieceSelectionAdapter = new PieceSelectionAdapter(taskListData, selectedQty -> {
                setQty(selectedQty);
                return null;
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPieces.setLayoutManager(linearLayoutManager);
            rvPieces.setAdapter(mPieceSelectionAdapter);


        } else {
            // When the reference-image preference is on, the item detail header becomes INVISIBLE,
            // which keeps its space in the layout, and the adapter is told to show reference
            // images.
            boolean showRefImage = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_REF_IMAGE_FOR_QC", false);
            llItemDetails.setVisibility(showRefImage?View.INVISIBLE: View.VISIBLE);
            taskPiecesAdapter = new TaskPiecesAdapter(activity, numberList, description, taskListData, true, this, isPickupConsignment, showRefImage);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPieces.setLayoutManager(linearLayoutManager);
            // All rows are checked before the adapter is attached, matching the fully selected
            // status list built above.
            taskPiecesAdapter.setAllCheckBox(true);
            rvPieces.setAdapter(taskPiecesAdapter);


        }

    }


    /**
     * Handles both footer buttons. Shared setup runs first because both outcomes hand
     * activity.mDeliveryProcessValues to StateMachine.
     */
    @OnClick(value = {in.garlafen.riderapp.tms.R.id.tv_footer_delivered, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered})
    public void onClick(View view) {
        try {
            boolean allowGeofenceInTms = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_GEOFENCE_IN_TMS", false);
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Later status writes go to this refreshed bulk array, not to the one loaded in
            // onViewCreated.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), application.getBulkArray());
            //set Delivery Process values
            activity.createDeliveryProcessValues(
                    dbHelper.getDeliveryProcessValues(
                            consignment.getCustomer_id(),
                            consignment.getProduct_type_id(),
                            consignment.getService_type_id()
                    )
            );
            switch (view.getId()) {
                case in.garlafen.riderapp.tms.R.id.tv_footer_delivered:
                    // With the geofence preference off, the button acts at once without a location
                    // check.
                    if(allowGeofenceInTms){
                        checkGeoFenceBasedOnConfigForSuccess();
                    }else {
                        markTaskSuccess();
                    }
                    break;
                case in.garlafen.riderapp.tms.R.id.tv_footer_undelivered:
                    if(allowGeofenceInTms){
                        checkGeoFenceBasedOnConfigForFail();
                    }else {
                        markTaskFailed();
                    }
                    break;

            }
        } catch (Exception e) {
            // Errors here are only printed, so a failed click leaves the screen as it was.
            e.printStackTrace();
        }
    }

    /**
     * Picks the failure geofence rule by attempt count: null or "0" uses the undelivered rule, "1"
     * the first reattempt rule, anything above 1 the second. With no config at all the task is
     * failed at once.
     */
    private void checkGeoFenceBasedOnConfigForFail() {

        GeoFenceConfig geoFenceConfig = fragmentBulkArray.getConsignments().get(0).getGeoFenceConfig();
        if(geoFenceConfig!=null){
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            if(consignment.getAttempt_count()!=null) {
                if (consignment.getAttempt_count().equalsIgnoreCase("0")) {
                    checkGeoFenceForFail(geoFenceConfig.getUndelivered());
                } else if (consignment.getAttempt_count().equalsIgnoreCase("1")) {
                    checkGeoFenceForFail(geoFenceConfig.getReattempt1());
                } else {
                    // "3" selects the second reattempt rule and "-1" the undelivered rule; a
                    // non-numeric count throws, the exception reaches onClick's catch, and nothing
                    // is marked.
                    if(Integer.parseInt(consignment.getAttempt_count()) > 1){
                        checkGeoFenceForFail(geoFenceConfig.getReattempt2());
                    }else {
                        checkGeoFenceForFail(geoFenceConfig.getUndelivered());
                    }
                }
            }else {
                checkGeoFenceForFail(geoFenceConfig.getUndelivered());
            }
        }else {
            markTaskFailed();
        }
    }

    /**
     * A missing rule or a rule with geofencing off fails the task directly; otherwise the rider
     * must be inside the rule's distance or sees a toast and stays on this screen.
     */
    private void checkGeoFenceForFail(GEO failureRule) {
        if(failureRule==null){
            markTaskFailed();
        }else  {
            if(!failureRule.getGeofence()){
                markTaskFailed();
            }else {
                if(isCurrentLocationIsInGeofence(failureRule.getGeofenceDistance())) {
                    markTaskFailed();
                }else {
                    Toast.makeText(activity, getString(R.string.consignment_deliver_geofencing_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Success has a single path; both the geofenced and direct routes end in pickUpSuccess.
     */
    private void markTaskSuccess() {
        pickUpSuccess();
    }


    /**
     * Applies the delivered geofence rule: no config, no delivered rule or geofencing off marks
     * success directly; otherwise success needs the rider inside the rule's distance, else a toast
     * is shown.
     */
    private void checkGeoFenceBasedOnConfigForSuccess() {

        GeoFenceConfig geoFenceConfig = fragmentBulkArray.getConsignments().get(0).getGeoFenceConfig();
        if(geoFenceConfig!=null && geoFenceConfig.getDelivered()!=null){
            if(!geoFenceConfig.getDelivered().getGeofence()){
                markTaskSuccess();
            }else {
                if(isCurrentLocationIsInGeofence(geoFenceConfig.getDelivered().getGeofenceDistance())) {
                    pickUpSuccess();
                }else {
                    Toast.makeText(activity, getString(R.string.consignment_deliver_geofencing_error), Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            markTaskSuccess();
        }

    }

    /**
     * Marks the bulk array and its consignments as not picked up / attempted
     * and loads the next screen of the undelivered flow.
     */
    private void markTaskFailed() {
        // Clears the partial flag first so an undelivered result never carries a partial delivery.
        fragmentBulkArray.setPartialDelivery(false);
        try {
            //mark bulkArray status.
            if (ConsigmentExtensionKt.isPickup(consignment) && (consignment.getConsignment_type() == null || !consignment.getConsignment_type().equalsIgnoreCase("replacement"))) {
                fragmentBulkArray.setStatus("not_picked_up");
            } else {
                fragmentBulkArray.setStatus("attempted");
            }
            fragmentBulkArray.setIs_retained(false);

            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(i))) {
                    fragmentBulkArray.getConsignments().get(i).setStatus("not_picked_up");
                } else {
                    fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                }
            }
            application.setBulkArray(fragmentBulkArray);
            // Every submission gets a new random bulk id, so repeated attempts are not confused
            // with one another.
            String bulkId = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(bulkId);
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
            // Asks StateMachine for the undelivered screen that follows task details, with no cash
            // flag and with the pickup flag in the bundle.
            Screens nextTask = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, bundle);
            ScreenLoader.loadNextScreen(activity, nextTask);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        //event log
        Bundle data = new Bundle();
        data.putString("task_undelivered", "task undelivered");
        activity.eventLog("task_undelivered", data);
    }

    /**
     * Completes the replacement pickup, or asks for a partial delivery reason,
     * or marks the consignments delivered / picked up and loads the next screen.
     */
    private void pickUpSuccess() {
        try {
            // Reset here and set to true only on the partial path below.
            fragmentBulkArray.setPartialDelivery(false);
            // A replacement with its pickup still pending only marks the pickup complete, pops two
            // back-stack entries and posts ReplacementUpdateEvent; no statuses are written and no
            // screen is loaded here.
            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement") && !consignment.isReplacementPickupComplete()) {
                consignment.setReplacementPickupComplete(true);
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.popBackStack();
                fm.popBackStack();
                EventBus.getDefault().post(new ReplacementUpdateEvent());
            } else {
                if (mPieceSelectionAdapter != null) {
                    // In partial-delivery mode a total of 0 turns success into an undelivered
                    // result; the early return also skips the delivered event at the end.
                    boolean isQtyForAllPieceIsZero = mPieceSelectionAdapter.getSumOfUpdatedQtyForAllPieces() == 0;
                    if (isQtyForAllPieceIsZero) {
                        markTaskFailed();
                        return;
                    } else {
                        // The adapter's edited pieces replace the initial full-quantity status
                        // list on the first consignment.
                        fragmentBulkArray.getConsignments().get(0).setPiece_status_list(mPieceSelectionAdapter.getUpdatedPieceList());
                    }

                }

                // For a partial delivery the bulk array is flagged and a reason dialog opens;
                // statuses and the next screen are not set here.
                if (isPartialDelivery) {
                    fragmentBulkArray.setPartialDelivery(true);
                    PartialDeliveryReasonDialog.newInstance().show(getChildFragmentManager());
                } else {
                    //set status for bulkArray and then for its consignments.
                    if (ConsigmentExtensionKt.isPickup(consignment)) {
                        fragmentBulkArray.setStatus("pickup_completed");
                    } else {
                        fragmentBulkArray.setStatus("delivered");
                    }
                    for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                        if (ConsigmentExtensionKt.isPickup(consignment)) {
                            fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
                        } else {
                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                        }
                    }
                    application.setBulkArray(fragmentBulkArray);
                    // Whether any consignment carries cash is passed to StateMachine, which can
                    // steer the next screen.
                    boolean cashConsignmentsPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                    Bundle bundle = new Bundle();
                    // The skip-COD flag goes into the bundle only when it is true.
                    if (consignment.isHideCodScreen()) {
                        bundle.putBoolean("KEY_EXTRA_SKIP_COD_SCREEN", consignment.isHideCodScreen());
                    }

                    boolean isSkipOtpVerification = fragmentBulkArray.getConsignments().get(0).isSkipOtpVerification();
                    boolean showPickupOtpVerificationScreenFlag = RiderUtils.getSharedPrefs(activity)
                            .getBoolean("SHOW_PICKUP_VALIDATE_OTP_SCREEN", false);
                    // Deliveries, and pickups when the pickup OTP preference is on, keep the
                    // consignment's own skip-OTP setting; other pickups always skip OTP. A null
                    // task type throws and is logged by the catch.
                    if (fragmentBulkArray.getConsignments().get(0).getTaskType().equalsIgnoreCase("delivery") || showPickupOtpVerificationScreenFlag) {
                        bundle.putBoolean("KEY_EXTRA_SKIP_OTP_VERIFICATION", isSkipOtpVerification);
                    } else {
                        bundle.putBoolean("KEY_EXTRA_SKIP_OTP_VERIFICATION", true);
                    }

                    Screens nextTask = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, cashConsignmentsPresent, bundle);
                    String bulkId = UUID.randomUUID().toString();
                    // The new bulk id and the cleared from-reason flag are set before the next
                    // screen loads, so that screen sees them.
                    fragmentBulkArray.setBulk_id(bulkId);
                    fragmentBulkArray.setFromReasonScreen(false);
                    ScreenLoader.loadNextScreen(activity, nextTask);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        //event log
        Bundle data = new Bundle();
        data.putString("task_delivered", "task delivered");
        activity.eventLog("task_delivered", data);
    }


    /**
     * True only when the geofencing distance preference is not 0 and the consignment location has
     * both latitude and longitude.
     */
    private boolean isGeofencingRequired() {
        long gioFencingDistance = RiderUtils.getSharedPrefs(activity).getInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", 0);
        Location consignmentLocation = consignment.getLocation();
        //if either geofencing is turn off or consignmentlocation is null, return false
        //else return true.
        return gioFencingDistance != 0 && (consignmentLocation.getLat() != null && consignmentLocation.getLng() != null);
    }


    /**
     * Compares the rider's last cached location with the first consignment's location. With a 100
     * m fence, 99.5 m counts as inside and exactly 100 m does not. With no cached fix or no
     * coordinates it returns false, so a geofenced action is refused.
     */
    private boolean isCurrentLocationIsInGeofence(long geoFenceDistance) {
        boolean isCurrentLocationIsInGeofence = false, hasValidCachedLocation;
        //last cached location of the rider
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
        Location consignmentLocation = fragmentBulkArray.getConsignments().get(0).getLocation();
        if (cachedLocation != null && consignmentLocation != null && consignmentLocation.getLat() != null && consignmentLocation.getLng() != null) {
            hasValidCachedLocation = true;
        } else {
            hasValidCachedLocation = false;
        }

        if (hasValidCachedLocation) {
            // The provider name is left empty; only the coordinates feed the distance.
            android.location.Location location = new android.location.Location("");
            location.setLongitude(consignmentLocation.getLng());
            location.setLatitude(consignmentLocation.getLat());
            double distanceBetweenLocations = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), location);
            // A distance of -1 is treated as no result and counts as outside.
            if (distanceBetweenLocations != -1 && distanceBetweenLocations < geoFenceDistance) {
                isCurrentLocationIsInGeofence = true;
            }
        }
        return isCurrentLocationIsInGeofence;
    }


    /**
     * Re-derives the select-all state and the footer after a checkbox change, using the status
     * list and pieces_detail of pieceListsConsignment as parallel lists.
     */
    public void onItemCheckedEvent(ItemCheckedEvent event) {
        try {
            Consignment pieceLists = pieceListsConsignment();
            ArrayList<PieceObject> pieceObjectList = pieceLists.getPiece_status_list();
            ArrayList<PieceObject> pieceArrayList = pieceLists.getPieces_detail();
            int notPickedupCount = 0;
            // Counts unselected pieces: not picked up for a pickup, not delivered otherwise.
            for (PieceObject pieceObject : pieceObjectList) {
                if (ConsigmentExtensionKt.isPickup(consignment)) {
                    if (!pieceObject.isPicked_up()) {
                        notPickedupCount = notPickedupCount + 1;
                    }
                } else {
                    if (!pieceObject.isDelivered()) {
                        notPickedupCount = notPickedupCount + 1;
                    }
                }
            }
            // The main checkbox is checked only when nothing is unselected; an empty list also
            // leaves it checked.
            cbMain.setChecked(notPickedupCount == 0);
            if (notPickedupCount != pieceObjectList.size()) {

                //some pieces are selected: check whether this is a partial delivery

                for (int i = 0; i < pieceObjectList.size(); i++) {
                    PieceObject pieceObject = pieceObjectList.get(i);
                    if (ConsigmentExtensionKt.isPickup(consignment)) {
                        // The first unselected piece, or a selected piece below its original
                        // quantity, makes the delivery partial. Status 2 and 1 against originals 2
                        // and 3 is partial at the second piece.
                        if (!pieceObject.isPicked_up() || Integer.parseInt(pieceObject.getQuantity()) < Integer.parseInt(pieceArrayList.get(i).getQuantity())) {
                            isPartialDelivery = true;
                            break;
                        } else {
                            isPartialDelivery = false;

                        }
                    } else {
                        if (!pieceObject.isDelivered() || Integer.parseInt(pieceObject.getQuantity()) < Integer.parseInt(pieceArrayList.get(i).getQuantity())) {
                            isPartialDelivery = true;
                            break;
                        } else {
                            isPartialDelivery = false;

                        }
                    }
                }
                if (isPartialDelivery) {
                    tvFooterUnDelivered.setVisibility(View.GONE);
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                } else {
                    fragmentBulkArray.setReason_id(null);
                    fragmentBulkArray.setReason(null);
                    consignment.setDelivery_failure_reason(null);
                    consignment.setIs_partial_delivery(false);
                    tvFooterUnDelivered.setVisibility(View.VISIBLE);
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                }

            } else {
                // With nothing selected, only Undelivered is offered.
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
                tvFooterDelivered.setVisibility(View.GONE);

            }
            // Applied last, so for a type matching pickup_and_delivery_reverse that RiderUtils
            // does not treat as reverse, only Delivered is shown. A null consignment type throws
            // here, is logged, and leaves the footer as set above.
            if ((!RiderUtils.isConsignmentReverse(consignment, activity)) && consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.pickup_and_delivery_reverse))) {
                tvFooterUnDelivered.setVisibility(View.GONE);
                tvFooterDelivered.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Re-derives the footer after a quantity change, with the same partial test as
     * onItemCheckedEvent but no select-all update.
     */
    public void onItemIncrementDecrement() {
        try {
            // Like onItemCheckedEvent, this reads the replacement order's lists for a
            // replacement whose pickup is not complete.
            Consignment pieceLists = pieceListsConsignment();
            ArrayList<PieceObject> pieceObjectList = pieceLists.getPiece_status_list();
            ArrayList<PieceObject> pieceArrayList = pieceLists.getPieces_detail();
            for (int i = 0; i < pieceObjectList.size(); i++) {
                if (ConsigmentExtensionKt.isPickup(consignment)) {
                    if (Integer.parseInt(pieceObjectList.get(i).getQuantity()) < Integer.parseInt(pieceArrayList.get(i).getQuantity())
                            || !pieceObjectList.get(i).isPicked_up()) {
                        isPartialDelivery = true;
                        break;
                    } else {
                        isPartialDelivery= false;
                    }
                } else {
                    if (Integer.parseInt(pieceObjectList.get(i).getQuantity()) < Integer.parseInt(pieceArrayList.get(i).getQuantity())
                            || !pieceObjectList.get(i).isDelivered()) {
                        isPartialDelivery = true;
                        break;
                    } else {
                        isPartialDelivery = false;
                    }
                }
            }
            if (isPartialDelivery) {
                tvFooterUnDelivered.setVisibility(View.GONE);
                tvFooterDelivered.setVisibility(View.VISIBLE);
            } else {
                fragmentBulkArray.setReason_id(null);
                fragmentBulkArray.setReason(null);
                consignment.setDelivery_failure_reason(null);
                consignment.setIs_partial_delivery(false);
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
            }

            // One piece: "0" shows only Undelivered, a quantity string equal to the original shows
            // both, any other value shows only Delivered.
            if (pieceObjectList.size() == 1) {
                if (pieceObjectList.get(0).getQuantity().equals("0")) {
                    tvFooterDelivered.setVisibility(View.GONE);
                    tvFooterUnDelivered.setVisibility(View.VISIBLE);
                } else if (pieceObjectList.get(0).getQuantity().equals(pieceArrayList.get(0).getQuantity())) {
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                    tvFooterUnDelivered.setVisibility(View.VISIBLE);
                } else {
                    tvFooterDelivered.setVisibility(View.VISIBLE);
                    tvFooterUnDelivered.setVisibility(View.GONE);
                }
            }
            // Stays true only if every quantity is "0", and also for an empty list, which then
            // shows only Undelivered.
            boolean showFailButton = true;
            for (PieceObject pieceObject : pieceObjectList) {
                if (showFailButton && pieceObject.getQuantity().equals("0")) {
                    showFailButton = true;
                } else {
                    showFailButton = false;
                    break;
                }
            }
            if (showFailButton) {
                tvFooterDelivered.setVisibility(View.GONE);
                tvFooterUnDelivered.setVisibility(View.VISIBLE);
            }
            // Runs last, so the reverse pickup-and-delivery rule overrides all the footer choices
            // above.
            if ((!RiderUtils.isConsignmentReverse(consignment, activity)) && consignment.getConsignment_type().equalsIgnoreCase(getString(R.string.pickup_and_delivery_reverse))) {
                tvFooterUnDelivered.setVisibility(View.GONE);
                tvFooterDelivered.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onDestroyView() {
        try {
            // Views are unbound before the fragment's view goes away.
            if (unbinder != null) unbinder.unbind();
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }


    @Override
    public String onBackPressed() {
        // Only a visible fragment handles back itself; otherwise the parent class decides.
        if (isVisible()) {
            // Backing out of a self-added consignment turns its COD flag off.
            if (fragmentBulkArray != null && consignment.getSelfAdded()) {
                consignment.setIs_cod(false);
            }
            // Removes this fragment and returns its tag string to the caller.
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_retail_select_item_tag);
        }
        return super.onBackPressed();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen as "Task Detail" to the activity.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", "RetailSelectItemFragment");
    }

}
