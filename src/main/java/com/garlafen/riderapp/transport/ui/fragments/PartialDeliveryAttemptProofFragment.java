/*
 * Lets a rider choose pieces of the first consignment in the application's bulk array, attach
 * photo and video proof to the chosen pieces, and go on to the next delivery screen. The fragment
 * builds a piece adapter and keeps the header checkbox and the selected count in step with it. All
 * taps go through one click handler. Adding proof opens a multi-image picker whose limits come
 * from getImageConfig, minus what the chosen pieces already hold. Picked files are uploaded on a
 * background thread, and the successful ones are handed to the adapter on the UI thread; a preview
 * screen can edit one piece's list, which comes back through onImageListChange.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PartialDeliveryAttemptProofAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.ImagePreviewFragment;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks.OnImageListChangeListener;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks.PreviewImageModel;
import com.garlafen.riderapp.transport.ui.fragments.imageSelection.model.ImageSelectionConfigModel;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives picker results as OnMultipleImagesSelected, and preview edits as
 * OnImageListChangeListener whose Integer extra is the piece index.
 */
@SuppressWarnings("unchecked")
public class PartialDeliveryAttemptProofFragment extends RiderFragment implements OnMultipleImagesSelected, OnImageListChangeListener<Integer> {
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_piece_card_attempt_proof_list)
    RecyclerView rvPieces;
    @BindView(R.id.cn_header_main)
    AppCompatCheckBox cbMain;
    @BindView(R.id.txt_selected_qty)
    TextView tvSelectedQty;
    @BindView(R.id.btn_add_attempt_proof_header)
    LinearLayout btnAddAttemptProofHeader;
    @BindView(R.id.btn_next_proceed)
    Button button;
    private Unbinder unbinder;
    private static final String TAG = "PartialDeliveryAttemptProofFrag";
    private RiderActivity activity;
    private RiderApplication application;
    private Consignment consignment;
    /**
     * Reused buffer for log text; it is emptied right after each use.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    private BulkArray fragmentBulkArray;
    private PartialDeliveryAttemptProofAdapter mPieceSelectionAdapter;
    /**
     * Count of selected pieces as last read from the adapter; while it is zero the add-proof
     * button does nothing.
     */
    private int selectedPieceNumber = 0;
    /**
     * Not changed within this class; while false the picker gets the ONLINE support type and the
     * preview gets false.
     */
    boolean isOfflineSupport = false;

    public static PartialDeliveryAttemptProofFragment newInstance() {
        return new PartialDeliveryAttemptProofFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Keeps this instance when the activity is recreated, so the adapter, consignment and
            // bulk array survive configuration changes.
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
                // Each attach keeps the current RiderActivity and refreshes the application
                // reference.
                if (this.activity != context) {
                    this.activity = (RiderActivity) context;
                }
                this.application = (RiderApplication) this.activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        try {
            // On an inflation error no view is returned, so onViewCreated does not run for this
            // fragment.
            return layoutInflater.inflate(R.layout.activity_partial_delivery_attempt_proof, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Binding comes first because every view field used below is filled by it.
            this.unbinder = ButterKnife.bind(this, view);
            RiderUtils.removeLoader(this.activity);
            // Falls back to the activity's application when onAttach left the field unset.
            if (this.application == null) {
                this.application = (RiderApplication) this.activity.getApplication();
            }
            fragmentBulkArray = this.application.getBulkArray();
            // Only the first consignment is shown; an empty list throws, and the catch below
            // leaves the screen without its adapter.
            consignment = fragmentBulkArray.getConsignments().get(0);
            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // A null retained flag becomes false before anything else reads it.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }
            // Order matters: setSelectedQty reads the adapter, so the recycler view must be set up
            // first.
            initializeToolbar();
            setUpRecyclerView(consignment);
            setSelectedQty();
            // Setting the box in code does not fire its click listener, so this line does not
            // change any card's selection.
            cbMain.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout toolbarBackButton = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            // Replacement consignments show the pickup title until their pickup leg is complete,
            // then the delivery title; others take the title from the reverse check.
            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase("replacement")) {
                if (!consignment.isReplacementPickupComplete())
                    toolbarLabel.setText(R.string.pickup_detail_title);
                else
                    toolbarLabel.setText(R.string.delivery_detail_title);
            } else {
                if (RiderUtils.isConsignmentReverse(consignment, activity))
                    toolbarLabel.setText(R.string.pickup_detail_title);
                else
                    toolbarLabel.setText(R.string.delivery_detail_title);
            }
            toolbarBackButton.setOnClickListener(v -> onBackPressed());

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void setUpRecyclerView(Consignment consignment) {
        // With one piece the select-all box is hidden, because it could only mirror that single
        // card.
        if (consignment.getPiece_status_list().size() == 1) {
            cbMain.setVisibility(View.GONE);
        }
        // The first callback runs on card taps to refresh the count and the header box; the second
        // opens a preview of one piece's images with that piece's index.
        mPieceSelectionAdapter = new PartialDeliveryAttemptProofAdapter(consignment, () -> {
            onClickCardOnPartialDelivery();
            return null;
        }, pieceDetailsWithClickedImage -> {
            onImagePreviewSectionClick(pieceDetailsWithClickedImage.getClickedImagesModals(), pieceDetailsWithClickedImage.getIndex());
            return null;
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPieces.setLayoutManager(layoutManager);
        rvPieces.setAdapter(mPieceSelectionAdapter);

    }

    /**
     * The header box is checked only when every card is selected; for example 3 of 3 checks it and
     * 2 of 3 clears it.
     */
    void onClickCardOnPartialDelivery() {
        final int total = mPieceSelectionAdapter.getItemCount();
        final int totalSelected = mPieceSelectionAdapter.getAllSelectedItemCount();
        selectedPieceNumber = totalSelected;
        final boolean isAllSelect = total == totalSelected;
        tvSelectedQty.setText(String.valueOf(totalSelected));
        setSelectedQty();
        cbMain.setChecked(isAllSelect);
    }

    /**
     * The piece index travels as the preview's extra and comes back in onImageListChange, so edits
     * reach the right piece.
     */
    void onImagePreviewSectionClick(ArrayList<ClickedImagesModal> clickedImagesModals, Integer pieceIndex) {
        PreviewImageModel<Integer> previewImageModel = new PreviewImageModel(clickedImagesModals, pieceIndex);
        ImageSelectionConfigModel imageConfig = getImageConfig();
        ImagePreviewFragment<Integer> imagePreviewFragment = new ImagePreviewFragment(this, previewImageModel, imageConfig,isOfflineSupport);
        activity.switchFragment(
                requireActivity().getSupportFragmentManager(),
                imagePreviewFragment,
                getString(R.string.fragment_image_preview_tag),
                "ADD");
    }

    /**
     * Before any branch, the bulk array is refreshed and the activity's delivery process values
     * are rebuilt for this consignment's customer, product and service type. This keeps the
     * next-screen lookup current; any exception is printed and the tap is ignored.
     */
    @OnClick({R.id.btn_add_attempt_proof_header, R.id.btn_next_proceed, R.id.cn_header_main})
    public void onClick(View v) {
        try {
            final DBHelper dbHelper = RiderApplication.getDbHelper();
            fragmentBulkArray = RiderUtils.setConsignmentsState(PartialDeliveryAttemptProofFragment.this.getActivity(), this.application.getBulkArray());
            this.activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(this.consignment.getCustomer_id(), this.consignment.getProduct_type_id(), this.consignment.getService_type_id()));
            switch (v.getId()) {
                case R.id.btn_add_attempt_proof_header:

                    onClickAttemptProofBtn();
                    break;
                case R.id.btn_next_proceed:
                    final ArrayList<PieceObject> pieceObjectList = mPieceSelectionAdapter.getGeneratedPieceObjectList();
                    // The adapter's piece list replaces the first consignment's list in the
                    // refreshed array before the next screen is chosen.
                    this.fragmentBulkArray.getConsignments().get(0).setPiece_status_list(pieceObjectList);
                    final boolean isCod = RiderUtils.isCodPresent(this.fragmentBulkArray.getConsignments());
                    // The next screen is chosen as a step out of task details with DELIVERED
                    // status, taking COD on any consignment into account.
                    final Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, this.activity.mDeliveryProcessValues, isCod);
                    ScreenLoader.loadNextScreen(this.activity, nextScreen);
                    break;
                case R.id.cn_header_main:
                    // The box already shows its new state when the click arrives, so that state is
                    // pushed to every card.
                    mPieceSelectionAdapter.setAllCheckBoxValue(cbMain.isChecked());
                    setSelectedQty();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectedQty() {
        // Keeps selectedPieceNumber equal to the adapter's count, so the proof button's guard sees
        // the same number the label shows.
        int selectedQty = this.selectedPieceNumber = mPieceSelectionAdapter.getAllSelectedItemCount();
        tvSelectedQty.setText(String.valueOf(selectedQty));
    }

    private void onClickAttemptProofBtn() {
        if (selectedPieceNumber == 0) {
            return;
        }
        // Index 0 is read as images already filled and index 1 as videos already filled among the
        // selected pieces.
        ArrayList<Integer> filledImageVideoAmongSelected = mPieceSelectionAdapter.getMaxFilledAmongSelected();

        int maxImageFilled = filledImageVideoAmongSelected.get(0);

        int maxVideoFilled = filledImageVideoAmongSelected.get(1);

        ImageSelectionConfigModel imageSelectionConfigModel = getImageConfig();


        // The config maximum less the fullest selected piece gives the batch size; for example a
        // maximum of 5 images with a piece holding 3 leaves 2 more.
        int maxRemainingImage = imageSelectionConfigModel.getMaximumImages() - maxImageFilled;
        int maxRemainingVideo = imageSelectionConfigModel.getMaximumVideos() - maxVideoFilled;

        SelectMultipleImagesFragment.SupportType supportType = isOfflineSupport?SelectMultipleImagesFragment.SupportType.OFFLINE:
                SelectMultipleImagesFragment.SupportType.ONLINE;

        // The picker is refused only when neither images nor videos remain.
        if (maxRemainingImage <= 0 && maxRemainingVideo <= 0) {
            Toast.makeText(getContext(), "Can't Select More", Toast.LENGTH_SHORT).show();
            return;
        }
        String message = String.format("Select %d images and %d videos only", maxRemainingImage, maxRemainingVideo);

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

        SelectMultipleImagesFragment selectMultipleImagesFragment = SelectMultipleImagesFragment.newInstance(
                imageSelectionConfigModel.getSelectionType(),
                imageSelectionConfigModel.getMinimumImages(),
                maxRemainingImage,
                imageSelectionConfigModel.getMinimumVideos(),
                maxRemainingVideo,
                imageSelectionConfigModel.getVideoDuration(),
                "delivered",
                supportType);

        // Picked items come back through onImagesSelected.
        selectMultipleImagesFragment.setOnMultipleImageSelectedListener(this);
        activity.switchFragment(
                requireActivity().getSupportFragmentManager(),
                selectMultipleImagesFragment,
                getString(R.string.fragment_select_multiple_images_tag),
                "ADD");
    }

    @Override
    public void onDestroyView() {
        try {
            // Unbinding clears the bound view fields and their click listeners; errors here are
            // logged so super.onDestroyView still runs.
            if (this.unbinder != null) {
                this.unbinder.unbind();
            }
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
        // When not visible, back handling is left to the parent class; otherwise the fragment
        // removes itself and returns the retail select item tag.
        if (isVisible()) {
            // Self-added consignments have COD cleared before the screen is left.
            if (fragmentBulkArray != null && consignment.getSelfAdded()) {
                consignment.setIs_cod(false);
            }
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_retail_select_item_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name for this view only when an activity is attached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", "RetailSelectItemFragment");
    }


    @Override
    public void onImagesSelected(ArrayList<ClickedImagesModal> clickedImageList) {
        uploadImageList(clickedImageList);
    }

    /**
     * Files are checked on the UI thread; any item whose video file or image path is missing or is
     * a directory is dropped before upload.
     */
    private void uploadImageList(ArrayList<ClickedImagesModal> response) {
        RiderUtils.showLoader(activity);
        ArrayList<ClickedImagesModal> filterResponse = new ArrayList<>();
        for (ClickedImagesModal clickedImagesModal : response) {
            File fileToUpload;
            if (clickedImagesModal.isVideo()) {
                fileToUpload = clickedImagesModal.getVideoFile().getFile();
            } else {
                String filePath = Uri.parse(clickedImagesModal.getClickedURI()).getPath();
                fileToUpload = new File(filePath);
            }

            if (fileToUpload.exists() && !fileToUpload.isDirectory())
                filterResponse.add(clickedImagesModal);
        }

        // Uploads run one after another on a plain thread, and only items answered with HTTP 200
        // are kept. The adapter is then updated on the UI thread, which also removes the loader
        // shown above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ClickedImagesModal> listSucess = new ArrayList<>();
                try {
                    int uploadResponse;

                    for (ClickedImagesModal clickedImagesModal : filterResponse) {
                        if (clickedImagesModal.isVideo()) {
                            // Videos upload from their file path to the item's signed URL.
                            String path = clickedImagesModal.getVideoFile().getFile().getAbsolutePath();
                            String signedURL = clickedImagesModal.getSignedURL();
                            uploadResponse = RiderUtils.uploadVideoToS3(path, signedURL);
                        } else {
                            // A malformed signed URL throws here. That ends the loop; earlier
                            // successes are still added and the generic error is shown.
                            URL signedURL = new URL(clickedImagesModal.getSignedURL());
                            Uri uri = Uri.parse(clickedImagesModal.getClickedURI());
                            String imagePath = uri.getPath();
                            uploadResponse = RiderUtils.uploadImageToS3(activity, "quality_check", imagePath, signedURL);
                        }
                        // Any other status skips that item without stopping the loop.
                        if (uploadResponse == HttpURLConnection.HTTP_OK) listSucess.add(clickedImagesModal);


                    }
                    activity.runOnUiThread(() -> {
                        mPieceSelectionAdapter.addImageUrlToAllSelectedPiece(listSucess);
                        RiderUtils.removeLoader(activity);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("Thread error", e.toString());
                    // After a failure, items already uploaded are still attached to the selected
                    // pieces before the error toast.
                    activity.runOnUiThread(() -> {
                        mPieceSelectionAdapter.addImageUrlToAllSelectedPiece(listSucess);
                        Toast.makeText(activity, activity.getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
                        RiderUtils.removeLoader(activity);
                    });

                }
            }
        }).start();
    }

    @Override
    public void onImageListChange(PreviewImageModel<Integer> previewImageModel) {
        // The edited list replaces all images of the piece whose index was set in
        // onImagePreviewSectionClick.
        Integer pieceIndex = previewImageModel.getExtra();
        mPieceSelectionAdapter.removeAndAddAllImageUrlToPiece(previewImageModel.getImageList(), pieceIndex);
    }


    /**
     * Without a selected failed-POD config the defaults apply: 0 to 5 images, 0 to 1 video,
     * duration 100 and selection type 102.
     */
    ImageSelectionConfigModel getImageConfig() {
        //check failedpod config or not
        FailedPodConfig failedPodConfig = fragmentBulkArray.getSelectedFailedPodConfig();
        boolean isFailedPodConfig = failedPodConfig != null;

        int minimumImages = 0;
        int maximumImages = 5;
        int minimumVideos = 0;
        int maximumVideos = 1;
        int videoDuration = 100;
        int selection_type = 102;

        // Selection type becomes 101 for video only, 102 for both and 100 for photos only; with
        // neither enabled it keeps the default 102.
        if (isFailedPodConfig) {
            failedPodConfig = fragmentBulkArray.getSelectedFailedPodConfig();
            minimumImages = failedPodConfig.getMin_photos();
            maximumImages = failedPodConfig.getMax_photos();
            minimumVideos = failedPodConfig.getMin_videos();
            maximumVideos = failedPodConfig.getMax_videos();
            videoDuration = failedPodConfig.getMax_video_duration();
            if (!failedPodConfig.getEnable_photo() && failedPodConfig.getEnable_video())
                selection_type = 101;

            else if (failedPodConfig.getEnable_photo() && failedPodConfig.getEnable_video())
                selection_type = 102;

            else if (failedPodConfig.getEnable_photo() && !failedPodConfig.getEnable_video())
                selection_type = 100;
        }
        ImageSelectionConfigModel imageSelectionConfigModel = new ImageSelectionConfigModel();
        imageSelectionConfigModel.setSelectionType(selection_type);
        imageSelectionConfigModel.setMinimumImages(minimumImages);
        imageSelectionConfigModel.setMaximumImages(maximumImages);
        imageSelectionConfigModel.setMinimumVideos(minimumVideos);
        imageSelectionConfigModel.setMaximumVideos(maximumVideos);
        imageSelectionConfigModel.setVideoDuration(videoDuration);

        return imageSelectionConfigModel;
    }
}
