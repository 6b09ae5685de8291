/*
 * Shows the detail screen for the first consignment in the application's shared bulk array, and
 * runs the rider's check-in and the delivered or undelivered choice for it. onViewCreated reads
 * the bulk array from the application and fills the header, address, COD, pieces and document
 * sections through setUpView and the setup helpers. It then picks the footer controls from the
 * trip-started flag and the stored arrival time. Check-in writes an arrival time and coordinates
 * into the consignment and saves it to the application and the database; when the consignment's
 * isJob() is true, it also posts a check-in call whose result comes back over EventBus. The footer
 * actions set a status on every consignment in the bulk array, give the array a new bulk id, and
 * let StateMachine and ScreenLoader choose the next screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DeliveryStatusListAdapter;
import com.garlafen.riderapp.transport.adapters.DeliveryTableModel;
import com.garlafen.riderapp.transport.adapters.DocumentListAdapter;
import com.garlafen.riderapp.transport.adapters.TaskPiecesAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.DeliveryDetailsChangedEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TripStartedEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.GEO;
import com.garlafen.riderapp.transport.models.GeoFenceConfig;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.models.TripTaskCheckinPostModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.LogCallDialog;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.ContextExtensionsKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.ThemeManager;
import com.garlafen.riderapp.transport.viewmodels.LogCallViewModel;
import com.garlafen.riderapp.transport.viewmodels.LogCallViewModelFactory;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RetailTaskDetailFragment extends RiderFragment {

    /**
     * Log tag; the only user is the unregister log in onDestroyView.
     */
    private static final String TAG = "PendingTaskDetailFrag";
    /**
     * Bound through the R class of the tms package rather than this module's R, like btn_cancel
     * and the two footer labels. initializeToolbar looks up the label, back and refresh views
     * inside it.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;
    @BindView(R.id.tv_consignment_name)
    TextView tvConsignmentName;
    @BindView(R.id.iv_consignment_ref_number)
    ImageView ivRefNumber;
    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;

    @BindView(R.id.tv_task_type)
    TextView tvTaskType;

    @BindView(R.id.tvServiceType)
    MaterialTextView tvServiceId;

    @BindView(R.id.tvScheduledAt)
    MaterialTextView tvScheduledAt;

    @BindView(R.id.ll_consignment_ref_parent)
    LinearLayout llConsignmentRefParent;

    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;
    @BindView(R.id.tv_rescheduled_tag)
    TextView tvRescheduledTag;
    @BindView(R.id.ll_time_slot_parent)
    LinearLayout llTimeSlotParent;
    @BindView(R.id.ll_cod_parent)
    LinearLayout llCodParent;
    @BindView(R.id.tv_cod)
    TextView tvCod;
    @BindView(R.id.ll_document_link)
    LinearLayout llDocumentLink;
    @BindView(R.id.tv_Document_link)
    TextView tvDocumentLink;
    @BindView(R.id.ll_job_eta)
    LinearLayout llJobETA;
    @BindView(R.id.tv_job_eta)
    TextView tvJobETA;
    @BindView(R.id.btnViewRefImage)
    TextView btnViewRefImage;
    @BindView(R.id.tv_download_invoice)
    TextView tvDownloadInvoice;


    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;

    @BindView(R.id.tv_attempt_count)
    TextView tvAttemptCount;

    @BindView(R.id.ll_attempt_count_parent)
    LinearLayout llAttemptCountParent;

    @BindView(R.id.tv_pieces)
    TextView tvPieces;

    @BindView(R.id.ll_pieces)
    LinearLayout llPieces;

    @BindView(R.id.rv_pieces)
    RecyclerView rvPieces;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ll_phone_parent)
    LinearLayout llPhoneParent;

    @BindView(R.id.tv_type_of_delivery)
    TextView tvTypeOfDelivery;

    @BindView(R.id.delivery_detail_accordion_content)
    LinearLayout llDeliveryDetailAccordionContent;
    @BindView(R.id.delivery_detail_accordion_title)
    LinearLayout llDeliveryDetailAccordionTitle;

    @BindView(R.id.delivered_items_list)
    RecyclerView deliveredItemsList;

    @BindView(R.id.delivered_accordion_icon)
    ImageView ivDeliveredAccordionIcon;

    @BindView(R.id.undelivery_detail_accordion_content)
    LinearLayout llUnDeliveryDetailAccordionContent;

    @BindView(R.id.undelivered_accordion_icon)
    ImageView ivUnDeliveredAccordionIcon;

    @BindView(R.id.undelivered_items_list)
    RecyclerView undeliveredItemsList;

    @BindView(R.id.undelivery_detail_accordion_title)
    LinearLayout llUnDeliveryDetailAccordionTitle;

    @BindView(R.id.delivery_status_tag)
    TextView tvDeliveryStatusTag;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.ll_address)
    LinearLayout llAddressParent;

    @BindView(R.id.tv_navigate_action)
    TextView tvNavigate;


    @BindView(R.id.btn_next)
    Button btNext;
    @BindView(R.id.btn_check_in)
    Button btCheckIn;

    @BindView(R.id.tv_log_call)
    TextView btCallLog;

    @BindView(in.garlafen.riderapp.tms.R.id.btn_cancel)
    Button btCancel;

    @BindView(R.id.ll_document_link_list)
    LinearLayout llDocumentLinkList;
    @BindView(R.id.rv_document_links)
    RecyclerView rvDocumentLinks;
    @BindView(R.id.tv_checkdIn)
    TextView tvCheckedIn;

    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;

    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;

    @BindView(R.id.dummy)
    View dummy;


    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_delivered)
    TextView tvFooterDelivered;

    /**
     * Taken from the application in onViewCreated and replaced in onClick by the result of
     * RiderUtils.setConsignmentsState. Nearly every method reads consignment index 0, so the list
     * must hold at least one entry; an empty list throws at get(0), and onViewCreated's catch then
     * skips the rest of the setup.
     */
    private BulkArray fragmentBulkArray;
    private RiderApplication application;
    private Unbinder unbinder;

    private RiderActivity activity;
    /**
     * Request code for the CALL_PHONE request in checkCallPermission; onRequestPermissionsResult
     * passes every other code to super.
     */
    private final static int REQUEST_CALL = 1100;
    private String maxTime, currentTime;
    private TaskPiecesAdapter taskPiecesAdapter;
    private boolean proceed = false;
    /**
     * Filled in onViewCreated with each consignment's service type id, one entry per consignment
     * in list order.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * Reused for the debug log in onViewCreated and reset to length zero after each use, so
     * entries don't pile up across view recreations of the retained instance.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Stays null until setUpView sees a location, then holds the phone and the alternate phone, at
     * most two numbers. call() picks direct dial or a chooser from its size.
     */
    private List<String> phoneNumberList = null;

    private DeliveryStatusListAdapter undeliveredStatusListAdapter;
    private DeliveryStatusListAdapter deliveryStatusListAdapter;
    /**
     * Row 0 of both lists is always a header row, so a size of 1 means no data rows.
     */
    private ArrayList<DeliveryTableModel> deliveredItemList;
    private ArrayList<DeliveryTableModel> unDeliveredItemList;
    /**
     * The toolbar's refresh icon, turned into the call button by initializeToolbar. setUpView
     * shows or hides it by whether a phone number exists, so initializeToolbar must assign it
     * before setUpView runs.
     */
    private ImageView ivRefreshView;
    private LogCallViewModel viewModel;
    private boolean isActiveConsignment = true;

    /**
     * Creates the fragment with no arguments; all data comes from the application's bulk array,
     * not from a bundle.
     */
    public static RetailTaskDetailFragment newInstance() {
        return new RetailTaskDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The instance survives configuration changes. That is why onAttach refreshes the
            // activity on every attach and onCreateView guards the EventBus registration.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The activity and the application are refreshed on every attach, so a retained
                // instance follows the new activity.
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // EventBus throws if the same subscriber registers twice, and a retained instance
            // passes through here again for each new view. The check keeps that exception out of
            // the catch below, which would return a null view.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            return inflater.inflate(R.layout.retail_fragment_task_details, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Reached only when registration or inflation threw. With a null view, the fragment
        // framework does not call onViewCreated.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // A check-in OTP dialog that the system recreated, after a rotation or a restore, gets
            // its listener back here.
            OTPVerifyDialogFragment otpVerifyDialogFragment = (OTPVerifyDialogFragment) getParentFragmentManager().findFragmentByTag(OTPVerifyDialogFragment.TAG);
            if (otpVerifyDialogFragment != null)
                otpVerifyDialogFragment.setOtpSuccessListener(otpSuccessListener);
            RiderUtils.removeLoader(activity);

            // onAttach normally sets the application; this fallback reads it from the activity
            // when it was not set.
            if (application == null)
                application = (RiderApplication) activity.getApplication();
            fragmentBulkArray = application.getBulkArray();

            serviceTypeList = new ArrayList<>();
            // The view model is scoped to this fragment through ViewModelProvider; logCall posts
            // through it and observes its LiveData.
            viewModel = new ViewModelProvider(this, new LogCallViewModelFactory(RiderApplication.getInstance())).get(LogCallViewModel.class);


            for (Consignment c : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(c.getService_type_id());
            }

            // taskData and taskListData are both read from index 0 of the same list. Later steps
            // in this method use one or the other.
            final Consignment taskData = fragmentBulkArray.getConsignments().get(0);
            boolean isJob = ConsigmentExtensionKt.isJob(taskData);

            Consignment taskListData = fragmentBulkArray.getConsignments().get(0);

            // The reference-image button needs both a URL and the
            // SHARED_PREF_SHOW_REF_IMAGE_FOR_QC flag, which defaults to false, so with no
            // preference stored it stays hidden.
            boolean shouldShowRef = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_REF_IMAGE_FOR_QC", false);
            btnViewRefImage.setVisibility((taskListData.getReference_image_url() != null && shouldShowRef) ? View.VISIBLE : View.GONE);

            tvDownloadInvoice.setVisibility((taskListData.getInvoice_link() != null) ? View.VISIBLE : View.GONE);

            logStringBuilder.append("consignment is: ").append(taskData.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A missing retained flag is set to false on the consignment itself, so the object
            // later stored and serialized carries a definite value.
            if (taskData.getIs_retained() == null) {
                taskData.setIs_retained(false);
            }

            // Must run before setUpView: setUpView changes the visibility of ivRefreshView, which
            // this call looks up. In the reverse order, that line would throw a
            // NullPointerException and the catch would skip the rest of the setup.
            initializeToolbar();


            setUpView(taskData);
            setUpView(taskListData);

            // The pieces list and the document list are both built from the same first
            // consignment.
            setUpRecyclerView(taskListData);
            setUpDocumentLinkList(taskListData);

            if (ConsigmentExtensionKt.showLinkedJobETADetail(taskData)) {
                llJobETA.setVisibility(View.VISIBLE);
                ConsigmentExtensionKt.setETAGeneratedHTMLString(taskData, tvJobETA);
            } else llJobETA.setVisibility(View.GONE);

            if (RiderUtils.isEnableTaskAddressTag(RiderApplication.context)) {
                setTypeOfDeliveryTag(taskData.getTypeOfDelivery());
            }

            SharedPreferences preferences = RiderUtils.getSharedPrefs(RiderApplication.context);
            // Defaults to false. When the trip has not started, the check-in button keeps its
            // layout state here; onTripStartedEvent enables it later.
            boolean tripStarted = preferences.getBoolean("is_trip_started", false);

            // A non-job consignment always gets an active button. A job gets one only when
            // isActiveDefaultFalse holds; otherwise the rider sees the inactive-task toast and the
            // button is disabled.
            if (tripStarted) {
                if (!isJob) {
                    setCheckInBtnActive();
                } else if (ConsigmentExtensionKt.isActiveDefaultFalse(taskData)) {
                    setCheckInBtnActive();
                } else {
                    String message = getString(R.string.in_active_task_msg);
                    RiderUtils.showToast(activity, message);
                    setCheckInBtnInActive();
                }
            }

            // For a replacement whose pickup is not complete, the arrival time of the replacement
            // order counts; otherwise the consignment's own time counts. A non-null value that
            // parses to a nonzero long means already checked in. For example, "0" leaves the
            // check-in button in place, and "12345" shows Checked In. A non-numeric value throws
            // NumberFormatException, and the outer catch skips the rest of the setup.
            boolean checkIn = ((taskData.getConsignment_type() != null && taskData.getConsignment_type().equalsIgnoreCase("replacement")
                    && !taskData.isReplacementPickupComplete()) ? (taskData.getReplacement_order().getArrival_time() != null && Long.parseLong(taskData.getReplacement_order().getArrival_time()) != 0) : (taskData.getArrival_time() != null && Long.parseLong(taskData.getArrival_time()) != 0));
            if (checkIn) {
                btCheckIn.setVisibility(View.GONE);
                tvCheckedIn.setVisibility(View.VISIBLE);
                // Jobs and consignments without pieces go straight to the delivered or undelivered
                // footer. Others get Next, which leads to item selection. When check-in OTP is
                // allowed, cancel is shown too, clickable only once the trip has started.
                if (isJob || taskData.getPieces_detail() == null || taskData.getPieces_detail().isEmpty()) {
                    dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                } else {
                    btNext.setVisibility(View.VISIBLE);
                    if (RiderUtils.isCheckinOtpAllowed()) {
                        dummy.setVisibility(View.VISIBLE);
                        btCancel.setVisibility(View.VISIBLE);
                        btCancel.setClickable(RiderUtils.isTripStarted());
                    }
                }
            }


            // Every non-job shows the pieces section, and a job shows it only when it has pieces.
            // A non-job with null pieces_detail still shows it, with "Pieces: 0" and an empty
            // status list.
            if (!isJob || (taskData.getPieces_detail() != null && !taskData.getPieces_detail().isEmpty())) {
                llPieces.setVisibility(View.VISIBLE);
                llTaskDetail.setVisibility(View.VISIBLE);
                rvPieces.setVisibility(View.VISIBLE);
                // Builds one PieceObject per piece, marked picked up for pickups and delivered
                // otherwise. For example, a delivery with 3 pieces gets three objects, each with
                // delivered set to true. The list is stored on consignment 0 as its piece status
                // list.
                int pieceCount = taskData.getPieces_detail() != null ? taskData.getPieces_detail().size() : 0;
                tvPieces.setText(getString(R.string.pieces_count) + ": " + pieceCount);
                ArrayList<PieceObject> objectArrayList = new ArrayList<>();
                for (int i = 0; i < pieceCount; i++) {
                    PieceObject pieceObject = new PieceObject();
                    if (ConsigmentExtensionKt.isPickup(taskData)) {
                        pieceObject.setPicked_up(true);
                    } else {
                        pieceObject.setDelivered(true);
                    }
                    objectArrayList.add(pieceObject);
                }

                fragmentBulkArray.getConsignments().get(0).setPiece_status_list(objectArrayList);

            }

            // A HEAD request checks that the document link answers. Only HTTP 200 shows the row
            // and wires the click to open the link with ACTION_VIEW. Any other code, or a network
            // error, hides the row.
            if (taskData.getDocumentLink() != null) {
                AndroidNetworking.head(taskData.getDocumentLink())
                        .build()
                        .getAsOkHttpResponse(new OkHttpResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    llDocumentLink.setVisibility(View.VISIBLE);
                                    tvDocumentLink.setOnClickListener(v -> {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(taskData.getDocumentLink()));
                                        startActivity(i);
                                    });
                                } else {
                                    llDocumentLink.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                anError.printStackTrace();
                                llDocumentLink.setVisibility(View.GONE);
                            }
                        });

            } else {
                llDocumentLink.setVisibility(View.GONE);
            }

            boolean isJobTask = ConsigmentExtensionKt.isJob(taskData);
            boolean isPartialDelivery = taskData.isIs_partial_delivery();

            // The status tag is set only for jobs that are not deliveries. A partial delivery gets
            // the red "Partially Delivered" style; otherwise the status "delivered" gets the green
            // style. Any other status leaves the tag as the layout defines it.
            if (isJobTask && !ConsigmentExtensionKt.isDelivery(taskData)) {
                if (isPartialDelivery) {
                    tvDeliveryStatusTag.setText("Partially Delivered");
                    tvDeliveryStatusTag.setTextColor(RiderApplication.context.getResources().getColor(R.color.red));
                    tvDeliveryStatusTag.setBackground(RiderApplication.context.getResources().getDrawable(R.drawable.partial_delivery_label_background_with_border));
                } else {
                    if (taskData.getConsignmentStatus().equals("delivered")) {
                        tvDeliveryStatusTag.setText("Delivered");
                        tvDeliveryStatusTag.setTextColor(RiderApplication.context.getResources().getColor(R.color.green_boundary));
                        tvDeliveryStatusTag.setBackground(RiderApplication.context.getResources().getDrawable(R.drawable.delivered_label_background_with_border));
                    }
                }
            }

            // This runs after the pieces block, so a job with pieces ends with llTaskDetail and
            // rvPieces hidden again, while llPieces keeps the visibility set above.
            if (isJobTask) {
                setupDeliveryDetailAccordion(taskData);
                llTaskDetail.setVisibility(View.GONE);
                rvPieces.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }



    /**
     * Both tables come from the same pieces_detail list. A piece whose delivered quantity is "0"
     * goes to the undelivered table; every other piece goes to the delivered one.
     */
    private void setupDeliveryDetailAccordion(Consignment taskData) {
        setupDeliveredRecyclerView(taskData);
        setupUnDeliveredRecyclerView(taskData);
    }

    /**
     * true turns the icon to 270 degrees and false turns it back to 0. The accordion handlers pass
     * true when they collapse a section and false when they expand it.
     */
    private void handleImageViewRotation(ImageView imageView, Boolean isUnDeliveryDetailOpen) {
        if (isUnDeliveryDetailOpen) {
            imageView.setRotation(270);
        } else {
            imageView.setRotation(0);
        }
    }

    /**
     * After the header, adds one row per piece with a nonzero delivered quantity, numbered from 1
     * over the included pieces only, with quantity shown as delivered/total. For example, pieces
     * delivering 2 of 5, 0 of 3 and 1 of 1 give rows "1 … 2/5" and "2 … 1/1"; the middle piece
     * becomes serial 1 in the undelivered table.
     */
    private void setupDeliveredRecyclerView(Consignment taskData) {
        deliveredItemList = new ArrayList<>();
        DeliveryTableModel deliveryHeader = new DeliveryTableModel(getString(R.string.serial_no), "CN Number", "Qty Delivered");
        deliveredItemList.add(deliveryHeader);

        int uniqueIndex = 0;
        // A null pieces_detail is replaced by an empty list, which leaves only the header row.
        for (PieceObject model : taskData.getPieces_detail() != null ? taskData.getPieces_detail() : new ArrayList<PieceObject>()) {
            String actualQuantityOfPiece = model.getQuantity_delivered();
            if (actualQuantityOfPiece.equalsIgnoreCase("0")) {
                continue;
            }
            String quantityDeliveredForPiece = String.format("%s/%s", model.getQuantity_delivered(), model.getQuantity());
            DeliveryTableModel details = new DeliveryTableModel((++uniqueIndex) + "", model.getReference_number(), quantityDeliveredForPiece);
            deliveredItemList.add(details);
        }

        // A size of at most 1 means only the header exists, so both the title and the content are
        // hidden and the section cannot be opened.
        if (deliveredItemList.size() <= 1) {
            llDeliveryDetailAccordionTitle.setVisibility(View.GONE);
            llDeliveryDetailAccordionContent.setVisibility(View.GONE);

        } else {
            llDeliveryDetailAccordionTitle.setVisibility(View.VISIBLE);
        }

        // Toggles between VISIBLE and GONE. A content view that is INVISIBLE matches neither
        // branch and does not react to the tap.
        llDeliveryDetailAccordionTitle.setOnClickListener(view -> {
            int visibility = llDeliveryDetailAccordionContent.getVisibility();
            if (visibility == View.VISIBLE) {
                handleImageViewRotation(ivDeliveredAccordionIcon, true);
                llDeliveryDetailAccordionContent.setVisibility(View.GONE);
            } else if (visibility == View.GONE) {
                llDeliveryDetailAccordionContent.setVisibility(View.VISIBLE);
                handleImageViewRotation(ivDeliveredAccordionIcon, false);
            }
        });

        deliveryStatusListAdapter = new DeliveryStatusListAdapter(getContext(), deliveredItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deliveredItemsList.setLayoutManager(layoutManager);
        deliveredItemsList.setAdapter(deliveryStatusListAdapter);
    }

    /**
     * Same structure as the delivered table, but only pieces with a delivered quantity of exactly
     * "0" are listed, and the third column stays empty.
     */
    private void setupUnDeliveredRecyclerView(Consignment taskData) {
        unDeliveredItemList = new ArrayList<>();
        DeliveryTableModel deliveryHeader = new DeliveryTableModel(getString(R.string.serial_no), "CN Number", "");
        unDeliveredItemList.add(deliveryHeader);

        int uniqueIndex = 0;
        for (PieceObject model : taskData.getPieces_detail() != null ? taskData.getPieces_detail() : new ArrayList<PieceObject>()) {
            String actualQuantityOfPiece = model.getQuantity_delivered();
            if (actualQuantityOfPiece.equalsIgnoreCase("0")) {
                DeliveryTableModel details = new DeliveryTableModel((++uniqueIndex) + "", model.getReference_number(), "");
                unDeliveredItemList.add(details);
            }
        }

        if (unDeliveredItemList.size() <= 1) {
            llUnDeliveryDetailAccordionTitle.setVisibility(View.GONE);
            llUnDeliveryDetailAccordionContent.setVisibility(View.GONE);

        } else {
            llUnDeliveryDetailAccordionTitle.setVisibility(View.VISIBLE);
        }

        llUnDeliveryDetailAccordionTitle.setOnClickListener(view -> {
            int visibility = llUnDeliveryDetailAccordionContent.getVisibility();
            if (visibility == View.VISIBLE) {
                handleImageViewRotation(ivUnDeliveredAccordionIcon, true);
                llUnDeliveryDetailAccordionContent.setVisibility(View.GONE);
            } else if (visibility == View.GONE) {
                handleImageViewRotation(ivUnDeliveredAccordionIcon, false);
                llUnDeliveryDetailAccordionContent.setVisibility(View.VISIBLE);
            }
        });

        undeliveredStatusListAdapter = new DeliveryStatusListAdapter(getContext(), unDeliveredItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        undeliveredItemsList.setLayoutManager(layoutManager);
        undeliveredItemsList.setAdapter(undeliveredStatusListAdapter);
    }

    /**
     * Gives the check-in button the ripple background and turns it on; onTripStartedEvent applies
     * the same three settings.
     */
    private void setCheckInBtnActive() {
        Drawable drawable = getResources().getDrawable(R.drawable.ripple);
        btCheckIn.setBackground(drawable);
        btCheckIn.setEnabled(true);
        btCheckIn.setClickable(true);

    }

    /**
     * A color resource loaded through getDrawable becomes a solid colour drawable, used here as
     * the greyed-out background of the disabled button.
     */
    private void setCheckInBtnInActive() {
        Drawable drawable = getResources().getDrawable(R.color.TextTertiaryDark);
        btCheckIn.setBackground(drawable);
        btCheckIn.setEnabled(false);
        btCheckIn.setClickable(false);
    }


    /**
     * The section shows only for a non-null, non-empty document list. The adapter is attached in
     * every case, and any exception while building it is only printed.
     */
    private void setUpDocumentLinkList(Consignment taskListData) {
        List<String> docList = taskListData.getDocumentList();
        if (docList != null) {
            llDocumentLinkList.setVisibility((taskListData.getDocumentList().size() > 0) ? View.VISIBLE : View.GONE);
            rvDocumentLinks.setVisibility((taskListData.getDocumentList().size() > 0) ? View.VISIBLE : View.GONE);
        } else {
            llDocumentLinkList.setVisibility(View.GONE);
            rvDocumentLinks.setVisibility(View.GONE);
        }

        try {
            DocumentListAdapter documentListAdapter = new DocumentListAdapter(activity, taskListData.getDocumentList());
            rvDocumentLinks.setAdapter(documentListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Compares case-insensitively against the two known delivery types. A null type or any other
     * value hides the tag.
     */
    private void setTypeOfDeliveryTag(String deliveryType) {
        if (deliveryType == null) {
            tvTypeOfDelivery.setVisibility(View.GONE);
        } else if (deliveryType.equalsIgnoreCase("HOME_DELIVERY")) {
            tvTypeOfDelivery.setText(R.string.home_address_type_of_delivery);
            tvTypeOfDelivery.setBackgroundColor(ContextExtensionsKt.getColor(RiderApplication.context, R.color.green_boundary));
            tvTypeOfDelivery.setVisibility(View.VISIBLE);
        } else if (deliveryType.equalsIgnoreCase("OFFICE_DELIVERY")) {
            tvTypeOfDelivery.setText(R.string.office_address_type_of_delivery);
            tvTypeOfDelivery.setBackgroundColor(ContextExtensionsKt.getColor(RiderApplication.context, R.color.purple_address_type_tag));
            tvTypeOfDelivery.setVisibility(View.VISIBLE);
        } else {
            tvTypeOfDelivery.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header, time slot, address, COD, attempts and phone sections. onViewCreated runs
     * it, and so does each DeliveryDetailsChangedEvent. Several branches only ever set views to
     * VISIBLE, so a later run keeps rows that an earlier run showed.
     */
    private void setUpView(final Consignment taskListData) throws ParseException {

        // Footer labels come from ThemeManager rather than fixed strings.
        tvFooterDelivered.setText(ThemeManager.getTaskListSuccessBtn());
        tvFooterUndelivered.setText(ThemeManager.getTaskListFailBtn());



        // For a replacement whose pickup is not complete, both labels show the replacement order's
        // reference. Otherwise a non-empty own reference is shown; with none, only tvRefNumber is
        // hidden.
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase("replacement") && !taskListData.isReplacementPickupComplete()) {

            tvRefNumber.setText(taskListData.getReplacement_order().getReference_number());
            tvConsignmentName.setText(taskListData.getReplacement_order().getReference_number());
        } else if (taskListData.getReference_number() != null && !taskListData.getReference_number().isEmpty()) {
            tvRefNumber.setText(taskListData.getReference_number());
            tvConsignmentName.setText(taskListData.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }


        if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().isEmpty()) {
            tvServiceId.setVisibility(View.VISIBLE);
            tvServiceId.setText(taskListData.getService_type_id());

        }
        if (taskListData.getScheduledAt() != null && !taskListData.getScheduledAt().isEmpty()) {
            tvScheduledAt.setVisibility(View.VISIBLE);
            tvScheduledAt.setText(taskListData.getScheduledAt());
        }

        // Repeats the cancel-button setup from onViewCreated. The button is clickable only when
        // RiderUtils reports the trip as started.
        if (RiderUtils.isCheckinOtpAllowed()) {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setClickable(RiderUtils.isTripStarted());
            dummy.setVisibility(View.VISIBLE);
        }

        // The task type label is overwritten step by step: pickup, then an unfinished replacement,
        // then a job. A job's jobName is the final text whenever it applies.
        if (ConsigmentExtensionKt.isPickup(taskListData)) {
            tvTaskType.setText(activity.getResources().getString(R.string.fragment_add_pickup_consignment_title));
        }

        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase("replacement") && !taskListData.isReplacementPickupComplete()) {
            tvTaskType.setText(getString(R.string.tab_text2));
        }

        if (ConsigmentExtensionKt.isJob(taskListData)) {
            tvTaskType.setText(ConsigmentExtensionKt.jobName(taskListData));
        }

        if (taskListData.getTask_priority() != null && taskListData.getTask_priority().equalsIgnoreCase("priority")) {
            ivRefNumber.setImageResource(R.drawable.ic_important);
            llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
        }


        // A null or empty slot hides the icon and text with INVISIBLE, which keeps their space.
        // Otherwise the value is lowercased and trimmed; for example, " SLOT2 " becomes "slot2"
        // and shows "After 2:00 PM". A value other than the three cases shows the row with the
        // icon and text left unset.
        if (taskListData.getDelivery_time_slot() == null || taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            ivTimeSlot.setVisibility(View.INVISIBLE);
            tvTimeSlot.setVisibility(View.INVISIBLE);
        } else {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            String timeSlot = taskListData.getDelivery_time_slot().toLowerCase().trim();
            switch (timeSlot) {
                case "slot1":
                    tvTimeSlot.setText("Before 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_day);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;
                case "slot2":
                    tvTimeSlot.setText("After 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_eve);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;
                case "not_today":
                    ivTimeSlot.setImageResource(R.drawable.ic_rescheduled_otherday);
                    tvTimeSlot.setTextColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    tvTimeSlot.setText("Not Today");
                    tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    break;
            }
        }

        // Rescheduled consignments always show the row and the tag, even when the time-slot branch
        // above made the slot INVISIBLE.
        if (taskListData.getIs_rescheduled()) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Rescheduled");
        } else {
            tvRescheduledTag.setVisibility(View.GONE);
        }

        // Runs last, so for a missed slot its text and colour replace the "Rescheduled" label set
        // just above.
        if (RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot())) {
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Slot Missed");
            tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }

        // The address parts default to the empty string, so the join below can test each part for
        // emptiness.
        Location location = null;
        String addressLine1 = "";
        String addressLine2 = "";
        String pincode = "";

        if (taskListData.getLocation() != null) {
            location = taskListData.getLocation();
            if (location.getAddress_line_1() != null && (!location.getAddress_line_1().equalsIgnoreCase(""))) {
                addressLine1 = location.getAddress_line_1();
            }

            if (location.getAddress_line_2() != null && (!location.getAddress_line_2().equalsIgnoreCase(""))) {
                addressLine2 = location.getAddress_line_2();
            }

            if (location.getPincode() != null && (!location.getPincode().equalsIgnoreCase(""))) {
                pincode = location.getPincode();
            }

            // The navigate handler captures this location; a consignment without a location keeps
            // whatever handler it had before.
            final Location finalLocation = location;
            tvNavigate.setOnClickListener(view -> onMapClick(finalLocation));
            // The list is rebuilt on each run of setUpView, so a re-run after an event does not
            // add the same numbers twice.
            phoneNumberList = new ArrayList<>();

            // A missing main phone hides the call icon, but an alternate phone turns it back on.
            // With both present, the list holds two entries and call() opens a chooser.
            if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getPhone());
            } else {
                ivRefreshView.setVisibility(View.GONE);
            }

            if (taskListData.getLocation().getAlternate_phone() != null && !taskListData.getLocation().getAlternate_phone().equals("")) {
                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getAlternate_phone());
            }
        }

        StringBuilder address = new StringBuilder();
        if (!addressLine1.equalsIgnoreCase("")) {
            address.append(addressLine1);
        }
        if (!addressLine2.equalsIgnoreCase("")) {
            if (!addressLine1.equalsIgnoreCase("")) {
                address.append(",");
            }
            address.append(addressLine2);
        }
        if (!pincode.equalsIgnoreCase("")) {
            if (!addressLine1.equalsIgnoreCase("") || !addressLine2.equalsIgnoreCase("")) {
                address.append(",");
            }
            address.append(pincode);
        }
        tvAddress.setText(address.toString());

        // With all three parts empty, the address row is hidden; nothing in this method shows it
        // again.
        if (addressLine1.equalsIgnoreCase("") && addressLine2.equalsIgnoreCase("") && pincode.equals("")) {
            llAddressParent.setVisibility(View.GONE);
        }

        // Self-added consignments have COD cleared before the check below, so they never show the
        // COD row; onBackPressed clears it again.
        if (taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }

        // The collection mode is matched case-insensitively. Any other value maps to the cash
        // label and, when allow_cash_edit is false, rewrites the stored mode to "cash".
        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
            llCodParent.setVisibility(View.VISIBLE);
            String collectionMode;
            if (taskListData.getCod_collection_mode() != null) {
                switch (taskListData.getCod_collection_mode().toLowerCase()) {
                    case "card":
                        collectionMode = getString(R.string.payment_mode_card);
                        break;

                    case "cheque":
                        collectionMode = getString(R.string.payment_mode_cheque);
                        break;

                    case "dd":
                        collectionMode = getString(R.string.payment_mode_dd);
                        break;

                    case "cash":
                        collectionMode = getString(R.string.payment_mode_cash);
                        break;

                    default:
                        collectionMode = getString(R.string.payment_mode_cash);
                        if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true))
                            taskListData.setCod_collection_mode("cash");
                        break;
                }
            } else {
                // A null mode maps to the card label and, under the same allow_cash_edit rule, is
                // stored as "card".
                collectionMode = getString(R.string.payment_mode_card);
                if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true))
                    taskListData.setCod_collection_mode("card");
            }
            String amount = "";
            String currency = "";
            // An amount of exactly 0.0 is shown as "0" with no currency. Otherwise the Double's
            // text is shown, with the currency taken from getCurrency when multicurrency is
            // enabled and from getCurrency_string otherwise. For example, 250.0 with "USD" shows
            // "USD 250.0 /-".
            if (taskListData.getCod_amount() == 0.0) {
                amount = "0";

            } else {
                amount = taskListData.getCod_amount().toString();

                if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false))
                    currency = taskListData.getCurrency();
                else
                    currency = taskListData.getCurrency_string();
            }

            // A null currency, or the literal text "null", becomes empty, which leaves a leading
            // space such as " 0 /-".
            if (currency == null || currency.equalsIgnoreCase("null"))
                currency = "";

            tvCod.setText(currency + " " + amount + " /-");
        } else {
            llCodParent.setVisibility(View.GONE);
        }


        // The count is parsed as an int. One or more shows the attempts line; zero or a negative
        // count hides the parent row. A non-numeric value throws NumberFormatException out of
        // setUpView to the caller's catch.
        if (taskListData.getAttempt_count() != null) {
            int attemptCount = Integer.parseInt(taskListData.getAttempt_count());
            if (attemptCount >= 1) {
                tvAttemptCount.setVisibility(View.VISIBLE);
                tvAttemptCount.setText(getString(R.string.no_of_attempts) + ": " + attemptCount);
            } else {
                llAttemptCountParent.setVisibility(View.GONE);
            }
        } else {
            llAttemptCountParent.setVisibility(View.GONE);
        }


        // Only the main phone is shown in this row; the alternate phone is reachable only through
        // the call chooser.
        if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && (!taskListData.getLocation().getPhone().equalsIgnoreCase(""))) {
            tvPhone.setText(taskListData.getLocation().getPhone());
        } else {
            llPhoneParent.setVisibility(View.GONE);
        }


        if (RiderUtils.isCallLogEnabled()) btCallLog.setVisibility(View.VISIBLE);
        else btCallLog.setVisibility(View.GONE);

        // The dialog gets the text currently in tvRefNumber, which for an unfinished replacement
        // is the replacement order's reference.
        btCallLog.setOnClickListener(v -> {
            LogCallDialog.newInstance(tvRefNumber.getText().toString()).show(getParentFragmentManager(), "LogCallDialog");
        });

    }


    /**
     * Also sets ivRefreshView, which setUpView needs afterwards. Any failure here is logged and
     * leaves the toolbar partly set up.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel;
            LinearLayout ivToolbarBack;
            tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);

            // A non-empty theme title wins. Otherwise, with show_retail_options, a replacement
            // gets the pickup title until its pickup is complete and the delivery title after
            // that; a pickup gets the pickup title, and anything else the delivery title. Without
            // retail options, the generic task detail title is used.
            String customTaskDetailTitle = ThemeManager.getTaskDetailTitle();
            if (customTaskDetailTitle.isEmpty()) {
                if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                    if (fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null &&
                            fragmentBulkArray.getConsignments().get(0).getConsignment_type().
                                    equalsIgnoreCase("replacement"))
                        if (!fragmentBulkArray.getConsignments().get(0).isReplacementPickupComplete())
                            tvToolbarLabel.setText(R.string.pickup_detail_title);
                        else
                            tvToolbarLabel.setText(R.string.delivery_detail_title);
                    else if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)))
                        tvToolbarLabel.setText(R.string.pickup_detail_title);
                    else
                        tvToolbarLabel.setText(R.string.delivery_detail_title);
                } else {
                    tvToolbarLabel.setText(R.string.fragment_task_detail_title);
                }
            } else {
                tvToolbarLabel.setText(ThemeManager.getTaskDetailTitle());
            }

            // The refresh icon becomes a call icon, and a tap goes through the permission check
            // before dialing.
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ivRefreshView.setOnClickListener(v -> checkCallPermission());

            ivToolbarBack.setOnClickListener(v -> onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Without CALL_PHONE, asks for it, and the answer arrives in onRequestPermissionsResult. With
     * it, logs the call when the LOG_CALL preference is true, then dials. The path through the
     * permission result dials without logging.
     */
    private void checkCallPermission() {
        try {
            String permissionToRequest = Manifest.permission.CALL_PHONE;
            if (ContextCompat.checkSelfPermission(activity, permissionToRequest) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permissionToRequest}, REQUEST_CALL);
            } else {
                SharedPreferences preferences = RiderUtils.getSharedPrefs(RiderApplication.context);
                if (preferences.getBoolean("LOG_CALL", false)) logCall();
                call();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * One number dials directly, several open a chooser, and an empty or missing list does
     * nothing.
     */
    private void call() {
        if (phoneNumberList == null) return;
        if (phoneNumberList.size() == 1)
            RiderUtils.call(activity, phoneNumberList.get(0), fragmentBulkArray.getConsignments().get(0).getTask_id());
        else if (phoneNumberList.size() > 1)
            RiderUtils.showCallDialog(activity, phoneNumberList, fragmentBulkArray.getConsignments().get(0).getTask_id());

    }

    /**
     * Posts a call event through the view model with fixed text and the first consignment's
     * reference number. Observers are tied to the view lifecycle, so they are removed when the
     * view is destroyed.
     */
    private void logCall() {

        viewModel.postCallStatus("Rider clicked on in-app call button", "", fragmentBulkArray.getConsignments().get(0).getReference_number(), "RIDER_IN_APP", false).observe(getViewLifecycleOwner(), response -> {
            Toast.makeText(RiderApplication.context, "Success", Toast.LENGTH_SHORT).show();
        });
        // The error observer is added once per view, so repeated taps do not stack toasts.
        if (!viewModel.getError().hasObservers())
            viewModel.getError().observe(getViewLifecycleOwner(), s -> {
                Toast.makeText(RiderApplication.context, s, Toast.LENGTH_SHORT).show();
            });

    }


    /**
     * Builds 1-based position labels and descriptions for the pieces. For example, 3 pieces give
     * "1", "2", "3". An unfinished replacement lists the replacement order's pieces; with no
     * pieces, the adapter gets two empty lists.
     */
    private void setUpRecyclerView(@NonNull Consignment taskListData) {
        final List<String> pieceNames = new ArrayList<>();
        final List<String> pieceDesc = new ArrayList<>();


        // The reverse flag is passed through to the adapter together with the consignment whose
        // pieces are listed.
        boolean isConsignmentReverse = RiderUtils.isConsignmentReverse(taskListData, activity);

        Consignment piecesConsignment = taskListData;
        if (taskListData.getConsignment_type() != null && taskListData.getConsignment_type().equalsIgnoreCase("replacement") && !taskListData.isReplacementPickupComplete()) {
            piecesConsignment = taskListData.getReplacement_order();
        }
        if (piecesConsignment.getPieces_detail() != null && !piecesConsignment.getPieces_detail().isEmpty()) {
            for (int i = 0; i < piecesConsignment.getPieces_detail().size(); ++i) {
                pieceNames.add(String.valueOf((i + 1)));
                pieceDesc.add(piecesConsignment.getPieces_detail().get(i).getDescription());
            }
        }
        taskPiecesAdapter = new TaskPiecesAdapter(activity, pieceNames, pieceDesc, piecesConsignment, false, null, isConsignmentReverse, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPieces.setLayoutManager(layoutManager);
        rvPieces.setAdapter(taskPiecesAdapter);
    }


    private void onMapClick(Location location) {
        String finalUri = "";

        // With coordinates, the query is the quoted pair, such as "12.5,77.25" in double quotes.
        // Otherwise the non-empty address parts are joined with single spaces.
        if (location.getLat() != null && location.getLng() != null) {
            String latitude = location.getLat().toString();
            String longitude = location.getLng().toString();
            finalUri = "\"" + latitude + "," + longitude + "\"";

            Log.d("Got lat long ", finalUri);
        } else {
            String addressLine1 = "", addressLine2 = "", pincode = "";

            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equals(""))
                addressLine1 = location.getAddress_line_1() + " ";
            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equals(""))
                addressLine2 = location.getAddress_line_2() + " ";
            if (location.getPincode() != null && !location.getPincode().equals(""))
                pincode = location.getPincode();

            finalUri = addressLine1 + addressLine2 + pincode;
        }

        // The query is URI-encoded and sent to the Google Maps app only. When no activity can take
        // it, the rider gets the maps-not-found toast.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(finalUri));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Acts only when the consignment's isJob() is true. Shows a loader and posts the trip id
     * (empty when TRIP_ID is not stored) with the task id under TRIP_TASK_CHECKIN_TAG.
     * onRetrofitSuccess or onRetrofitError removes the loader.
     */
    private void handleCheckInTask() {
        if (fragmentBulkArray != null) {
            SharedPreferences pref = RiderUtils.getSharedPrefs(getContext());
            String tripId = pref.getString("TRIP_ID", "");
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            if (consignment.isJob()) {
                RiderUtils.showLoader(activity);
                TripTaskCheckinPostModel postModel = new TripTaskCheckinPostModel();
                postModel.setTrip_id(tripId);
                postModel.setTask_id(consignment.getTask_id());
                RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.tripTaskCheckin(HeaderGenerator.createHeaderMap(activity), postModel), "TRIP_TASK_CHECKIN_TAG", null, null);
            }
        }
    }

    /**
     * Before dispatching, refreshes the bulk array from the application through
     * setConsignmentsState and loads the delivery process values for the consignment's customer,
     * product type and service type into the activity. markTaskFailed and pickupSuccess then read
     * those values from activity.mDeliveryProcessValues.
     */
    @OnClick({in.garlafen.riderapp.tms.R.id.btn_cancel, R.id.btn_check_in, R.id.btn_next, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, R.id.tv_download_invoice, R.id.btnViewRefImage})
    public void onClick(View v) {
        try {
            boolean isGeofenceEnabled = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_GEOFENCE_IN_TMS", false);
            final DBHelper dbHelper = RiderApplication.getDbHelper();

            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), application.getBulkArray());
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            boolean isJob = ConsigmentExtensionKt.isJob(consignment);

            this.activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));

            switch (v.getId()) {
                case in.garlafen.riderapp.tms.R.id.btn_cancel:
                case in.garlafen.riderapp.tms.R.id.tv_footer_undelivered:
                    // Cancel and the undelivered footer take the same path: the geofence rules
                    // when ALLOW_GEOFENCE_IN_TMS is on, an immediate failure otherwise.
                    if (isGeofenceEnabled) {
                        checkGeoFenceBasedOnConfigForFail();
                    } else {
                        markTaskFailed();
                    }
                    break;
                case R.id.btnViewRefImage:
                    if (consignment.getReference_image_url() != null) {
                        // The dialog's callback lambda returns null to satisfy its Kotlin function
                        // type.
                        ContextExtensionsKt.openImageDialog(activity, consignment.getReference_image_url(), false, () -> null);
                    } else {
                        Toast.makeText(RiderApplication.context, "Reference image is not available", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case in.garlafen.riderapp.tms.R.id.tv_footer_delivered:
                    if (isGeofenceEnabled) {
                        checkGeoFenceBasedOnConfigForSuccess();
                    } else {
                        markTaskSuccess();
                    }
                    break;
                case R.id.tv_download_invoice:
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(consignment.getInvoice_link()));
                    startActivity(i);
                    break;
                case R.id.btn_check_in:
                    try {
                        // The distance stays 0 when the consignment lacks coordinates or no cached
                        // location exists, so check-in then goes ahead without a prompt. The
                        // threshold comes from status_send_distance and defaults to 500 m.
                        double distance = 0;
                        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                        long sendDistance = RiderUtils.getSharedPrefs(activity).getLong("status_send_distance", 500);
                        if (consignment.getLocation() != null && consignment.getLocation().getLat() != null && consignment.getLocation().getLng() != null) {
                            android.location.Location location = new android.location.Location("");
                            location.setLongitude(consignment.getLocation().getLng());
                            location.setLatitude(consignment.getLocation().getLat());
                            if (cachedLocation != null) {

                                distance = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), location);

                            }
                        }

                        // Inside the threshold, check-in is immediate. For example, 320 m with the
                        // default threshold checks in, while 800 m opens a confirmation popup.
                        if (distance < sendDistance) {

                            // The arrival time is stored as epoch milliseconds in text form, on
                            // the replacement order for an unfinished replacement. onViewCreated
                            // reads this value back to decide whether to show Checked In.
                            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement") && !fragmentBulkArray.getConsignments().get(0).isReplacementPickupComplete())
                                consignment.getReplacement_order().setArrival_time(String.valueOf(System.currentTimeMillis()));
                            else consignment.setArrival_time(String.valueOf(System.currentTimeMillis()));
                            // Without a cached location, the check-in coordinates are stored as
                            // 0.0, 0.0.
                            if (cachedLocation != null) {
                                consignment.setCheck_in_lat(cachedLocation.getLat());
                                consignment.setCheck_in_lng(cachedLocation.getLng());
                            } else {
                                consignment.setCheck_in_lat(0.0);
                                consignment.setCheck_in_lng(0.0);
                            }
                            // Saved to the application and to the database as JSON keyed by
                            // reference number, so the check-in outlasts this screen.
                            application.setBulkArray(fragmentBulkArray);
                            dbHelper.updateConsignment(consignment.getReference_number(), null, RiderUtils.convertToJSONObject(consignment), null, null, null, null);
                            // Swaps the check-in controls for the Checked In label. Footer or Next
                            // is chosen by the same rule as in onViewCreated.
                            btCheckIn.setVisibility(View.GONE);
                            dummy.setVisibility(View.GONE);
                            btCancel.setVisibility(View.GONE);
                            tvCheckedIn.setVisibility(View.VISIBLE);
                            if (isJob || consignment.getPieces_detail() == null || consignment.getPieces_detail().isEmpty()) {
                                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                                llTaskDetailFooter.setVisibility(View.VISIBLE);

                            } else
                                btNext.setVisibility(View.VISIBLE);

                            handleCheckInTask();

                        } else {
                            // Outside the threshold, pickups and unfinished replacements get the
                            // pickup wording and others the delivery wording. The positive button
                            // checks in anyway through the listener; the negative one only closes
                            // the popup.
                            if (ConsigmentExtensionKt.isPickup(consignment)) {
                                RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.checkin_alert_pickup), activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true, getDialogOkClickListenerForLocationAwarenessDialog(dbHelper, cachedLocation), (dialog, which) -> dialog.dismiss(), true);
                            } else if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement") && !consignment.isReplacementPickupComplete()) {
                                RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.checkin_alert_pickup), activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true, getDialogOkClickListenerForLocationAwarenessDialog(dbHelper, cachedLocation), (dialog, which) -> dialog.dismiss(), true);
                            } else {
                                RiderUtils.showSimplePopup(activity, activity.getString(R.string.alert_popup_title), activity.getString(R.string.checkin_alert), activity.getString(R.string.alert_button_pos), activity.getString(R.string.alert_button_neg), true, getDialogOkClickListenerForLocationAwarenessDialog(dbHelper, cachedLocation), (dialog, which) -> dialog.dismiss(), true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                // With check-in OTP allowed, the rider verifies the OTP first; otherwise item
                // selection opens directly.
                case R.id.btn_next:
                    try {
                        if (RiderUtils.isCheckinOtpAllowed()) {
                            showOtpFragment();
                        } else {
                            openSelectItemFragment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No geofence config fails the task directly. Otherwise the rule follows the attempt count:
     * "0" uses undelivered, "1" uses reattempt1, above 1 uses reattempt2, and a null or negative
     * count uses undelivered. For example, "3" uses reattempt2. A non-numeric count throws, and
     * onClick's catch drops the tap.
     */
    private void checkGeoFenceBasedOnConfigForFail() {
        GeoFenceConfig config = fragmentBulkArray.getConsignments().get(0).getGeoFenceConfig();

        if (config != null) {
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            if (consignment.getAttempt_count() != null) {
                if (consignment.getAttempt_count().equalsIgnoreCase("0")) {
                    checkGeoFenceForFail(config.getUndelivered());
                } else if (consignment.getAttempt_count().equalsIgnoreCase("1")) {
                    checkGeoFenceForFail(config.getReattempt1());
                } else if (Integer.parseInt(consignment.getAttempt_count()) > 1) {
                    checkGeoFenceForFail(config.getReattempt2());
                } else {
                    checkGeoFenceForFail(config.getUndelivered());
                }
            } else {
                checkGeoFenceForFail(config.getUndelivered());
            }

        } else {
            markTaskFailed();
        }
    }

    /**
     * A null rule, or a rule with its fence off, fails the task directly. With the fence on, the
     * task fails only inside the configured distance; outside it, the rider gets the geofencing
     * error toast and nothing changes.
     */
    private void checkGeoFenceForFail(GEO geo) {
        if (geo != null) {
            if (geo.getGeofence()) {
                if (isCurrentLocationIsInGeofence(geo.getGeofenceDistance())) {
                    markTaskFailed();
                } else {
                    Toast.makeText(activity, getString(R.string.consignment_deliver_geofencing_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                markTaskFailed();
            }
        } else {
            markTaskFailed();
        }
    }


    /**
     * Inside the fence, pickupSuccess is called directly, which is the same work markTaskSuccess
     * does.
     */
    private void checkGeoFenceBasedOnConfigForSuccess() {
        GeoFenceConfig config = fragmentBulkArray.getConsignments().get(0).getGeoFenceConfig();
        // A missing config, one with no delivered rule, or a delivered rule with its fence off
        // marks success directly. With the fence on, success is only recorded inside the fence.
        // Otherwise the rider gets the geofencing error toast.
        if (config != null && config.getDelivered() != null) {
            if (config.getDelivered().getGeofence()) {
                if (isCurrentLocationIsInGeofence(config.getDelivered().getGeofenceDistance())) {
                    pickupSuccess();
                } else {
                    Toast.makeText(activity, getString(R.string.consignment_deliver_geofencing_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                markTaskSuccess();
            }
        } else {
            markTaskSuccess();
        }
    }


    /**
     * Exists so the success paths have one entry point; all of them end in pickupSuccess.
     */
    private void markTaskSuccess() {
        pickupSuccess();
    }

    /**
     * The bulk status is not_picked_up when the first consignment is a pickup and attempted
     * otherwise, while each consignment gets a status from its own type. Every consignment's
     * retained flag is cleared.
     */
    private void markTaskFailed() {
        try {
            if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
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

            // Each completed action gives the bulk array a fresh random id.
            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());

            // Failure passes false as the last argument, where pickupSuccess passes its COD
            // decision.
            Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false);
            ScreenLoader.loadNextScreen(activity, screenToLoad);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The analytics event is sent after the try, so it fires even when the status update
        // threw.
        Bundle bundle = new Bundle();
        bundle.putString("task_undelivered", "task undelivered");
        activity.eventLog("task_undelivered", bundle);
    }

    /**
     * Kept as a field so a dialog the system recreates can get it back. Only a true value opens
     * item selection; false leaves the screen as it is. The function returns Unit because it is a
     * Kotlin function type.
     */
    private final Function1<Boolean, Unit> otpSuccessListener = value -> {
        if (value) {
            Toast.makeText(activity, "Successfully Verified", Toast.LENGTH_SHORT).show();
            openSelectItemFragment();
        }
        return Unit.INSTANCE;
    };

    /**
     * Passes the task id, the reference and the consignment's OTP to the dialog, which is shown
     * under the tag that onViewCreated searches for.
     */
    private void showOtpFragment() {
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        OTPVerifyDialogFragment otpVerifyDialogFragment = OTPVerifyDialogFragment.newInstance(consignment.getTask_id(), consignment.getReference_number(), consignment.getOtp(), otpSuccessListener);
        otpVerifyDialogFragment.show(getParentFragmentManager(), OTPVerifyDialogFragment.TAG);
    }

    /**
     * Opens PartialDeliveryFragment through the activity in "ADD" mode, under the retail
     * select-item tag.
     */
    private void openSelectItemFragment() {
        try {
            activity.switchFragment(activity.getSupportFragmentManager(), PartialDeliveryFragment.newInstance(), activity.getString(R.string.fragment_retail_select_item_tag), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bulk status is pickup_completed when the first consignment is a pickup and delivered
     * otherwise, and each consignment gets a status from its own type. The analytics event after
     * the try fires even on failure.
     */
    private void pickupSuccess() {
        try {
            if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
                fragmentBulkArray.setStatus("pickup_completed");
            } else {
                fragmentBulkArray.setStatus("delivered");
            }
            for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(i))) {
                    fragmentBulkArray.getConsignments().get(i).setStatus("pickup_completed");
                } else {
                    fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                }
            }
            application.setBulkArray(fragmentBulkArray);

            // The COD screen is requested only when some consignment carries COD and the first
            // consignment does not hide that screen.
            boolean showCod = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());

            Screens screenToLoad = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, this.activity.mDeliveryProcessValues, showCod && !fragmentBulkArray.getConsignments().get(0).isHideCodScreen());

            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());

            ScreenLoader.loadNextScreen(activity, screenToLoad);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        Bundle bundle = new Bundle();
        bundle.putString("task_delivered", "task delivered");
        activity.eventLog("task_delivered", bundle);
    }

    /**
     * Builds the popup's confirm action. It checks in like the in-range path of onClick, reading
     * the consignment when tapped, but leaves the cancel button and its spacer as they are.
     */
    private DialogInterface.OnClickListener getDialogOkClickListenerForLocationAwarenessDialog(final DBHelper dbHelper, final CachedLocation cachedLocation) {
        return (dialog, which) -> {
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            boolean isJob = ConsigmentExtensionKt.isJob(consignment);
            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement") && !fragmentBulkArray.getConsignments().get(0).isReplacementPickupComplete())
                consignment.getReplacement_order().setArrival_time(String.valueOf(System.currentTimeMillis()));
            else consignment.setArrival_time(String.valueOf(System.currentTimeMillis()));
            if (cachedLocation != null) {
                consignment.setCheck_in_lat(cachedLocation.getLat());
                consignment.setCheck_in_lng(cachedLocation.getLng());
            } else {
                consignment.setCheck_in_lat(0.0);
                consignment.setCheck_in_lng(0.0);
            }
            application.setBulkArray(fragmentBulkArray);
            dbHelper.updateConsignment(consignment.getReference_number(), null, RiderUtils.convertToJSONObject(consignment), null, null, null, null);
            dialog.dismiss();
            btCheckIn.setVisibility(View.GONE);
            tvCheckedIn.setVisibility(View.VISIBLE);
            if (isJob || consignment.getPieces_detail() == null || consignment.getPieces_detail().isEmpty()) {
                dividerTaskDetailFooter.setVisibility(View.VISIBLE);
                llTaskDetailFooter.setVisibility(View.VISIBLE);

            } else
                btNext.setVisibility(View.VISIBLE);

            handleCheckInTask();
        };
    }

    /**
     * Refills the detail sections from the current first consignment. An exception is only logged,
     * and the views keep what the earlier pass set.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        try {
            setUpView(fragmentBulkArray.getConsignments().get(0));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Lint's permission warning is suppressed because call() runs here only after CALL_PHONE is
     * granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CALL) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        try {
            // A denial is left as it is; a failure asks for the permission again through
            // checkCallPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("hello", "Got the permission");
                call();
            } else {
                Log.d("hello", "permission denied");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            checkCallPermission();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();

            Log.e(TAG, "unregistering event bus for " + this);
            // Unregistering here keeps events from reaching views that are now unbound;
            // onCreateView registers again for the next view.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    /**
     * When visible, clears COD for a self-added consignment, removes this fragment and returns the
     * task list detail tag; otherwise the base class handles the back press.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            if (fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded())
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            removeSelf(((RiderActivity) getActivity()), this);
            return getString(R.string.fragment_task_list_detail_tag);
        }
        return super.onBackPressed();
    }

    /**
     * Reports this screen's name to the activity once the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).
                    setCurrentScreen(getActivity(), "Task Detail", "RetailTaskDetailFragment");
        }
    }

    /**
     * Enables check-in on any trip start, without the job-active check that onViewCreated applies.
     */
    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent) {
        Drawable drawable = getResources().getDrawable(R.drawable.ripple);
        btCheckIn.setBackground(drawable);
        btCheckIn.setEnabled(true);
        btCheckIn.setClickable(true);
    }

    /**
     * Returns false until the trip has started. With FOLLOW_DELIVERY_SEQUENCE on, a delivery task
     * is blocked only when the arguments contain the eligibility key set to false; a missing key
     * allows it.
     */
    private boolean shouldEnableCheckInButton(Consignment consignment) {
        boolean isTripStarted = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started", false);
        if (!isTripStarted) return false;
        boolean followSequence = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("FOLLOW_DELIVERY_SEQUENCE", false);
        boolean isDelivery = consignment.isDeliveryTask();
        if (followSequence && isDelivery && getArguments().containsKey("KEY_IS_CONSIGNMENT_ELIGIBLE_FOR_DELIVERY") && !getArguments().getBoolean("KEY_IS_CONSIGNMENT_ELIGIBLE_FOR_DELIVERY", false))
            return false;
        return true;
    }


    /**
     * Geofencing counts as required only with a nonzero configured distance and a longitude
     * present on the first consignment's location.
     */
    private boolean isGeofencingRequired() {
        long distanceFromConfig = RiderUtils.getSharedPrefs(activity).getInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", 0);
        Location location = fragmentBulkArray.getConsignments().get(0).getLocation();
        if (distanceFromConfig == 0 || location.getLng() == null || location.getLng() == null) {
            return false;
        }
        return true;
    }

    /**
     * A missing cached position or missing consignment coordinates count as outside. The fence is
     * strict: 150 m against 200 is inside, and exactly 200 is outside.
     */
    private boolean isCurrentLocationIsInGeofence(long distanceToBeKept) {
        CachedLocation currentLocation = GPSTrackerService.getCurrentCachedLocation(activity);
        Location location = fragmentBulkArray.getConsignments().get(0).getLocation();

        if (currentLocation == null || location == null || location.getLat() == null || location.getLng() == null) {
            return false;
        }
        android.location.Location newLocation = new android.location.Location("");
        newLocation.setLongitude(location.getLng());
        newLocation.setLatitude(location.getLat());
        double distance = RiderUtils.getDistanceBetweenLocationsInMeters(currentLocation.getLat(), currentLocation.getLng(), newLocation);
        // A distance of -1 from the helper counts as outside the fence.
        if (distance == -1 || distance >= distanceToBeKept) {
            return false;
        }
        return true;
    }

    /**
     * Only two tags are handled here; success events with any other tag are ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            retrofitSuccessEvent.getResponse();
            switch (retrofitSuccessEvent.getTag()) {

                case "DOCUMENT_VALID_TAG":
                    llDocumentLink.setVisibility(View.VISIBLE);
                    break;

                case "TRIP_TASK_CHECKIN_TAG":
                    RiderUtils.removeLoader(activity);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // The loader is removed for every error tag, including ones this screen did not start,
            // before the tag-specific handling.
            RiderUtils.removeLoader(activity);
            switch (tag) {

                case "TRIP_TASK_CHECKIN_TAG":
                    RiderUtils.showSnackbar(btCheckIn, error.getMessage(), 0);
                    break;

                case "DOCUMENT_VALID_TAG":
                    llDocumentLink.setVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


}
