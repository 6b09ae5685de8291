/*
 * Collects proof for a finished or failed delivery, pickup or job: either one camera photo or a
 * set of selected images and videos, plus an optional comment. It checks them against per-status
 * visibility and mandatory flags read in onViewCreated. On save, a secondary trip writes the photo
 * path and comment into the application's shared BulkArray and then posts a job status, posts a
 * hand-delivery status, or hands off to the next screen; a primary trip confirms a check-in and
 * posts a drop request. Network replies come back as EventBus events keyed by a tag string. A
 * status reply starts a chain that drains locally stored transactions: scanned uploads, then bulk
 * status updates one BulkArray at a time, then POD file uploads through an AsyncTask, with the two
 * outer stages retried up to maxRetries passes. Fields such as arrayOfBulkArrayObjects,
 * podTransactionsArrayList, logStringBuffer and whereClause carry state between these steps and
 * are reset after each use.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.data.dao.UploadingMediaModel;
import com.garlafen.riderapp.transport.data.db.GarlafenDatabaseBuilder;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.ConsignmentTransactionSyncComplete;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.JobActionEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CheckinSecondaryDrops;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.DropSecondaryConsignmentsRequestBody;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.ImageFileURLModel;
import com.garlafen.riderapp.transport.models.ImageGetStatusURLModel;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteRequest;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.PodConfig;
import com.garlafen.riderapp.transport.models.PostConsignmentResponseUpdateStatus;
import com.garlafen.riderapp.transport.models.PrepareDRSPostData;
import com.garlafen.riderapp.transport.models.PrepareDRSPostModel;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.SuccessAttemptConfig;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.models.UpdateJobStatusRequestModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdateStatusResponseData;
import com.garlafen.riderapp.transport.models.UploadUrl;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.ImagePreviewFragment;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks.PreviewImageModel;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.model.ImageSelectionConfigModel;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.MediaShowAdapter;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected;
import com.garlafen.riderapp.transport.utils.CameraUtils;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Implements OnMultipleImagesSelected so that SelectMultipleImagesFragment, which gets this
 * fragment as its listener in checkFlowAndProcess, can hand back the chosen media through
 * onImagesSelected.
 */
public class AddAttemptProofFragment extends RiderFragment implements OnMultipleImagesSelected {
    private static final String TAG = "AddAttemptProofFragment";

    /**
     * Request code passed to requestPermissions in checkForCameraPermission;
     * onRequestPermissionsResult matches on it and hands any other code to the superclass.
     */
    final private int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code for the camera intent; onActivityResult only decodes the photo when this code
     * comes back with RESULT_OK.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Compared with the status code returned by the RiderUtils upload helpers; only this value
     * counts as a finished upload, and any other value, including 0 when no upload ran, is
     * reported as an error.
     */
    private static final int SUCCESS_CODE = 200;
    /**
     * A 403 from an upload triggers a server delete notification, but only when the
     * delete_image_on_error preference is true.
     */
    private static final int FORBIDDEN_ERROR_CODE = 403;

    /**
     * ButterKnife fills these view fields in onCreateView, and onDestroyView unbinds them, so code
     * that runs after the view is gone must not touch them.
     */
    @BindView(R.id.et_attempt_proof_comments)
    EditText etComments;
    @BindView(R.id.iv_attempt_proof)
    ImageView ivAttemptProofImage;
    @BindView(R.id.view_attempt_proof_placeholder)
    LinearLayout placeholder;
    @BindView(R.id.btn_proof_added_save)
    Button btnSaveProof;
    @BindView(R.id.ll_add_attempt_proof_parent_layout)
    LinearLayout llAddAttemptProofParentLayout;
    @BindView(R.id.ll_add_attempt_proof_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_comments)
    LinearLayout commentText;

    /**
     * Shown in place of the single-photo block llPhoto whenever the selected media list is
     * non-empty, and hidden again when that list is empty.
     */
    @BindView(R.id.sc_add_attempt_proof_photo)
    NestedScrollView scMultimediaView;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivVideoProof)
    ImageView ivVideoProof;
    @BindView(R.id.rvImageMedia)
    RecyclerView rvImageMedia;
    @BindView(R.id.rvVideoMedia)
    RecyclerView rvVideoMedia;
    @BindView(R.id.tvImageMedia)
    TextView tvImageMedia;
    @BindView(R.id.tvVideoMedia)
    TextView tvVideoMedia;
    @BindView(R.id.tvClickToOpenCamera)
    TextView tvClickToOpenCamera;


    /**
     * Shared log builder: each use appends, logs, then calls setLength(0). The AsyncTask's
     * doInBackground uses it too, so it is also written from a background thread.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    private Unbinder unbinder;
    private ArrayList<Consignment> taskListData;
    private RiderApplication riderApplication;

    /**
     * The application's current BulkArray, read in onViewCreated only for non-primary trips and
     * fetched again in getImageConfig; photo path, comment, image lists and media are written onto
     * it before moving on.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Set only for primary trips, from the TRIPID and HUBID arguments; used in the drop request
     * and, joined together, as the reference of the primary POD transactions.
     */
    private String tripId, hubId;
    private boolean tripPrimary;
    private DisplayMetrics displayMetrics;
    /**
     * Set as a side effect of getImageConfig. It decides between the multi-select screen and a
     * single camera capture, and whether loadNextScreen stores a single-photo POD transaction for
     * jobs.
     */
    private boolean isMultipleMediaFlow = false;

    /**
     * Path of the compressed camera photo, set in the Glide callback; it is saved and restored
     * across instance state under the key "photopath".
     */
    public String imageLocalPath;
    /**
     * Current preview bitmap; null means no proof yet. Both the camera path and
     * storeAndProcessImages set it, and save validation and the black-image test read it.
     */
    private Bitmap photo = null;

    private DBHelper dbHelper;
    private String deliveredStatus;
    private RiderActivity activity;
    /**
     * True only while the image click listener runs; it lets loadCamera open the camera even when
     * a photo is already held.
     */
    private boolean fromButton = false;
    /**
     * URI generated just before the camera launch; onActivityResult reads the captured file back
     * from its path.
     */
    private Uri uriSavedImage = null;
    private boolean fromActivityResult = false;
    private boolean fromSignature = false;
    /**
     * Set when the camera cannot be opened, permission is missing, or the capture returns anything
     * but RESULT_OK.
     */
    private boolean bypassCamera = false;
    /**
     * Copied from imageLocalPath when a primary trip is saved, then stored as the attempt proof
     * file by the two-argument createS3Transaction.
     */
    private String primaryTripAttemptProofImagePath;
    private String primaryTripAttemptProofComment;
    /**
     * The four flags below start as visible and optional; onViewCreated overwrites them from the
     * delivery process values only for the four known statuses.
     */
    private boolean isPhotoMandatory = false;
    private boolean isCommentsMandatory = false;
    private boolean isPhotoVisible = true;
    private boolean isCommentsVisible = true;
    /**
     * Read from the IS_HAND_DELIVERY_FLOW argument. When true, loadNextScreen posts the status
     * update at once instead of moving to the next screen.
     */
    private boolean isHandDeliveryFlow = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts the passes in which checkForLocalDeliveriesData restarts the scan and status upload;
     * after maxRetries (3) passes the chain moves on to POD uploads even if rows remain.
     */
    private int numberOfDeliveriesRetries = 0;
    private final int maxRetries = 3;
    /**
     * Cleared when the delivery stage ends and set again each time uploadScannedTransactions
     * starts a pass.
     */
    private boolean isDeliveryUpdatePending = true;
    private boolean isPODUploadPending = true;
    /**
     * Set true by uploadPOD before each upload and by a successful upload; onPostExecute only
     * continues the POD queue while it is true.
     */
    private boolean isPODUploadSuccess = false;
    /**
     * Request last sent by updateDeliveriesTasks or the hand-delivery save. The response handler
     * uses its first bulk array to match server results to consignments by position.
     */
    private UpdateStatusPostModel updateStatusPostModel;
    /**
     * Acceptance_Scan rows loaded by uploadScannedTransactions for the current pass.
     */
    private ArrayList<Transaction> scannedTransactions;
    /**
     * Shared builder for SQL where strings; each query clears it before building and again after
     * the query so the next caller starts empty.
     */
    StringBuffer whereClause = new StringBuffer();
    private boolean isPODUploadComplete = false;
    private final int numberOfPickupRetries = 0;
    private final int numberOfKMReadingRetries = 0;
    private int numberOfPODUploadRetries = 0;
    private final int numberOfEventFileUploadRetries = 0;
    private final int numberOfAdHocPickupRetries = 0;
    private final int numberOfDirectBookingRetries = 0;
    private final boolean isPickupUpdatePending = true;
    private final boolean isAdHocPickupPending = true;
    private final boolean isKMReadingUploadPending = true;
    private final boolean isEventFilesUploadPending = true;
    /**
     * Queue of pending POD uploads: uploadPOD sends the head, onPostExecute removes it and calls
     * uploadPOD again until the list is empty.
     */
    private ArrayList<PODTransaction> podTransactionsArrayList;
    /**
     * Row found by the latest sendNotificationForImageDelete lookup, used to fill the delete
     * request.
     */
    private PODTransaction podTransaction = null;
    /**
     * Queue of BulkArrays rebuilt from local transactions, one per bulk id. updateDeliveriesTasks
     * sends the head and the response handler removes it before sending the next.
     */
    private ArrayList<BulkArray> arrayOfBulkArrayObjects;
    /**
     * True when the first consignment is a delivery. It picks the offline or online mode of the
     * media fragments and the branch taken in storeBulkMedia.
     */
    private boolean isOfflineSupport = false;

    /**
     * Media from the multi-select or preview screens; null until the first selection. While it is
     * null, clear() in onChangeMediaClick throws, the exception is logged and the camera is not
     * reopened.
     */
    private ArrayList<ClickedImagesModal> finalClickedBulk;
    /**
     * Holds the signed and upload URLs from the GET_IMAGE_UPLOAD_URL reply. The single-photo job
     * save reads them, and they stay null until that reply arrives.
     */
    private ClickedImagesModal clickedImage = new ClickedImagesModal();

    public AddAttemptProofFragment() {
        // Required empty public constructor
    }

    /**
     * Returns an instance without arguments, so handleArgument keeps the hand-delivery flag false
     * and onViewCreated reads fromSignature as false.
     */
    public static AddAttemptProofFragment newInstance() {
        return new AddAttemptProofFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the instance is marked retained; a retained instance keeps
        // fields such as photo and uriSavedImage when the activity is recreated, for example
        // during a camera capture.
        handleArgument();
        setRetainInstance(true);
    }

    private void handleArgument() {
        Bundle bundle = getArguments();
        // The flag changes only when the key is present, so an absent key leaves the default
        // false.
        if (bundle != null && bundle.containsKey("IS_HAND_DELIVERY_FLOW")) {
            isHandDeliveryFlow = bundle.getBoolean("IS_HAND_DELIVERY_FLOW");
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // Keeps the first RiderActivity it sees; onDetach clears it so the next attach stores
            // the new activity.
            if (context instanceof RiderActivity) {

                if (activity == null) {
                    activity = (RiderActivity) context;
                }
            }

            // A failed cast or a missing activity is caught and logged here; onViewCreated looks
            // the application up again when this left it null.
            riderApplication = (RiderApplication) getActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Registration lets the @Subscribe methods receive Retrofit success and error events;
        // onDestroyView unregisters, so replies that arrive after that are not delivered here.
        EventBus.getDefault().register(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(RiderApplication.context);
        switchToPortrait(activity);
        final View view = inflater.inflate(R.layout.fragment_add_attempt_proof_layout, container, false);


        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }

        try {
            // If binding fails the exception is only logged, and the view fields stay null for
            // later code.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so that a later onAttach stores the new activity instead of keeping this one.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for when onAttach could not set the application reference.
            if (riderApplication == null) {
                riderApplication = (RiderApplication) getActivity().getApplication();
            }
            if (getArguments() != null) {
                // Defaults to false when the argument is missing.
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            dbHelper = RiderApplication.getDbHelper();
            displayMetrics = RiderUtils.getScreenSize(getActivity());
            initializeToolbar();
            fromButton = false;
            // Only the exact stored value "primary" selects the primary-trip flow; a missing
            // preference reads as "" and means a secondary trip.
            tripPrimary = RiderUtils.getSharedPrefs(activity).getString("TMS_TRIP_TYPE", "").equals("primary");
            // In the primary branch fragmentBulkArray and taskListData stay null, so no status
            // case below applies and the last step of this method, which reads taskListData, falls
            // into the catch.
            if (tripPrimary) {
                btnSaveProof.setText(getString(R.string.check_in));
                tripId = getArguments().getString("TRIPID");
                hubId = getArguments().getString("HUBID");
            } else {
                // For secondary trips the consignments and status come from the BulkArray that
                // earlier screens left on the application object.
                fragmentBulkArray = riderApplication.getBulkArray();
                taskListData = fragmentBulkArray.getConsignments();
                deliveredStatus = fragmentBulkArray.getStatus();

            }
            // Falls back to "" when there is no bulk array or status; "" matches no case below, so
            // the visible, optional defaults stay.
            String completedActivity = (fragmentBulkArray != null && fragmentBulkArray.getStatus() != null) ? fragmentBulkArray.getStatus() : "";

            // Each status reads its own pair of delivery-process keys; for example "attempted"
            // reads failure_comment and failure_photo_poc for both visibility and mandatory flags.
            switch (completedActivity) {
                case "delivered":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_photo_poc");
                    break;

                case "attempted":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_photo_poc");
                    break;
                case "pickup_completed":
                    // The two pickup statuses pass true as the third isVisible argument, unlike
                    // the delivery statuses.
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "show_pop_worker_comment_success", true);
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "show_pop_image_success", true);
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "show_pop_worker_comment_success");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "show_pop_image_success");
                    break;

                case "not_picked_up":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "show_pop_worker_comment_failed", true);
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "show_pop_image_failed", true);
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "show_pop_worker_comment_failed");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "show_pop_image_failed");
                    break;
            }

            if (!isCommentsVisible) {
                commentText.setVisibility(View.GONE);
            }

            // Permissions are only checked when the photo block is shown, so a hidden photo
            // section never prompts for camera or storage.
            if (!isPhotoVisible) {
                llPhoto.setVisibility(View.GONE);
            } else {
                checkForCameraPermission();
            }

            // Offline support follows the first consignment alone, even for a bulk of several.
            isOfflineSupport = ConsigmentExtensionKt.isDelivery(taskListData.get(0));

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            Log.d(TAG, "exception in add attempt proof view creation");
        }


    }

    /**
     * Opens ImagePreviewFragment with the current media and limits; its callback passes the edited
     * list to setSelectedMedia, which redraws the grids and the preview.
     */
    void onImagePreviewSectionClick(ArrayList<ClickedImagesModal> clickedBulk) {
        final PreviewImageModel<String> previewImageModel = new PreviewImageModel<>(clickedBulk, "");
        final ImageSelectionConfigModel config = getImageConfig();
        // The lambda runs when the preview screen returns its list and replaces finalClickedBulk
        // with it.
        final ImagePreviewFragment<String> imagePreviewFragment = new ImagePreviewFragment<>(data -> {
            this.setSelectedMedia(data.getImageList());
        }, previewImageModel, config, isOfflineSupport);
        activity.switchFragment(requireActivity().getSupportFragmentManager(), imagePreviewFragment, getString(R.string.fragment_image_preview_tag), "ADD");

    }

    /**
     * Builds the media limits for the selection screens and sets isMultipleMediaFlow as a side
     * effect.
     */
    ImageSelectionConfigModel getImageConfig() {
        // Defaults used when no config applies: 0 to 5 images, 0 to 1 videos, duration 100, images
        // and videos both allowed.
        int minimumImages = 0, maximumImages = 5, maximumVideos = 1, minimumVideos = 0, videoDuration = 100, selectionType = SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS;
        try {
            // Re-reads the bulk array from the application, so fragmentBulkArray is set here even
            // for flows that skipped it in onViewCreated.
            fragmentBulkArray = riderApplication.getBulkArray();
            if (fragmentBulkArray.isFromReasonScreen()) {
                if (fragmentBulkArray.getSelectedFailedPodConfig() != null) {
                    FailedPodConfig selectedFailedPodConfig = fragmentBulkArray.getSelectedFailedPodConfig();

                    minimumImages = selectedFailedPodConfig.getMin_photos();
                    maximumImages = selectedFailedPodConfig.getMax_photos();
                    minimumVideos = selectedFailedPodConfig.getMin_videos();
                    maximumVideos = selectedFailedPodConfig.getMax_videos();
                    videoDuration = selectedFailedPodConfig.getMax_video_duration();
                    // Maps the enable flags to a selection type: photo off and video on gives only
                    // videos, both on or both off gives both, and photo on with video off gives
                    // only images.
                    if (!selectedFailedPodConfig.getEnable_photo() && selectedFailedPodConfig.getEnable_video()) {
                        selectionType = SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS;
                    } else if ((selectedFailedPodConfig.getEnable_photo() && selectedFailedPodConfig.getEnable_video()) || (!selectedFailedPodConfig.getEnable_photo() && !selectedFailedPodConfig.getEnable_video())) {
                        selectionType = SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS;
                    } else {
                        selectionType = SelectMultipleImagesFragment.SELECT_ONLY_IMAGES;
                    }
                    if (fragmentBulkArray.getConsignments().get(0).isDeliveryTask()) {
                        isMultipleMediaFlow = true;
                    }
                    // The final multi-media decision for the reason-screen path depends only on
                    // whether photo or video is enabled.
                    if (selectedFailedPodConfig.getEnable_photo() || selectedFailedPodConfig.getEnable_video()) {
                        isMultipleMediaFlow = true;
                    } else {
                        isMultipleMediaFlow = false;

                    }
                } else {
                    isMultipleMediaFlow = false;
                }
            } else {
                Consignment typedConsignment = taskListData.get(0);

                // The success config is stored as JSON keyed by customer, product type and service
                // type of the first consignment.
                String configDataDB = dbHelper.getSuccessAttemptConfig(typedConsignment.getCustomer_id(), typedConsignment.getProduct_type_id(), typedConsignment.getService_type_id());
                final Gson gson = new Gson();
                // If the stored JSON is null, Gson returns null and the next access throws; the
                // catch then turns the multi-media flow off.
                final SuccessAttemptConfig successAttemptConfig = gson.fromJson(configDataDB, SuccessAttemptConfig.class);
                PodConfig podConfig = null;
                // Delivery tasks read the POD config and other tasks read the POP config.
                if (fragmentBulkArray.getConsignments().get(0).isDeliveryTask()) {
                    podConfig = successAttemptConfig.getPodConfig();
                } else {
                    podConfig = successAttemptConfig.getPopConfig();
                }

                if (podConfig != null) {
                    // Limits are taken from the config only when photo or video is enabled;
                    // otherwise the defaults stay and the flow is off.
                    if ((podConfig.getEnable_video() || podConfig.getEnable_photo())) {
                        minimumImages = podConfig.getMin_photos();
                        maximumImages = podConfig.getMax_photos();
                        minimumVideos = podConfig.getMin_videos();
                        maximumVideos = podConfig.getMax_videos();
                        videoDuration = podConfig.getMax_video_duration();
                        if (!podConfig.getEnable_photo() && podConfig.getEnable_video()) {
                            selectionType = SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS;
                        } else if ((podConfig.getEnable_photo() && podConfig.getEnable_video()) || (!podConfig.getEnable_photo() && !podConfig.getEnable_video())) {
                            selectionType = SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS;
                        } else {
                            selectionType = SelectMultipleImagesFragment.SELECT_ONLY_IMAGES;
                        }
                        isMultipleMediaFlow = true;
                    } else {
                        isMultipleMediaFlow = false;
                    }
                } else {
                    isMultipleMediaFlow = false;
                }
            }
            // Zero maximums turn the flow off whatever the enable flags say; for example
            // max_photos 0 and max_videos 0 fall back to a single camera capture.
            if (maximumImages <= 0 && maximumVideos <= 0) {
                isMultipleMediaFlow = false;
            }
        } catch (Exception e) {
            // On any exception the flow is off, and the config keeps whatever limits were assigned
            // before the failure.
            e.printStackTrace();
            isMultipleMediaFlow = false;
        }
        ImageSelectionConfigModel config = new ImageSelectionConfigModel();
        config.setSelectionType(selectionType);
        config.setMinimumImages(minimumImages);
        config.setMaximumImages(maximumImages);
        config.setMinimumVideos(minimumVideos);
        config.setMaximumVideos(maximumVideos);
        config.setVideoDuration(videoDuration);
        return config;

    }

    /**
     * Requests both permissions together whenever either one is missing; the answer arrives in
     * onRequestPermissionsResult, which attaches the click listener. When both are already granted
     * the listener is attached here.
     */
    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(activity,
                    PERMISSIONS[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity,
                    PERMISSIONS[1]);
            logStringBuffer.append("Has storage permission is: ");
            logStringBuffer.append(hasWriteStoragePermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ");
            logStringBuffer.append(hasCameraPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Both branches ask for the full array, so the result arrays always carry storage and
            // camera in that order.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                        PERMISSIONS,
                        REQUEST_CODE_ASK_PERMISSIONS
                );
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                        PERMISSIONS,
                        REQUEST_CODE_ASK_PERMISSIONS
                );
            } else {
                setOnClickListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * A view keeps one click listener, so this replaces the one ButterKnife installed for
     * onClick(); after it runs, taps skip that method's analytics event.
     */
    private void setOnClickListener() {
        ivAttemptProofImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromButton = true;
                checkConfigAndLoadCamera();
            }
        });
        // Runs at registration time, not on click; inside the listener fromButton stays true after
        // the capture is launched.
        fromButton = false;
    }

    /**
     * getImageConfig must run first because it sets isMultipleMediaFlow, which picks the screen to
     * open.
     */
    private void loadImageCaptureScreen() {
        final ImageSelectionConfigModel config = getImageConfig();
        // The multi-select screen takes the config's limits and selection type; otherwise a single
        // photo is captured with the camera app.
        if (isMultipleMediaFlow) {
            checkFlowAndProcess(config.getMinimumImages(), config.getMaximumImages(), config.getMinimumVideos(), config.getMaximumVideos(), config.getVideoDuration(), config.getSelectionType());
        } else {
            loadCamera();
        }
    }

    /**
     * Opens SelectMultipleImagesFragment with the given limits; fragmentBulkArray must be set,
     * which getImageConfig does just before.
     */
    private void checkFlowAndProcess(int minimumImages, int maximumImages, int minimumVideos, int maximumVideos, int videoDuration, final int selectionType) {

        // Status falls back to "delivered" when the bulk array has none, and the support mode
        // follows isOfflineSupport.
        final SelectMultipleImagesFragment selectMultipleImagesFragment = SelectMultipleImagesFragment
                .newInstance(selectionType, minimumImages, maximumImages, minimumVideos, maximumVideos, videoDuration, (fragmentBulkArray.getStatus() != null) ? fragmentBulkArray.getStatus() : "delivered", isOfflineSupport ? SelectMultipleImagesFragment.SupportType.OFFLINE : SelectMultipleImagesFragment.SupportType.ONLINE);
        selectMultipleImagesFragment.setOnMultipleImageSelectedListener(this);
        // Shows the maximums only; with the defaults it reads "Select 5 images and 1 videos only".
        String msg = String.format("Select %d images and %d videos only", maximumImages, maximumVideos);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

        activity.switchFragment(activity.getSupportFragmentManager(), selectMultipleImagesFragment, getResources().getString(R.string.fragment_select_multiple_images_tag), "ADD");
    }

    /**
     * The global multimedia switch overrides the config: when it is off a single camera capture
     * opens whatever the config allows.
     */
    private void checkConfigAndLoadCamera() {
        if (RiderUtils.isAllowMultimediaUpload()) {
            loadImageCaptureScreen();
        } else {
            loadCamera();
        }
    }

    /**
     * Asks the server for a signed upload URL with status "delivered". The success handler for
     * this tag stores the URLs in clickedImage and removes the loader.
     */
    private void generateImageUrl() {
        RiderUtils.showLoader(getContext());

        RetrofitNetworkCalls.makeRetrofitCall(
                getContext(),
                RiderApplication.riderService.getImageUploadURL(HeaderGenerator.createHeaderMap(getContext()), new ImageGetStatusURLModel("delivered", null)),
                "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG", null, null
        );
    }

    /**
     * Launches the camera for a single photo and, for jobs, also fetches the upload URL.
     */
    private void loadCamera() {
        try {

            // Drops the reference to a live bitmap so the condition below lets a new capture
            // start; a recycled bitmap is kept.
            if ((photo != null && !photo.isRecycled())) {
                photo = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }

        // After the step above this holds unless photo held a recycled bitmap, and fromButton
        // forces a capture even then.
        if (((photo == null)) || fromButton) {
            try {

                if (RiderUtils.isPermission(Manifest.permission.CAMERA, RiderApplication.context)) {
                    // A fresh file URI for each capture, converted to a sharing URI that another
                    // app can write to.
                    uriSavedImage = ImageUtility.generateNewImageUri(requireContext());
                    Uri fileUri = ImageUtility.getFileSharingUri(uriSavedImage, getContext());

                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);

                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // Read and write access is granted to every app that can handle the capture
                    // intent, because the camera app writes into this app's file.
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(pictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    //add toast message about the product
                    if (taskListData != null && !taskListData.isEmpty() && taskListData.get(0) != null && taskListData.get(0).isShowToastOnImageScreen()) {
                        Toast.makeText(activity, com.garlafen.riderapp.transport.R.string.capture_product_image_toast, Toast.LENGTH_LONG).show();
                    }

                    startActivityForResult(pictureIntent, CAMERA_REQUEST);
                } else {
                    // Without camera permission it asks again, shows the failure alert, and marks
                    // the capture as bypassed.
                    RiderUtils.requestPermission(Manifest.permission.CAMERA, activity);
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    bypassCamera = true;
                }
            } catch (Exception e) {
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
                bypassCamera = true;
            }
            // For jobs the upload URL is requested alongside the capture, so it can be ready when
            // save inserts the POD transaction.
            if (ConsigmentExtensionKt.isJob(taskListData.get(0))) {
                generateImageUrl();
            }
        }

    }

    /**
     * The toolbar back button routes to onBackPressed, which removes this fragment only while it
     * is visible.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarText = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarText.setText(getResources().getString(R.string.add_attempt_proof_screen_title));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Only a successful camera result is decoded; a cancel or failure keeps any earlier photo and
     * marks the camera as bypassed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fromActivityResult = true;
        Log.d(TAG, "hello: " + data);
        // Other request codes also reach the else branch and set bypassCamera.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {


                // Target size and JPEG quality come from preferences, defaulting to 600 by 600 at
                // quality 85.
                final int imageHeight = RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600);
                final int imageWidth = RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600);
                final int imageQuality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85);

                if (uriSavedImage != null) {

                    // The decoded bitmap is used for its size and as a check that the file is
                    // readable; the stored image is produced by Glide in
                    // scaleCompressAndStoreImage.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = calculateInSampleSize(options, 600, 600);
                    options.inJustDecodeBounds = false;
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath(), options);
                    logStringBuffer.append("Reading the image from: ");
                    logStringBuffer.append(uriSavedImage.getPath());
                    Log.d(TAG, logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    // A null decode skips scaling, so imageLocalPath and the preview keep their
                    // earlier values.
                    if (photo != null) {
                        scaleCompressAndStoreImage(imageHeight, imageWidth, imageQuality);
                    }


                    // For secondary trips every consignment is marked as having a proof photo once
                    // the camera returns OK with a saved URI.
                    if (!tripPrimary) {
                        if (taskListData != null) {
                            for (Consignment consignment : taskListData) {
                                consignment.setPoc_not_taken(false);
                            }
                        }
                    }

                }
                // Recycles the decoded bitmap after scaling has read its size; the Glide callback
                // later replaces photo with its own bitmap, and until then photo refers to a
                // recycled bitmap.
                recycleBitmap();
            } catch (Throwable e) {
                e.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + resultCode);
            bypassCamera = true;
        }

    }

    /**
     * The isRecycled check avoids recycling the same bitmap twice.
     */
    private void recycleBitmap() {
        try {
            if (photo != null && !photo.isRecycled()) {
                photo.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }


    /**
     * method for calculating sample size
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // Dimensions come from options filled by an earlier bounds-only decode; with both at 0 the
        // method returns 1.
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Doubles while both halves still reach the target; for 4000x3000 at 600x600, halves
            // 2000x1500 give 2, then 4, then stop at 375 < 600, so 4 yields 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Works out a target size that fits imageWidth by imageHeight with the same aspect ratio, then
     * lets Glide produce and save the scaled image.
     */
    private void scaleCompressAndStoreImage(int imageHeight, int imageWidth, int imageQuality) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        float bitmapRatio = (float) width / (float) height;
        float maxRatio = (float) imageWidth / (float) imageHeight;
        // For example 1200x900 within 600x600 has ratio 1.33 > 1, so width becomes 600 and height
        // 900 x 0.5 = 450; 900x1200 gives 450x600. Images already inside the limits keep their
        // size.
        if (height > imageHeight || width > imageWidth) {
            // scale down to fit within the maximum size, keeping the aspect ratio
            if (bitmapRatio < maxRatio) {
                bitmapRatio = (float) imageHeight / (float) height;
                width = (int) (bitmapRatio * width);
                height = imageHeight;
            } else if (bitmapRatio > maxRatio) {
                bitmapRatio = (float) imageWidth / (float) width;
                height = (int) (bitmapRatio * height);
                width = imageWidth;
            } else {
                width = imageWidth;
                height = imageHeight;
            }
        }
        try {
            // Reloads the saved camera file at the computed size with fitCenter instead of scaling
            // the in-memory bitmap.
            Glide.with(activity)
                    .asBitmap()
                    .load(Uri.fromFile(new File(uriSavedImage.getPath())))
                    .override(width, height)
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            RiderUtils.removeLoader(activity);
                            // imageLocalPath is only set once Glide delivers, so a save pressed
                            // before then sees the previous path.
                            imageLocalPath = uriSavedImage.getPath();
                            photo = resource;
                            Log.d("IMAGE-SIZE", photo.getWidth() + "x" + photo.getHeight());
                            // Overwrites the original camera file with the compressed bitmap, so
                            // the path stored as proof points to the scaled version.
                            RiderUtils.saveBitmapToFile(resource, imageLocalPath, imageQuality);

                            // The callback may arrive after the view is gone; the preview only
                            // updates while the fragment is visible and bound.
                            if (isVisible() && activity != null && ivAttemptProofImage != null) {
                                ivAttemptProofImage.setImageBitmap(photo);
                                placeholder.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * ButterKnife handler for the proof image; it starts capture and then logs an attempt_proof
     * analytics event through the activity.
     */
    @OnClick(R.id.iv_attempt_proof)
    public void onClick() {
        try {
            checkConfigAndLoadCamera();
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }


        // The analytics event is logged even when capture threw.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("attempt_proof", "attempt proof");
            ((RiderActivity) getActivity()).eventLog("attempt_proof", bundle);
        }
    }

    /**
     * Clears the current selection and preview, then starts a new capture with the same config.
     */
    @OnClick(R.id.tvClickToOpenCamera)
    public void onChangeMediaClick() {
        try {
            // Clears the list in place, so fragmentBulkArray, if it holds the same list, sees it
            // empty too.
            finalClickedBulk.clear();
            photo = null;
            // With an empty list the scroll view is hidden and the single-photo block shown again.
            loadMediaInScrollView(finalClickedBulk);
            ivAttemptProofImage.setImageResource(0);
            placeholder.setVisibility(View.VISIBLE);

            checkConfigAndLoadCamera();
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("attempt_proof", "attempt proof");
            ((RiderActivity) getActivity()).eventLog("attempt_proof", bundle);
        }

    }

    /**
     * Opens the preview screen with the current selection so items can be removed or reviewed.
     */
    @OnClick(R.id.ll_edit_attempt_proof_photo_view)
    public void onClickEditImage() {
        try {
            onImagePreviewSectionClick(finalClickedBulk);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Handles only the permission request made by checkForCameraPermission; other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                try {
                    // Results 0 and 1 follow the PERMISSIONS order: storage, then camera. Both
                    // must be granted. A denial shows the camera alert; an exception requests the
                    // permissions again.
                    if ((grantResults.length > 0) &&
                            (grantResults[0] ==
                                    PackageManager.PERMISSION_GRANTED) && (grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED)) {

                        Log.d(TAG, "Got the permission");
                        // Attaches the click listener, then opens capture at once if the photo
                        // block is visible, so the user does not need to tap after granting.
                        setOnClickListener();
                        if (isPhotoVisible) {
                            checkConfigAndLoadCamera();
                        }

                    } else {
                        Log.d(TAG, "permission denied");
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
                    checkForCameraPermission();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Returns the fragment name string when it removed itself, and "" when it was not visible or
     * removal threw.
     */
    @Override
    public String onBackPressed() {
        try {
            if (this.isVisible()) {
                removeSelf(activity, this);
                return getString(R.string.fragment_add_attemp_proof);
            }

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        return "";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unbinds views and unregisters from EventBus; events posted after this point no longer reach
     * this fragment.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Validates the proof and either confirms a primary-trip check-in or moves a secondary trip
     * on.
     */
    @OnClick(R.id.btn_proof_added_save)
    public void onSaveClicked() {
        boolean blackImage = false;
        try {
            // The black-image check runs only when multimedia pickup is not allowed, so a
            // multi-select preview is never tested.
            if (!RiderUtils.isAllowMultimediaPickUp()) {
                blackImage = isBlackImage(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (blackImage) {
                RiderUtils.showSnackbar(btnSaveProof, getString(R.string.black_image_error), Snackbar.LENGTH_SHORT);
            } else {
                // Disabled to block double submits; showError, loadNextScreen and the dialog's
                // negative button enable it again.
                btnSaveProof.setEnabled(false);
                if (tripPrimary) {
                    // For primary trips only the photo is checked; comments are neither validated
                    // nor stored.
                    if (isPhotoMandatory && photo == null) {
                        RiderUtils.removeLoader(activity);
                        btnSaveProof.setEnabled(true);
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, getString(R.string.no_photo_snackbar), Snackbar.LENGTH_LONG);
                    } else {
                        primaryTripAttemptProofImagePath = imageLocalPath;
                        checkIn();
                    }

                } else {
                    // Validation writes the photo path and comment into the bulk array before the
                    // next screen is loaded.
                    if (validateDataAndMove()) {
                        loadNextScreen();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            RiderUtils.removeLoader(activity);
        }

        // Logged after every save tap, whatever the outcome.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("save added_proof", "added proof saved");
            ((RiderActivity) getActivity()).eventLog("save_added_proof", bundle);
        }
    }

    /**
     * Stores the comment text as typed, without trimming.
     */
    private void setComments() {
        riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
    }

    /**
     * Checks photo and comment separately: a failure sets doMove false, but the comment is still
     * stored when present, and the later error's snackbar is the one left showing.
     */
    private boolean validateDataAndMove() {
        boolean doMove = true;

        // An empty field counts as no comment; whitespace-only text counts as a comment.
        boolean isComments = etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("");
        boolean isPhoto = photo != null;

        if (isPhotoVisible) {
            if (isPhotoMandatory) {
                if (isPhoto) {
                    setPhotoPath();
                } else {
                    // On a device with a camera a missing mandatory photo always blocks the save.
                    if (CameraUtils.isCameraAvailable()) {
                        showError(getString(R.string.no_photo_snackbar));
                        doMove = false;
                    } else {
                        // Without a camera the is_skip_poc_image_on_error preference decides; true
                        // lets the save go on without a photo.
                        boolean isSkipPocImageOnError = RiderUtils.getSharedPrefs(activity).getBoolean("is_skip_poc_image_on_error", false);
                        if (!isSkipPocImageOnError) {
                            showError(getString(R.string.add_attempt_proof_photo_missing));
                            doMove = false;
                        }
                    }
                }
            } else {
                if (isPhoto) {
                    setPhotoPath();
                }
            }
        }

        // A hidden comment block skips both the check and the store.
        if (isCommentsVisible) {
            if (isCommentsMandatory) {
                if (isComments) {
                    setComments();
                } else {
                    showError("Please enter your comments");
                    doMove = false;
                }
            } else {
                if (isComments) {
                    setComments();
                }
            }
        }
        return doMove;
    }

    /**
     * Undoes the save state so the user can correct the input and press save again.
     */
    private void showError(String error) {
        RiderUtils.removeLoader(activity);
        btnSaveProof.setEnabled(true);
        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, error, Snackbar.LENGTH_LONG);
    }

    /**
     * Writes the path to both the bulk array and its first consignment.
     */
    private void setPhotoPath() {
        riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
        riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
    }


    /**
     * Asks for confirmation before posting the drop; the reply comes back as a DROP_CONSIGNMENT
     * success or error event.
     */
    private void checkIn() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(getString(R.string.alert_confirmation));
        alert.setMessage(getString(R.string.alert_body));
        alert.setPositiveButton(getString(R.string.alert_button_pos), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                // The drop request carries only trip and hub ids; the photo path was saved to
                // primaryTripAttemptProofImagePath before this dialog.
                DropSecondaryConsignmentsRequestBody dropSecondaryConsignmentsRequestBody = new DropSecondaryConsignmentsRequestBody(tripId, hubId);
                RiderUtils.showLoader(activity);

                RetrofitNetworkCalls.makeRetrofitCall(
                        getContext(),
                        RiderApplication.riderService.dropConsignmentForSecondaryDrops(HeaderGenerator.createHeaderMap(getContext()), dropSecondaryConsignmentsRequestBody),
                        "DROP_CONSIGNMENT", null, null
                );
            }
        });

        alert.setNegativeButton(getString(R.string.alert_button_neg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                // Cancelling enables the save button again; confirming leaves it disabled while
                // the request runs.
                btnSaveProof.setEnabled(true);

            }
        });
        alert.show();
    }

    /**
     * EventBus delivers every success event to this subscriber, so tags not listed fall through
     * the switch and are ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent event) {
        try {
            final Response response = event.getResponse();
            final String tag = event.getTag();
            // A null tag makes the switch throw, which the catch below logs.
            switch (tag) {

                case "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED":
                    handleUpdateDeliveredUndeliveredResponse(response);
                    break;
                case "DROP_CONSIGNMENT":
                    handleDropConsignmentResponse(response);
                    break;
                case "UPDATE_TRANSACTION_STATUS_SCANNED":
                    // A finished scanned upload moves the sync chain on to the delivered and
                    // undelivered stage.
                    sendDeliveredUndeliveredStatusUpdate();
                    break;
                case "UPDATE_JOB_TRANSACTION_STATUS_TAG":
                    // A job status update only clears the loader and posts JobActionEvent for
                    // other subscribers.
                    RiderUtils.removeLoader(activity);
                    JobActionEvent jobActionEvent = new JobActionEvent();
                    EventBus.getDefault().post(jobActionEvent);
                    break;
                case "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG":
                    final ImageFileURLModel imageFileURLModel = (ImageFileURLModel) response.body();
                    // Only an OK reply stores the URLs; otherwise clickedImage keeps its earlier
                    // values and the loader is still removed.
                    if (imageFileURLModel.getStatus().equalsIgnoreCase("OK")) {
                        clickedImage.setSignedURL(imageFileURLModel.getData().getImageUploadSignedURL());
                        clickedImage.setUploadUrl(imageFileURLModel.getData().getImageUploadUrl());

                    }
                    RiderUtils.removeLoader(activity);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the current task, so back navigation cannot return to this
     * screen.
     */
    public void moveToLoadUnloadActivity(RiderActivity activity) {
        try {
            Intent intent = new Intent(activity, LoadUnloadActivity.class);
            // Uses the passed activity only as the intent's context; the fragment itself starts
            // the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Applies a bulk status reply: deletes finished local rows, queues file uploads, posts a
     * refresh event, then sends the next queued bulk and opens LoadUnloadActivity.
     */
    private void handleUpdateDeliveredUndeliveredResponse(Response response) {
        try {

            final UpdateStatusPostResponseModel updateStatusPostResponseModel = (UpdateStatusPostResponseModel) response.body();
            Log.e(TAG, updateStatusPostResponseModel.toString());
            // A non-OK status skips all deletes and events but still pops the queue and continues.
            if (updateStatusPostResponseModel.getStatus() != null && updateStatusPostResponseModel.getStatus().equalsIgnoreCase("OK")) {
                final ArrayList<UpdateStatusResponseData> updateStatusResponseDataArrayList = updateStatusPostResponseModel.getData();
                UpdateStatusResponseData updateStatusResponseData = null;
                if (updateStatusResponseDataArrayList != null) {
                    // Only the first data item is read; with a null list it stays null and the
                    // else branch below throws into the catch.
                    updateStatusResponseData = updateStatusResponseDataArrayList.get(0);
                }
                if (updateStatusResponseData != null && updateStatusResponseData.getSuccess() != null && updateStatusResponseData.getSuccess().equals("true")) {
                    final ArrayList<PostConsignmentResponseUpdateStatus> updatedConsignment = updateStatusResponseData.getConsignment_result();
                    final ArrayList<Consignment> successfullyUpdatedConsignmentsObjectList = new ArrayList<>();
                    // Result i is matched to consignment i of the request, so the server must
                    // answer in request order.
                    for (int i = 0; i < updatedConsignment.size(); i++) {
                        try {

                            // A failure that may not be retried deletes the row; a failure that
                            // may be retried keeps it for the next pass.
                            if ((updatedConsignment.get(i).getSuccess().equals("false") && updatedConsignment.get(i).getShould_retry().equals("false"))) {
                                //No more retries for that particular consignment at the server end. So delete it locally
                                logStringBuffer.append("Failed transaction no more retries ");
                                logStringBuffer.append(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                Log.e(TAG, logStringBuffer.toString());
                                logStringBuffer.setLength(0);
                                dbHelper.deleteTransactionById(updatedConsignment.get(i).getTransaction_id());

                            } else if (updatedConsignment.get(i).getSuccess().equals("true")) {
                                //Successful update so delete the local transaction
                                successfullyUpdatedConsignmentsObjectList.add(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                logStringBuffer.append("Successful transaction ");
                                logStringBuffer.append(updateStatusPostModel.getBulk_array().get(0).getConsignments().get(i));
                                Log.e(TAG, logStringBuffer.toString());
                                logStringBuffer.setLength(0);
                                dbHelper.deleteTransactionById(updatedConsignment.get(i).getTransaction_id());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
                        }


                    }
                    // Uploads are queued only when at least one consignment succeeded.
                    if (successfullyUpdatedConsignmentsObjectList.size() > 0) {
                        final String signedUrlSignature = updateStatusResponseData.getImage_url().getSignature_image();
                        String signedUrlProof = updateStatusResponseData.getImage_url().getPoc_image();
                        final String signedUrlKYC = updateStatusResponseData.getImage_url().getKyc_image();

                        final String photoPath = updateStatusPostModel.getBulk_array().get(0).getPhotoPath();
                        final String signaturePath = updateStatusPostModel.getBulk_array().get(0).getSignaturePath();
                        final String KYCPath = updateStatusPostModel.getBulk_array().get(0).getKycPhotoPath();
                        // For a bulk of several consignments whose first reference is "R1" the
                        // label becomes "BULK (R1)".
                        String podReference = updateStatusPostModel.getBulk_array().get(0).getConsignments().get(0).getReference_number();
                        if (updateStatusPostModel.getBulk_array().get(0).getConsignments().size() > 1) {
                            podReference = "BULK (" + podReference + ")";
                        }

                        // The proof and signature need only a local path, while KYC also needs a
                        // non-empty signed URL.
                        if (photoPath != null && !photoPath.equals("")) {
                            createS3Transaction(photoPath, signedUrlProof, "S3_POD_IMAGE", podReference);
                        }
                        if (signedUrlKYC != null && !signedUrlKYC.equalsIgnoreCase("")) {
                            if (KYCPath != null && !KYCPath.equals("")) {
                                createS3Transaction(KYCPath, signedUrlKYC, "S3_KYC_IMAGE", podReference);
                            }
                        }


                        if (signaturePath != null && !signaturePath.equals("")) {
                            createS3Transaction(signaturePath, signedUrlSignature, "S3_SIGNATURE_IMAGE", podReference);
                        }
                    }
                } else if (updateStatusResponseData.getSuccess().equals("false") && !updateStatusResponseData.should_retry()) {
                    //No more retries for these consignments at the server end. So delete them locally
                    for (final PostConsignmentResponseUpdateStatus postConsignmentResponseUpdateStatus : updateStatusResponseData.getConsignment_result()) {
                        // When the whole reply failed and may not be retried, every listed row is
                        // deleted locally.
                        dbHelper.deleteTransactionById(postConsignmentResponseUpdateStatus.getTransaction_id());
                        logStringBuffer.append("Delete from transaction table called line 1121 ");
                        logStringBuffer.append(postConsignmentResponseUpdateStatus.getTransaction_id());
                        Log.e(TAG, logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                    }
                }
                // Partial-delivery mode posts JobActionEvent; otherwise TaskListDataUpdated
                // refreshes the task list.
                if (RiderUtils.isAllowPartialDelivery(activity)) {
                    JobActionEvent jobActionEvent = new JobActionEvent();
                    EventBus.getDefault().post(jobActionEvent);
                } else {
                    TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                    EventBus.getDefault().post(taskListDataUpdated);
                }

            }
            // The head is removed whatever the reply said, so a bulk is sent at most once per
            // pass; rows that were not deleted wait for the next pass.
            if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                arrayOfBulkArrayObjects.remove(0);
            }
            updateDeliveriesTasks();
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                arrayOfBulkArrayObjects.remove(0);
            }
            updateDeliveriesTasks();
        }

        // Runs after both the normal and the failed handling, once the next request has been
        // queued.
        moveToLoadUnloadActivity(activity);
    }

    /**
     * sends the next pending delivered/undelivered bulk update to the server
     */
    private void updateDeliveriesTasks() {

        // Sends the head of the bulk queue; its reply returns through the handler above, which
        // pops it and calls back here, so requests go out one at a time.
        try {

            logStringBuffer.append("Hi - Update Task running on ");
            logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // When offline the queue is left as it is and the chain goes straight to the local
            // check.
            if (NetworkReceiver.isConnected) {

                if (arrayOfBulkArrayObjects != null && arrayOfBulkArrayObjects.size() > 0) {
                    // A stored consignment in JSON whose OTP flag is copied onto any queued
                    // consignment with the same reference number, compared case-insensitively.
                    final String otpStatusData = RiderUtils.getSharedPrefs(RiderApplication.context).getString("STORE_OTP_STATUS", null);

                    /*Copies the stored OTP validation state onto the matching consignment*/
                    if (otpStatusData != null) {
                        final Gson gson = new Gson();
                        // If the stored JSON cannot be parsed the exception lands in the catch,
                        // which ends the stage as if the queue were empty.
                        final Consignment otpStatusConsignment = gson.fromJson(otpStatusData, Consignment.class);
                        for (int i = 0; i < arrayOfBulkArrayObjects.get(0).getConsignments().size(); i++) {
                            if (arrayOfBulkArrayObjects.get(0).getConsignments().get(i).getReference_number().equalsIgnoreCase(otpStatusConsignment.getReference_number())) {
                                arrayOfBulkArrayObjects.get(0).getConsignments().get(i).setIs_otp_validated(otpStatusConsignment.getIs_otp_validated());
                            }
                        }
                    }

                    // Kept in a field because the reply handler maps results back to this
                    // request's consignments.
                    updateStatusPostModel = createPostJSONModel(arrayOfBulkArrayObjects.get(0));
                    final Map<String, String> headerMap = HeaderGenerator.createHeaderMap(activity);
                    // Headers carry the rider id and token stored with the transaction, not those
                    // of the current session.
                    headerMap.put("request-user-id", arrayOfBulkArrayObjects.get(0).getRider_id());
                    headerMap.put("request-access-token", arrayOfBulkArrayObjects.get(0).getAccess_token());
                    // SMS-synced bulks use the SMS endpoint, pickups the single-pickup endpoint,
                    // and all others the status endpoint; all share one tag so a single handler
                    // applies.
                    if (arrayOfBulkArrayObjects.get(0).isUpdatedThroughSMS()) {
                        RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.updateStatusThroughSMS(headerMap, updateStatusPostModel), "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED", null, null);
                    } else {

                        if (ConsigmentExtensionKt.isPickup(arrayOfBulkArrayObjects.get(0).getConsignments().get(0))) {
                            RetrofitNetworkCalls.makeRetrofitCall(
                                    activity,
                                    RiderApplication.riderService.updateSinglePickupStatus(headerMap, updateStatusPostModel),
                                    "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED", null, null
                            );
                        } else {
                            RetrofitNetworkCalls.makeRetrofitCall(
                                    activity,
                                    RiderApplication.riderService.updateStatus(headerMap, updateStatusPostModel),
                                    "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED", null, null
                            );
                        }
                    }

                } else {
                    // An empty queue ends the stage: the sync-complete event is posted, then
                    // remaining rows are checked.
                    sendConsigmentsSyncCompleteEvent();
                    checkForLocalDeliveriesData();
                }
            } else {
                // With no connection the local check finds itself offline and moves on to the POD
                // stage.
                checkForLocalDeliveriesData();
            }


        } catch (Exception e) {
            sendConsigmentsSyncCompleteEvent();
            checkForLocalDeliveriesData();
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }


    /**
     * Checks for all types transactions for consignments and update them to server or clear them from db
     */
    private void checkForLocalDeliveriesData() {
        // Decides whether to run another delivery pass or move on to POD uploads.
        final ArrayList<Transaction> allTransactions = dbHelper.getAllTransactions(null);
        final List<Transaction> allConsignmentTransactions = new ArrayList<>();
        for (final Transaction transaction : allTransactions) {
            // Only Acceptance_Scan, Delivered and Undelivered rows count here; pickup rows do not
            // keep a new pass going.
            if (transaction.getTransactionType() != null && (transaction.getTransactionType().equals("Acceptance_Scan") || transaction.getTransactionType().equals("Delivered") || transaction.getTransactionType().equals("Undelivered"))) {
                allConsignmentTransactions.add(transaction);
            }
        }
        // A new pass needs rows left and a connection; otherwise the delivery stage ends.
        if (allConsignmentTransactions.size() > 0 && NetworkReceiver.isConnected) {
            // For example, with rows still present after the third pass the counter reads 3, so
            // the chain goes to POD uploads.
            if (numberOfDeliveriesRetries < maxRetries) {
                uploadScannedTransactions();
                numberOfDeliveriesRetries++;
                logStringBuffer.append("number of retries is ");
                logStringBuffer.append(numberOfDeliveriesRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {
                // The delivery stage is marked done before POD uploads start.
                isDeliveryUpdatePending = false;
                startPodUpload();
            }
        } else {
            isDeliveryUpdatePending = false;
            startPodUpload();

        }


    }

    /**
     * starts uploading the pending pod transactions
     */
    private void startPodUpload() {
        // Reloads all POD rows from the database, so rows inserted by the status handler are
        // included.
        logStringBuffer.append("Hi - Start POD Upload running on ");
        logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
        Log.d(TAG, logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Marks POD uploads as running; checkForLocalPODData clears it when no further pass will
        // run.
        isPODUploadPending = true;
        podTransactionsArrayList = dbHelper.getAllPodTransactions(null);
        // An empty list skips straight to the completion check.
        if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0) {
            uploadPOD();
        } else {
            isPODUploadComplete = true;
            checkForLocalPODData();
        }
    }

    /**
     * checks if any transaction is left for pod
     */
    private void checkForLocalPODData() {
        // Restarts POD uploads while rows remain online, up to maxRetries passes; after that, or
        // when offline, the stage ends.
        final ArrayList<PODTransaction> transactionArrayList = dbHelper.getAllPodTransactions(null);
        if (transactionArrayList.size() > 0 && NetworkReceiver.isConnected) {
            // The counter is only incremented here, so it caps passes for the lifetime of this
            // instance.
            if (numberOfPODUploadRetries < maxRetries) {
                startPodUpload();
                numberOfPODUploadRetries++;
                logStringBuffer.append("number of retries is ");
                logStringBuffer.append(numberOfPODUploadRetries);
                Log.e("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            } else {

                isPODUploadPending = false;
            }
        } else {
            isPODUploadPending = false;
        }

    }

    /**
     * Callback from the multi-select screen.
     */
    @Override
    public void onImagesSelected(ArrayList<ClickedImagesModal> clickedBulk) {

        setSelectedMedia(clickedBulk);
    }

    /**
     * Stores the list, redraws the grids, and sets the preview bitmap that save validation checks.
     */
    private void setSelectedMedia(ArrayList<ClickedImagesModal> clickedBulk) {
        finalClickedBulk = clickedBulk;
        loadMediaInScrollView(clickedBulk);
        storeAndProcessImages(clickedBulk);
    }

    /**
     * Splits the media into image and video grids of three columns each; an empty list restores
     * the single-photo block.
     */
    private void loadMediaInScrollView(ArrayList<ClickedImagesModal> finalClickedBulk) {
        if (finalClickedBulk.size() > 0) {
            scMultimediaView.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);
            ArrayList<ClickedImagesModal> imageList = new ArrayList<>();
            ArrayList<ClickedImagesModal> videoList = new ArrayList<>();
            for (ClickedImagesModal clickedImagesModal : finalClickedBulk) {
                if (clickedImagesModal.isVideo()) {
                    videoList.add(clickedImagesModal);
                } else {
                    imageList.add(clickedImagesModal);
                }
            }
            // Each section with its heading is hidden when it has no items.
            tvVideoMedia.setVisibility((videoList.size() > 0) ? View.VISIBLE : View.GONE);
            rvVideoMedia.setVisibility((videoList.size() > 0) ? View.VISIBLE : View.GONE);

            tvImageMedia.setVisibility((imageList.size() > 0) ? View.VISIBLE : View.GONE);
            rvImageMedia.setVisibility((imageList.size() > 0) ? View.VISIBLE : View.GONE);


            MediaShowAdapter imageAdapter = new MediaShowAdapter(activity, imageList);
            MediaShowAdapter videoAdapter = new MediaShowAdapter(activity, videoList);

            // Separate layout managers, because a RecyclerView cannot share one with another.
            GridLayoutManager videoGrid = new GridLayoutManager(activity, 3);
            GridLayoutManager imageGrid = new GridLayoutManager(activity, 3);

            rvVideoMedia.setLayoutManager(videoGrid);
            rvImageMedia.setLayoutManager(imageGrid);

            rvVideoMedia.setAdapter(videoAdapter);
            rvImageMedia.setAdapter(imageAdapter);
        } else {
            scMultimediaView.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the first image, or when there is none the first video's thumbnail, as the preview and
     * stores it in photo.
     */
    private void storeAndProcessImages(ArrayList<ClickedImagesModal> clickedBulk) {
        ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
        ArrayList<Bitmap> videoBitmaps = new ArrayList<>();
        for (int i = 0; i < clickedBulk.size(); i++) {
            if (!clickedBulk.get(i).isVideo()) {
                imageBitmaps.add(clickedBulk.get(i).getClickedBitmap());
            } else {
                // Video items get a small thumbnail from the video file's path.
                videoBitmaps.add(ThumbnailUtils.createVideoThumbnail(clickedBulk.get(i).getVideoFile().getFile().getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND));
            }
        }
        Bitmap bitmapToData;
        // An empty list makes the video lookup throw, since neither list has an element.
        if (imageBitmaps.size() > 0) {
            bitmapToData = imageBitmaps.get(0);
        } else {
            bitmapToData = videoBitmaps.get(0);
        }
        ivAttemptProofImage.setImageBitmap(bitmapToData);
        placeholder.setVisibility(View.GONE);
        // Setting photo makes a multi-select count as a captured photo for save validation.
        photo = bitmapToData;

    }

    /**
     * Reports a failed upload to Firebase Analytics with rider details, status code and upload
     * type, and logs the same text to the crash reporter.
     */
    private void pushS3FirebaseEvent(int error, String uploadType) {
        try {
            Bundle bundle = new Bundle();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider.getName() != null) {
                bundle.putString("rider_Name", rider.getName());
            }
            bundle.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null) {
                bundle.putString("rider_hub_code", rider.getHubCode());
            }

            bundle.putInt("error_status_code", error);
            bundle.putString("upload_type", uploadType);
            eventLog("upload_error_event", bundle);


            logStringBuffer.append("S3 error for ");
            logStringBuffer.append(uploadType);
            logStringBuffer.append(" with error code ");
            logStringBuffer.append(error);
            // The shared builder is cleared afterwards because the upload task also writes to it.
            Crashlytics.logException(logStringBuffer.toString());
            logStringBuffer.setLength(0);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Creates the analytics instance on first use, since this can be called before onCreateView
     * set it.
     */
    private void eventLog(final String eventName, final Bundle bundle) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(RiderApplication.context);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Sends the same error details through RiderApplication's cleverTapAPI with display-style
     * keys; any exception is only printed so the upload chain goes on.
     */
    private void pushS3ErrorEvent(int error, String uploadType) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider.getName() != null) {
                map.put("Rider Name", rider.getName());
            }
            map.put("Rider ID", rider.getId());
            if (rider.getHubCode() != null) {
                map.put("Rider hub code", rider.getHubCode());
            }

            map.put("Error status code", error);
            map.put("Upload Type", uploadType);

            // A null rider from the database throws earlier, which skips this event.
            RiderApplication.cleverTapAPI.event.push("S3 Upload Error", map);

            logStringBuffer.append("S3 error for ");
            logStringBuffer.append(uploadType);
            logStringBuffer.append(" with error code ");
            logStringBuffer.append(error);
            Crashlytics.logException(logStringBuffer.toString());
            logStringBuffer.setLength(0);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Looks up the POD row for the file and reports it to the server with a reason; also called
     * from doInBackground, so it may run off the main thread.
     */
    private void sendNotificationForImageDelete(String filePath, String failureReason) {
        try {
            whereClause.setLength(0);
            whereClause.append("where ");
            whereClause.append("file_path");
            whereClause.append(" = '");
            // escape quotes so the path cannot break out of the SQL literal
            whereClause.append(String.valueOf(filePath).replace("'", "''"));
            whereClause.append("'");
            // Uses the first matching row only.
            ArrayList<PODTransaction> podTransactions = dbHelper.getAllPodTransactions(whereClause.toString());
            whereClause.setLength(0);
            if (podTransactions != null && podTransactions.size() > 0) {
                // Kept in a field so the request can be built from the stored row.
                podTransaction = podTransactions.get(0);
                LogS3ErrorDeleteRequest logS3ErrorDeleteRequest = new LogS3ErrorDeleteRequest();
                logS3ErrorDeleteRequest.setFile_path(podTransaction.getFilePath());
                logS3ErrorDeleteRequest.setFile_url(podTransaction.getFileURL());
                logS3ErrorDeleteRequest.setPod_reference(podTransaction.getPodReference());
                logS3ErrorDeleteRequest.setTransaction_type(podTransaction.getUploadType());
                logS3ErrorDeleteRequest.setReason(failureReason);
                // With no connection, no row or an exception, the POD stage goes straight to its
                // completion check.
                if (NetworkReceiver.isConnected) {
                    Map<String, String> headerMap = HeaderGenerator.createHeaderMap(activity);
                    headerMap.put("request-user-id", RiderUtils.getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", ""));
                    headerMap.put("request-access-token", RiderUtils.getSharedPrefs(RiderApplication.context).getString("ACCESS_TOKEN", ""));

                    RetrofitNetworkCalls.makeRetrofitCall(
                            activity,
                            RiderApplication.riderService.getNewImageUploadURL(headerMap, logS3ErrorDeleteRequest),
                            "DELETE_IMAGE_ON_ERROR_TAG", null, null
                    );
                } else {
                    // Offline: nothing is sent and the POD stage goes on.
                    checkForLocalPODData();
                }
            } else {
                checkForLocalPODData();

            }
        } catch (Exception e) {
            checkForLocalPODData();
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Uploads the head of the POD queue in an AsyncTask, whose onPostExecute removes it and calls
     * this again until the queue is empty.
     */
    private void uploadPOD() {
        try {
            logStringBuffer.append("Hi - Upload POD running on ");
            logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Set true before each upload and never set false in the code shown, so onPostExecute
            // moves on to the next item whether or not this upload succeeded.
            isPODUploadSuccess = true;
            if (podTransactionsArrayList.size() > 0) {
                // Each task handles one row: its file path, signed URL and upload type.
                new sendAttemptImageToS3(
                        podTransactionsArrayList.get(0).getFilePath(),
                        podTransactionsArrayList.get(0).getFileURL(),
                        podTransactionsArrayList.get(0).getUploadType()
                ).execute();
            } else {

                isPODUploadComplete = true;
                checkForLocalPODData();
            }
        } catch (Exception e) {
            // On an exception the head is dropped and the next item tried; each retry shortens the
            // list, so this recursion ends.
            if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0) {
                podTransactionsArrayList.remove(0);
                uploadPOD();
            } else {

                isPODUploadComplete = true;
                checkForLocalPODData();
            }
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Starts a delivery pass by uploading Acceptance_Scan rows, or goes straight to the status
     * stage when none exist.
     */
    private void uploadScannedTransactions() {

        logStringBuffer.append("Hi - Upload Transactions running on ");
        logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
        Log.d(TAG, logStringBuffer.toString());
        logStringBuffer.setLength(0);
        isDeliveryUpdatePending = true;
        whereClause.setLength(0);
        whereClause.append("where ");
        whereClause.append("transaction_type");
        whereClause.append(" =  '");
        whereClause.append("Acceptance_Scan");
        whereClause.append("'");
        // Each row carries consignment metadata, rider id and access token.
        scannedTransactions = dbHelper.getAllTransactions(whereClause.toString());
        whereClause.setLength(0);

        // Rows whose metadata cannot be converted are skipped inside the loop.
        if (scannedTransactions.size() > 0) {
            final ArrayList<PrepareDRSPostData> taskListDataArrayList = new ArrayList<>();
            for (int i = 0; i < scannedTransactions.size(); i++) {
                try {
                    // Transaction id, scan time and time slot come from the metadata; reference,
                    // token and rider come from the row.
                    final Consignment scannedConsignment = RiderUtils.convertMetadataToTaskListDataObject(scannedTransactions.get(i).getMetaData());
                    Log.e("SCAN_SYNC", scannedConsignment.toString());
                    final PrepareDRSPostData prepareDRSPostData = new PrepareDRSPostData();
                    prepareDRSPostData.setTransaction_id(scannedConsignment.getTransaction_id());
                    prepareDRSPostData.setReference_number(scannedTransactions.get(i).getReferenceNumber());
                    prepareDRSPostData.setScan_time(scannedConsignment.getScan_time());
                    prepareDRSPostData.setAccessToken(scannedTransactions.get(i).getAccessToken());
                    prepareDRSPostData.setRiderId(scannedTransactions.get(i).getWorkerId());
                    prepareDRSPostData.setDelivery_time_slot(scannedConsignment.getDelivery_time_slot());
                    taskListDataArrayList.add(prepareDRSPostData);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
                }


            }
            sendScannedUpdate(taskListDataArrayList);
        } else {
            // No scanned rows: continue with delivered and undelivered updates.
            sendDeliveredUndeliveredStatusUpdate();
        }
    }

    /**
     * sends consignments that are scanned to server
     */
    private void sendScannedUpdate(final ArrayList<PrepareDRSPostData> taskListDataArrayList) {
        // Posts the scanned consignments under the first item's rider id and token; the reply
        // moves on to the status stage.
        try {
            logStringBuffer.append("Hi - Send Scanned Update running on ");
            logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            final PrepareDRSPostModel prepareDRSPostModel = new PrepareDRSPostModel();
            // If every row failed conversion the list is empty, get(0) throws, and the catch goes
            // on to the status stage.
            prepareDRSPostModel.setWorker_id(taskListDataArrayList.get(0).getRiderId());
            prepareDRSPostModel.setConsignments(taskListDataArrayList);
            for (int i = 0; i < taskListDataArrayList.size(); i++) {
                Log.e("SCAN_SYNC", taskListDataArrayList.get(i).getTransaction_id());
            }
            Log.e("SCAN_SYNC", prepareDRSPostModel.toString());
            // Offline: the pass ends at the local check.
            if (NetworkReceiver.isConnected) {
                final Map<String, String> headerMap = HeaderGenerator.createHeaderMap(activity);
                headerMap.put("request-user-id", taskListDataArrayList.get(0).getRiderId());

                headerMap.put("request-access-token", taskListDataArrayList.get(0).getAccessToken());
                RetrofitNetworkCalls.makeRetrofitCall(
                        activity,
                        RiderApplication.riderService.postAllSelectedConsignments(headerMap, prepareDRSPostModel),
                        "UPDATE_TRANSACTION_STATUS_SCANNED", null, null
                );
            } else {

                checkForLocalDeliveriesData();
            }
        } catch (Exception e) {
            // A failure here does not stop the chain; it moves on to status updates.
            sendDeliveredUndeliveredStatusUpdate();
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * update deliveres and undelivered tasks to server
     */
    private void sendDeliveredUndeliveredStatusUpdate() {
        // Rebuilds one BulkArray per bulk id from local Delivered, Undelivered, pickup_completed
        // and not_picked_up rows, then starts sending them.
        try {

            logStringBuffer.append("Hi - Send Delivered Undelivered Status Update running on ");
            logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            whereClause.setLength(0);
            whereClause.append("where");
            whereClause.append(" (");
            whereClause.append("transaction_type");
            whereClause.append(" =  '");
            whereClause.append("Delivered");
            whereClause.append("'");
            whereClause.append(" OR ");
            whereClause.append("transaction_type");
            whereClause.append(" =  '");
            whereClause.append("Undelivered");
            whereClause.append("'");
            whereClause.append(" OR ");
            whereClause.append("transaction_type");
            whereClause.append(" =  '");
            whereClause.append("pickup_completed");
            whereClause.append("'");
            whereClause.append(" OR ");
            whereClause.append("transaction_type");
            whereClause.append(" =  '");
            whereClause.append("not_picked_up");
            whereClause.append("'");
            whereClause.append(")");
            whereClause.append(" AND ");
            whereClause.append("org_id");
            whereClause.append(" = '");
            // Limits the bulk ids to the current rider's organisation.
            whereClause.append(dbHelper.getRider(null).getOrg_id());
            whereClause.append("'");

            // Ids of every bulk that still has at least one pending status row.
            final ArrayList<String> bulkIds = dbHelper.getAllBulkIds(whereClause.toString());

            whereClause.setLength(0);
            // With no bulks the stage ends: sync complete is posted and remaining rows checked.
            if (bulkIds.size() > 0) {
                arrayOfBulkArrayObjects = new ArrayList<>();
                for (final String bulkIDNumber : bulkIds) {
                    whereClause.append("where");
                    whereClause.append(" (");
                    whereClause.append("bulk_id");
                    whereClause.append(" = '");
                    whereClause.append(bulkIDNumber);
                    whereClause.append("')");
                    whereClause.append(" AND ");
                    whereClause.append("(");
                    whereClause.append("transaction_type");
                    whereClause.append(" =  '");
                    whereClause.append("Delivered");
                    whereClause.append("'");
                    whereClause.append(" OR ");
                    whereClause.append("transaction_type");
                    whereClause.append(" =  '");
                    whereClause.append("Undelivered");
                    whereClause.append("'");
                    whereClause.append(" OR ");
                    whereClause.append("transaction_type");
                    whereClause.append(" =  '");
                    whereClause.append("pickup_completed");
                    whereClause.append("'");
                    whereClause.append(" OR ");
                    whereClause.append("transaction_type");
                    whereClause.append(" =  '");
                    whereClause.append("not_picked_up");
                    whereClause.append("'");
                    whereClause.append(")");

                    // The per-bulk query is not limited by organisation; the bulk ids above
                    // already are.
                    final ArrayList<Transaction> allDeliveredUndeliveredTransactions = dbHelper.getAllTransactions(whereClause.toString());
                    whereClause.setLength(0);

                    if (allDeliveredUndeliveredTransactions.size() > 0) {
                        // The first row's metadata serves as the template for the whole bulk.
                        final BulkArray originalBulkArrayObject = RiderUtils.convertMetadataToUpdateStatusPostObject(allDeliveredUndeliveredTransactions.get(0).getMetaData());
                        final ArrayList<Consignment> validConsignmentsFromTransactionObjectList = new ArrayList<>();
                        final String workerId = allDeliveredUndeliveredTransactions.get(0).getWorkerId();
                        final String accessToken = allDeliveredUndeliveredTransactions.get(0).getAccessToken();
                        boolean isUpdatedThroughSms = false;
                        for (Transaction transactionObject : allDeliveredUndeliveredTransactions) {
                            // A single SMS-synced row marks the whole bulk for the SMS endpoint.
                            if (transactionObject.getIsSmsSynced() > 0)
                                isUpdatedThroughSms = true;
                            if (originalBulkArrayObject != null) {

                                final ArrayList<Consignment> originalConsignmentsObject = originalBulkArrayObject.getConsignments();
                                Consignment validConsignmentObject = new Consignment();

                                // Finds the template consignment with the row's reference; a row
                                // with no match gets a new Consignment holding only reference and
                                // transaction id.
                                for (final Consignment originalConsignmentObject : originalConsignmentsObject) {
                                    if (transactionObject.getReferenceNumber().equals(originalConsignmentObject.getReference_number())) {
                                        validConsignmentObject = originalConsignmentObject;
                                    }
                                }

                                // Reference and transaction id are overwritten from the row so
                                // results can be deleted by id.
                                validConsignmentObject.setReference_number(transactionObject.getReferenceNumber());
                                validConsignmentObject.setTransaction_id(transactionObject.getTransactionId());
                                validConsignmentsFromTransactionObjectList.add(validConsignmentObject);
                            }
                        }

                        // Only consignments that still have a pending row are kept.
                        final BulkArray validBulkArrayObject = createNewBulkArrayObject(originalBulkArrayObject, validConsignmentsFromTransactionObjectList);
                        validBulkArrayObject.setRider_id(workerId);
                        validBulkArrayObject.setAccess_token(accessToken);
                        validBulkArrayObject.setUpdatedThroughSMS(isUpdatedThroughSms);
                        if (validConsignmentsFromTransactionObjectList.size() >= 0 && validConsignmentsFromTransactionObjectList.get(0).getTrip_id() != null && !validConsignmentsFromTransactionObjectList.get(0).getTrip_id().equals(""))
                            validBulkArrayObject.setTrip_id(validConsignmentsFromTransactionObjectList.get(0).getTrip_id());
                        arrayOfBulkArrayObjects.add(validBulkArrayObject);
                    }
                }
                // Sending starts only after every bulk has been built.
                updateDeliveriesTasks();
            } else {
                sendConsigmentsSyncCompleteEvent();
                checkForLocalDeliveriesData();
            }

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            sendConsigmentsSyncCompleteEvent();
            checkForLocalDeliveriesData();
        }

    }


    /**
     * creates new bulk array object from transaction table objects
     */
    private BulkArray createNewBulkArrayObject(BulkArray originalBulkArrayObject, ArrayList<Consignment> validConsignmentsFromTransactionObjectList) {
        // Puts the kept consignments on the template bulk and reapplies its status.
        try {
            BulkArray validBulkArrayObject;
            // Assigns the same object, so the original bulk is changed and returned, not copied.
            validBulkArrayObject = originalBulkArrayObject;
            validBulkArrayObject.setConsignments(validConsignmentsFromTransactionObjectList);
            String completedActivity = originalBulkArrayObject.getStatus();

            // A null status makes the switch throw; the catch then returns the original, which
            // already holds the new consignments. An unknown status passes through unchanged.
            switch (completedActivity) {
                case "delivered":
                    validBulkArrayObject.setStatus("delivered");
                    break;
                case "attempted":
                    validBulkArrayObject.setStatus("attempted");
                    // For attempts, the first consignment's retained flag marks the whole bulk as
                    // retained.
                    if (validConsignmentsFromTransactionObjectList.get(0).getIs_retained()) {
                        validBulkArrayObject.setIs_retained(true);
                    }
                    break;
                case "pickup_completed":
                    validBulkArrayObject.setStatus("pickup_completed");
                    break;

                case "not_picked_up":
                    validBulkArrayObject.setStatus("not_picked_up");
                    break;
            }
            return validBulkArrayObject;
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        return originalBulkArrayObject;
    }

    /**
     * posts the consignment sync complete event
     */
    private void sendConsigmentsSyncCompleteEvent() {
        EventBus.getDefault().post(ConsignmentTransactionSyncComplete.newInstance());
    }

    /**
     * Wraps one bulk in a single-item list, with worker and trip ids copied from it.
     */
    private UpdateStatusPostModel createPostJSONModel(BulkArray bulkArray) {
        logStringBuffer.append("Hi - Create Post Status Model running on ");
        logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
        Log.d(TAG, logStringBuffer.toString());
        logStringBuffer.setLength(0);
        final ArrayList<BulkArray> bulkArrayArrayList = new ArrayList<>();
        final UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        try {
            bulkArrayArrayList.add(bulkArray);
            updateStatusPostModel.setWorker_id(bulkArray.getRider_id());
            updateStatusPostModel.setTrip_id(bulkArray.getTrip_id());
            updateStatusPostModel.setBulk_array(bulkArrayArrayList);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }

        return updateStatusPostModel;
    }


    /**
     * Handles a confirmed drop: queues the two proof uploads, then removes this screen and the
     * earlier task screens.
     */
    private void handleDropConsignmentResponse(Response response) {
        final CheckinSecondaryDrops checkinSecondaryDrops = (CheckinSecondaryDrops) response.body();
        // A null body throws, and the subscriber's catch logs it; a non-OK status changes nothing
        // here.
        if (checkinSecondaryDrops.getStatus().equals("OK")) {
            // Uploads and the sync event need both URLs; the fragment cleanup below runs either
            // way.
            if (checkinSecondaryDrops.getData().getImage_url().getSignature_image() != null && checkinSecondaryDrops.getData().getImage_url().getPoc_image() != null) {
                createS3Transaction(checkinSecondaryDrops.getData().getImage_url().getSignature_image(), checkinSecondaryDrops.getData().getImage_url().getPoc_image());
                triggerDataSyncEvent();
            }

            RiderUtils.removeLoader(activity);
            // Each removal is a separate commit on the same fragment manager.
            getFragmentManager().beginTransaction().remove(this).commit();

            final Fragment signatureFragment = getFragmentManager().findFragmentByTag(getString(R.string.signature_fragment_title));
            if (signatureFragment != null) {
                getFragmentManager().beginTransaction().remove(signatureFragment).commit();
            }

            final Fragment taskDetailsFragment = getFragmentManager().findFragmentByTag(getString(R.string.fragment_task_list_detail_tag));
            if (taskDetailsFragment != null) {
                getFragmentManager().beginTransaction().remove(taskDetailsFragment).commit();
            }

            // The task list fragment is replaced with a fresh instance only if one was present.
            final Fragment primaryFragment = getFragmentManager().findFragmentByTag(getString(R.string.fragment_task_list_item_tag));
            if (primaryFragment != null) {
                getFragmentManager().beginTransaction().remove(primaryFragment).commit();
                activity.switchFragment(getFragmentManager(), TaskListItemFragment.newInstance(), getString(R.string.fragment_task_list_item_tag), "ADD");
            }
        }
    }

    /**
     * Only DROP_CONSIGNMENT errors get a response here; other tags are ignored.
     */
    @Subscribe
    public void onRetrofitError(final RetrofitErrorEvent event) {
        try {
            event.getApiError();
            final String tag = event.getTag();
            switch (tag) {
                // Clears the loader and shows a retry message.
                case "DROP_CONSIGNMENT":
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(placeholder, "An error occurred. Please retry", Snackbar.LENGTH_LONG);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * Queues signature and attempt-proof uploads for a primary trip, but only when a signature
     * path is stored in preferences.
     */
    private void createS3Transaction(String signatureImageUrl, String attemptProofUrl) {
        try {
            String signaturePath = RiderUtils.getSharedPrefs(activity).getString("SIGNATURE_URI_PATH", "");
            // Both rows share the reference tripId + hubId; for example "T1" and "H1" give "T1H1".
            if (!signaturePath.equals("")) {
                dbHelper.insertPODTransaction(signaturePath, signatureImageUrl, "PRIMARY_SIGNATURE_S3_TRANSACTION", tripId + hubId);
                dbHelper.insertPODTransaction(primaryTripAttemptProofImagePath, attemptProofUrl, "PRIMARY_ATTEMPT_PROOF_S3_TRANSACTION", tripId + hubId);

            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    /**
     * inserts a pod transaction into the database
     */
    private void createS3Transaction(String filePath, String fileUrl, String transactionType, String referenceNumber) {
        try {
            dbHelper.insertPODTransaction(filePath, fileUrl, transactionType, referenceNumber);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }

    }

    /**
     * triggers data sync between db and web server
     */
    private void triggerDataSyncEvent() {
        Log.d("wiebfowle", "triggerDataSyncEvent()");
        final DBDataSync dbDataSync = new DBDataSync();
        // A sticky post is kept by EventBus, so subscribers that register later still get the
        // latest DBDataSync.
        EventBus.getDefault().postSticky(dbDataSync);
    }

    /**
     * Checks only the main diagonal: every pixel (i, i) must be exactly opaque black; a null
     * bitmap counts as not black.
     */
    private boolean isBlackImage(Bitmap bitmap) {
        if (bitmap == null)
            return false;

        int blackPixelCount = 0;
        // The diagonal length is the shorter side; a 600x450 bitmap checks 450 pixels from (0,0)
        // to (449,449).
        int size = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getHeight() : bitmap.getWidth();
        for (int i = 0; i < size; i++) {
            if (bitmap.getPixel(i, i) == Color.BLACK)
                ++blackPixelCount;
        }

        // One non-black diagonal pixel is enough to accept the image.
        return (blackPixelCount == size);
    }

    /**
     * Sends the saved proof on its way: a job posts its status, a hand delivery posts a bulk
     * update, and other cases move to the next screen.
     */
    private void loadNextScreen() {
        try {
            btnSaveProof.setEnabled(true);
            RiderUtils.hideSoftKeyboard(activity, etComments);
            // Jobs return after posting; the hand-delivery and screen-flow branches below never
            // run for them.
            if (ConsigmentExtensionKt.isJob(fragmentBulkArray.getConsignments().get(0))) {
                RiderUtils.showLoader(activity);
                if (!isMultipleMediaFlow) {
                    try {
                        File file = new File(imageLocalPath);
                        boolean exists = file.exists();
                        boolean isDirectory = file.isDirectory();
                        String referenceNumber = taskListData.get(0).getReference_number();
                        // Uses the signed URL from generateImageUrl; if that reply has not arrived
                        // the row is stored with a null URL.
                        dbHelper.insertPODTransaction(imageLocalPath, clickedImage.getSignedURL(), "delivery", referenceNumber);
                        // Creates the list on first use, then adds this upload URL to it.
                        if (fragmentBulkArray.getPoc_image_list() == null) {
                            fragmentBulkArray.setPoc_image_list(new ArrayList<>());
                        }
                        fragmentBulkArray.getPoc_image_list().add(new UploadUrl(clickedImage.getUploadUrl()));

                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
                UpdateJobStatusRequestModel updateJobStatusRequestModel = createJobPostJSONModel(fragmentBulkArray);
                RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.updateJobStatus(HeaderGenerator.createHeaderMap(activity), updateJobStatusRequestModel), "UPDATE_JOB_TRANSACTION_STATUS_TAG", null, null);
                return;
            }
            // Hand delivery sends the bulk under the status tag, so its reply runs the full sync
            // chain and opens LoadUnloadActivity.
            if (isHandDeliveryFlow) {
                updateStatusPostModel = new UpdateStatusPostModel();
                arrayOfBulkArrayObjects = new ArrayList<>();
                arrayOfBulkArrayObjects.add(fragmentBulkArray);
                updateStatusPostModel.setBulk_array(arrayOfBulkArrayObjects);
                RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.updateStatus(HeaderGenerator.createHeaderMap(activity), updateStatusPostModel), "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED", null, null);
            } else {

                Screens nextScreenToLoad = null;

                // Failure statuses map to UNDELIVERED and success statuses to DELIVERED; any other
                // status leaves the next screen null.
                if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {

                    nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false);
                } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                    nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false);
                }
                //reattempt flow

                boolean enabledReAttemptFlow = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP", false);
                // With re-attempt on and rows in the re-attempt table, this consignment's
                // re-attempt entry is deleted.
                if (enabledReAttemptFlow) {

                    final ArrayList<ConsignmentDB> allConsignmentsDB = dbHelper.getAllConsignmentsReAttempt(null);
                    if (allConsignmentsDB.size() > 0) {
                        if (allConsignmentsDB.size() > 0) {
                            final String referenceNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
                            if (dbHelper.consignmentExistsReferenceNumberReAttempt(referenceNumber)) {
                                dbHelper.deleteConsignmentReAttempt(referenceNumber);
                            }
                        }
                    }
                }
                // The next screen is opened directly or after storing the selected media.
                checkForMediaUploadAndProceed(nextScreenToLoad);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(exp);
        }
    }

    /**
     * Builds a job status request with one task for the first consignment.
     */
    private UpdateJobStatusRequestModel createJobPostJSONModel(BulkArray bulkArray) {
        logStringBuffer.append("Hi - Create Post Status Model running on ");
        logStringBuffer.append(Looper.myLooper() == Looper.getMainLooper());
        Log.d(TAG, logStringBuffer.toString());
        logStringBuffer.setLength(0);
        final ArrayList<BulkArray> bulkArrayArrayList = new ArrayList<>();
        final UpdateJobStatusRequestModel.Tasks jobTask = new UpdateJobStatusRequestModel.Tasks();
        UpdateJobStatusRequestModel updateJobStatusRequestModel = new UpdateJobStatusRequestModel();
        try {
            // If the bulk has no consignments, the catch leaves the task partly filled, and it is
            // still sent.
            Consignment consignment = bulkArray.getConsignments().get(0);
            ArrayList<String> proofs = new ArrayList<>();
            if (bulkArray.getPoc_image_list() != null) {
                for (UploadUrl uploadUrl : bulkArray.getPoc_image_list()) {
                    proofs.add(uploadUrl.getUrl());
                }
            }
            bulkArrayArrayList.add(bulkArray);
            jobTask.setId(consignment.getTask_id());
            jobTask.setTaskReferenceNumber(consignment.getTask_reference_number());
            jobTask.setProofOfJob(proofs);
            jobTask.setLat(bulkArray.getLat());
            jobTask.setLng(bulkArray.getLng());
            jobTask.setLocationCapturedAt(bulkArray.getLocation_captured_at());
            jobTask.setArrivalLat(bulkArray.getLat());
            jobTask.setArrivalLng(bulkArray.getLng());
            jobTask.setArrivalLng(bulkArray.getLng());
            jobTask.setTimestamp(bulkArray.getTimestamp());
            jobTask.setLocationCapturedAt(bulkArray.getLocation_captured_at());
            // Only "delivered" reports success; every other status, pickups included, reports
            // "failed".
            if ("delivered".equals(bulkArray.getStatus())) {
                jobTask.setStatus("success");
            } else {
                jobTask.setStatus("failed");
            }
            jobTask.setFailureReason(bulkArray.getReason());
            jobTask.setFailureReasonId(bulkArray.getReason_id());
            if (bulkArray.getPayment_details() != null) {
                jobTask.setPaymentDetails(bulkArray.getPayment_details());
            }

            // The local signature path is sent in the signature URL field.
            jobTask.setSignatureUrl(bulkArray.getSignaturePath());

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        ArrayList<UpdateJobStatusRequestModel.Tasks> jobTasks = new ArrayList<>();
        jobTasks.add(jobTask);
        updateJobStatusRequestModel.setTasks(jobTasks);

        return updateJobStatusRequestModel;
    }

    /**
     * With multimedia pickup on and media selected, the media is stored on a new thread; otherwise
     * the next screen opens right away.
     */
    private void checkForMediaUploadAndProceed(Screens nextScreenToLoad) {
        // The database insert in storeBulkMedia runs on this worker thread.
        if (RiderUtils.isAllowMultimediaPickUp() && finalClickedBulk != null) {
            final Thread thread = new Thread(() -> {
                storeBulkMedia(finalClickedBulk, nextScreenToLoad);
            });
            thread.start();
        } else {
            ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
        }
    }

    /**
     * Uploads one media item to its signed URL on a new thread; on a 200 it drops the head of the
     * selection and goes through the media check again.
     */
    private void uploadImage(ClickedImagesModal clickedImagesModal, Screens nextScreenToLoad) {
        URL signedUrl = null;
        try {
            String signedURL = clickedImagesModal.getSignedURL();
            Uri clickedUriImage;
            // Videos use the video file path and images their clicked URI.
            if (clickedImagesModal.isVideo()) {
                clickedUriImage = Uri.parse(clickedImagesModal.getVideoFile().getFile().getAbsolutePath());
            } else {
                clickedUriImage = Uri.parse(clickedImagesModal.getClickedURI());
            }

            signedUrl = new URL(signedURL);
            final URL finalSignedUrl = signedUrl;
            File file = new File(clickedUriImage.getPath());
            RiderUtils.showLoader(activity);
            if (file.exists()) {
                if (!file.isDirectory()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int response;
                            if (clickedImagesModal.isVideo())
                                response = RiderUtils.uploadVideoToS3(clickedUriImage.getPath(), signedURL);
                            else
                                response = RiderUtils.uploadImageToS3(activity, "quality_check", clickedUriImage.getPath(), finalSignedUrl);

                            // Any other response ends the chain with no retry.
                            if (response == SUCCESS_CODE) {
                                finalClickedBulk.remove(0);
                                checkForMediaUploadAndProceed(nextScreenToLoad);
                            }
                        }
                    }).start();
                }
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the media list as JSON under the consignment reference.
     */
    private void saveMediaListToDB(ArrayList<ClickedImagesModal> media, String refNumber) {
        UploadingMediaModel task = new UploadingMediaModel();
        task.setRefnumber(refNumber);
        Gson gson = new Gson();
        task.setArray(gson.toJson(media));
        GarlafenDatabaseBuilder.getInstance(RiderApplication.context).mediaSavedDao().insertTask(task);
    }

    /**
     * Stores the selected media and then moves to the next screen on the UI thread.
     */
    private void storeBulkMedia(final ArrayList<ClickedImagesModal> finalClickedBulk, Screens nextScreenToLoad) {
        // Offline mode attaches the media to the bulk and saves it, without touching the URL
        // lists.
        if (isOfflineSupport) {
            fragmentBulkArray.setFinalClickedBulk(finalClickedBulk);
            final String refNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
            saveMediaListToDB(fragmentBulkArray.getFinalClickedBulk(), refNumber);
            // Screen changes are posted to the UI thread because this runs on a worker thread.
            activity.runOnUiThread(() -> {
                ScreenLoader.loadNextScreen(riderActivity, nextScreenToLoad);
            });
        } else {
            // Online mode saves the same JSON record and also builds the image and video URL lists
            // from each item's upload URL.
            final String refNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
            UploadingMediaModel task = new UploadingMediaModel();
            task.setRefnumber(refNumber);
            Gson gson = new Gson();
            task.setArray(gson.toJson(finalClickedBulk));
            GarlafenDatabaseBuilder.getInstance(RiderApplication.context).mediaSavedDao().insertTask(task);
            ArrayList<UploadUrl> imageUrls = new ArrayList<>();
            ArrayList<UploadUrl> videoUrls = new ArrayList<>();
            // Items with no upload URL are skipped, so the lists may be shorter than the
            // selection.
            for (ClickedImagesModal finalClickedBulkIndex : finalClickedBulk) {
                String responseUrl = finalClickedBulkIndex.getUploadUrl();
                if (responseUrl == null) {
                    continue;
                }
                if (finalClickedBulkIndex.isVideo()) {
                    videoUrls.add(new UploadUrl(responseUrl));
                } else {
                    imageUrls.add(new UploadUrl(responseUrl));
                }
            }
            fragmentBulkArray.setPoc_image_list(imageUrls);
            fragmentBulkArray.setPoc_video_list(videoUrls);
            activity.runOnUiThread(() -> {
                ScreenLoader.loadNextScreen(riderActivity, nextScreenToLoad);
            });
        }


    }

    /**
     * Only the photo path is saved; the bitmap itself is kept only by the retained instance.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        try {
            outState.putString("photopath", imageLocalPath);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the photo path saved above when the state bundle has it.
     */
    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {

                if (savedInstanceState.containsKey("photopath")) {
                    imageLocalPath = savedInstanceState.getString("photopath");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Reapplies the locale that LocaleHelper provides before resuming, so strings load in the
     * chosen language.
     */
    @Override
    public void onResume() {
        Context context = getContext();
        // getContext() is assumed non-null here, since the fragment is attached while resuming.
        context.getResources().updateConfiguration(LocaleHelper.onAttach(context).getResources().getConfiguration(), context.getResources().getDisplayMetrics());
        super.onResume();
    }

    /**
     * Reports the screen name to the activity once it exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Attempt Proof", TAG);
        }
    }

    /**
     * Uploads one POD file in the background, then on the main thread removes its row and file on
     * success and continues the queue.
     */
    private class sendAttemptImageToS3 extends AsyncTask<Void, Void, Void> {
        private final boolean isAlreadyATransaction = true;
        private String filePath = "";
        private String urlString = "";
        private String uploadType = "";
        URL url = null;
        boolean isSuccess = false;
        int response = 0;

        /**
         * A malformed URL leaves url null; the image upload then receives null while urlString
         * keeps the raw text.
         */
        sendAttemptImageToS3(final String file, final String url, final String type) {
            filePath = file;
            urlString = url;
            uploadType = type;
            try {
                this.url = new URL(urlString);
            } catch (Exception e) {
                e.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Any exception is reported with the current response code, which is 0 if no upload
            // ran.
            try {
                final File file = new File(filePath);
                if (file.exists() && !file.isDirectory()) {
                    // Any path containing "mp4" anywhere is uploaded as a video.
                    if (filePath.contains("mp4")) {
                        response = RiderUtils.uploadVideoToS3(filePath, urlString);
                    } else {
                        response = RiderUtils.uploadImageToS3(activity, uploadType, filePath, url);
                    }
                } else {
                    // A missing file is reported to the server, and the response stays 0, so the
                    // error events below also fire with code 0.
                    sendNotificationForImageDelete(filePath, "file_not_exists");
                }
                logStringBuffer.append("resp is: ");
                logStringBuffer.append(response);
                Log.d(TAG, logStringBuffer.toString());
                logStringBuffer.setLength(0);
                // Only 200 counts as success; any other code sends both error events.
                if (response == SUCCESS_CODE) {
                    isSuccess = true;
                } else {
                    pushS3ErrorEvent(response, uploadType);
                    pushS3FirebaseEvent(response, uploadType);
                    logStringBuffer.append("ERROR CODE ");
                    logStringBuffer.append(response);
                    Log.d(TAG, logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(exp);
                pushS3ErrorEvent(response, uploadType);
                pushS3FirebaseEvent(response, uploadType);
                Log.d(TAG, "Exception aagayi");
            }
            return null;
        }


        /**
         * Runs on the main thread after the upload finishes, and continues the POD queue.
         */
        @Override
        protected void onPostExecute(final Void success) {
            try {
                super.onPostExecute(success);

                // On success the row and the local file are both deleted, so the file is not
                // uploaded again.
                if (isSuccess) {
                    isPODUploadSuccess = true;
                    dbHelper.deletePODTransaction(filePath);
                    ImageUtility.deleteFileFromStorage(filePath);
                } else if (response == FORBIDDEN_ERROR_CODE && RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("delete_image_on_error", false)) {
                    // A 403 only notifies the server when the delete_image_on_error preference is
                    // on; the local row and file stay.
                    sendNotificationForImageDelete(filePath, "s3_error_403");
                }
                // The head is dropped whatever the result, so a failed file waits for the next
                // pass read from the database.
                if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0) {
                    podTransactionsArrayList.remove(0);
                }
                // uploadPOD sets this true before each upload, so the queue keeps going after
                // failures too.
                if (isPODUploadSuccess)
                    uploadPOD();
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions here also drop the head and continue, so one bad item does not stop
                // the queue.
                if (podTransactionsArrayList != null && podTransactionsArrayList.size() > 0) {
                    podTransactionsArrayList.remove(0);
                }
                uploadPOD();
            }
        }
    }
}
