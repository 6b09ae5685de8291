/*
 * Collects either a cash amount or a card transaction id with an optional photo, then reports the
 * result as a PaymentModeEvent on the default EventBus. newInstance packs the arguments, onCreate
 * unpacks them, and onViewCreated binds views, registers with the bus, picks the cash or card
 * layout and registers the camera launcher. On Add, cash posts an add or edit event and dismisses.
 * Card stores the id on the application's bulk array and either posts at once, or first requests
 * an upload URL. In that case onRetrofitSuccess starts compressing and uploading the photo, posts
 * the event and dismisses without waiting for the upload.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.galvevik.mpossdk.api.MPOSService;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.PaymentModeEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.BankImageUrlModel;
import com.garlafen.riderapp.transport.models.PaymentMode;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ViewExtensionsKt;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;


public class PaymentCashDetailsDialog extends DialogFragment {
    private static final String TAG = "PaymentCashDetails";
    /**
     * Null until onViewCreated runs, which is why onDestroyView checks it before unbinding.
     */
    Unbinder unbinder;
    @BindView(R.id.etEnterCashAmount)
    EditText etEnterCashAmount;

    @BindView(R.id.etEnterCardNumber)
    EditText etEnterCardTransactionId;
    private MPOSService mposService = null;

    @BindView(R.id.dialogTitle)
    TextView title;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.llCardAmount)
    LinearLayout llCard;
    @BindView(R.id.transactionLayout)
    ConstraintLayout layoutTransactionImage;
    @BindView(R.id.view_attempt_proof_placeholder)
    LinearLayout transactionAttemptImagePlaceholder;
    @BindView(R.id.tvRetake)
    TextView tvRetake;
    @BindView(R.id.iv_attempt_proof)
    ImageView ivAttemptProof;
    private PaymentMode paymentMode;
    /**
     * Upper bound for an entered cash amount unless isSelf is set, and the amount reported for a
     * card payment.
     */
    private double amountLeft = 0;
    private boolean isSelf;
    /**
     * "cash" selects the cash layout and rules, and any other value selects card; it must be
     * non-null, since isPaymentTypeCash calls equals on it.
     */
    private String type;
    String finalDate = "";

    /**
     * The arguments bundle survives fragment recreation. paymentMode is stored only when non-null,
     * so a later read returns null and the dialog treats the entry as a new one rather than an
     * edit.
     */
    public static PaymentCashDetailsDialog newInstance(PaymentMode paymentMode, double amountLeft, boolean isSelf, String type) {
        PaymentCashDetailsDialog fragment = new PaymentCashDetailsDialog();
        Bundle args = new Bundle();
        args.putDouble("payment_amount_left", amountLeft);
        args.putBoolean("payment_is_self", isSelf);
        args.putString("payment_type", type);
        if (paymentMode != null)
            args.putSerializable("PaymentMode", paymentMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, including a null type.
        if (args != null) {

            paymentMode = (PaymentMode) args.getSerializable("PaymentMode");
            amountLeft = args.getDouble("payment_amount_left");
            isSelf = args.getBoolean("payment_is_self");
            type = args.getString("payment_type");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_cash_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Cash: prefill the amount when editing an existing mode. If the allow_cash_edit
        // preference is false and the mode's type is cash, removing the key listener stops typed
        // input. The preference defaults to true, so editing stays allowed unless it is set
        // explicitly.
        if (isPaymentTypeCash()) {
            showCardOptions(false);
            if (paymentMode != null && paymentMode.getAmount() != null) {
                etEnterCashAmount.setText(String.valueOf(paymentMode.getAmount()));
                if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true) && paymentMode.getType() != null) {
                    if (paymentMode.getType().equalsIgnoreCase("cash")) {
                        etEnterCashAmount.setKeyListener(null);
                    }
                }
            }
        } else {
            // Card: only a transaction id is typed, and the amount later reported is amountLeft.
            amountTv.setVisibility(View.GONE);
            title.setText("Card");
            etEnterCashAmount.setVisibility(View.GONE);
            showCardOptions(true);

            tvRetake.setOnClickListener(view1 -> {
                openCamera();

            });
            transactionAttemptImagePlaceholder.setOnClickListener(view1 -> {
                openCamera();
            });
        }
        // The same generated file is reused for every capture and retake. encryptedUri is what the
        // camera app is given, and the path of imageToUploadURI is what later code reads, resizes
        // and uploads.
        imageToUploadURI = ImageUtility.generateNewImageUri(getContext());
        encryptedUri = ImageUtility.getFileSharingUri(imageToUploadURI, getContext());
        // Registered here, before the fragment starts, as the activity-result API requires; only
        // the click handlers launch it. Caching is skipped because a retake writes to the same
        // URI, so a cached result would show the old photo.
        getContent = registerForActivityResult(new ActivityResultContracts.TakePicture(),
                result -> {
                    if (Boolean.TRUE.equals(result)) {
                        isImageCaptured = true;
                        Glide.with(requireContext()).load(imageToUploadURI)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(ivAttemptProof);
                        toggleCameraView(false);
                    }
                });
    }

    /**
     * The image area appears only when the card layout is shown and the CARD_TYPE_IMAGE preference
     * is true.
     */
    private void showCardOptions(boolean b) {
        ViewExtensionsKt.toggleVisibleGone(llCard, b);
        ViewExtensionsKt.toggleVisibleGone(layoutTransactionImage, shouldCardImageBeShown() && b);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //disabling dismiss when touched outside the dialog view
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * DialogFragment.show(transaction, tag) commits the transaction, so the removal of an earlier
     * copy and the back-stack entry happen together with the new show.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // For indicating the tag of the fragment
        Fragment prev = manager.findFragmentByTag("fragment_payment_cash_details");
        // checks that the dialog is already visible or not if it is then do a fragment transaction for remove
        // and then create a backstack entry for the same.
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // do the backstack entry
        fragmentTransaction.addToBackStack(null);
        // and then show the dialog as usual
        show(fragmentTransaction, "fragment_payment_cash_details");
    }

    /**
     * This method is for checking form data is valid or not
     *
     * @return true = valid, else false
     */
    private boolean isFormDataValid() {
        // Cash rules: an empty amount is rejected. An amount above amountLeft is rejected unless
        // isSelf is set. For example, with amountLeft 500 and 600 entered, the snackbar text ends
        // in "500.0". Text that parseDouble cannot read is rejected like an empty amount.
        if (isPaymentTypeCash()) {
            if (etEnterCashAmount.getText().toString().isEmpty()) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cash_empty_amount), Snackbar.LENGTH_SHORT);
                return false;
            }
            double enteredAmount;
            try {
                // Double.parseDouble trims surrounding whitespace and also accepts forms such as
                // "1e3".
                enteredAmount = Double.parseDouble(etEnterCashAmount.getText().toString());
            } catch (NumberFormatException e) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_cash_empty_amount), Snackbar.LENGTH_SHORT);
                return false;
            }
            if (paymentMode != null) {
                Log.e("hello", "payment mode is " + paymentMode.toString());
                if (enteredAmount > amountLeft && !isSelf) {
                    if (getView() != null && getView().getRootView() != null)
                        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
                    return false;
                }
            } else {
                if (enteredAmount > amountLeft && !isSelf) {
                    if (getView() != null && getView().getRootView() != null)
                        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_extra_amount_entered) + " " + amountLeft, Snackbar.LENGTH_SHORT);
                    return false;
                }
            }
            return true;
        } else {
            // For card only a non-empty transaction id is required; the photo stays optional.
            if (etEnterCardTransactionId.getText().toString().isEmpty()) {
                if (getView() != null && getView().getRootView() != null)
                    RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_payment_transaction_id_empty), Snackbar.LENGTH_SHORT);
                return false;
            }
            return true;

        }
    }

    /**
     * Exact, case-sensitive match, so "Cash" takes the card path.
     */
    private boolean isPaymentTypeCash() {
        return type.equals("cash");
    }

    /**
     * Cancels the payment dialog
     */
    @OnClick(R.id.btCancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btAdd)
    public void onAddClick() {

        if (!isFormDataValid()) {
            return;
        }
        if (isPaymentTypeCash()) {
            // If nothing on the bus subscribes to PaymentModeEvent, nothing is posted, yet the
            // dialog still dismisses.
            if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                // 1 adds a new payment mode, 4 edits the existing one
                int mode = PaymentModeEvent.EVENT_TYPE_ADD;
                if (paymentMode != null)
                    mode = PaymentModeEvent.EVENT_TYPE_EDITED;
                // The text is parsed again; isFormDataValid has already confirmed that it parses.
                // Editing posts a new PaymentMode object and leaves the existing one unchanged.
                EventBus.getDefault().post(new PaymentModeEvent(mode, new PaymentMode("cash", Double.valueOf(etEnterCashAmount.getText().toString()))));
            }
            dismiss();
        } else {
            // The id and mode are written before any upload, so they stay set even if the upload
            // URL request fails.
            riderApplication().getBulkArray().setPayment_transaction_id(etEnterCardTransactionId.getText().toString());
            riderApplication().getBulkArray().setCod_collection_mode("card");
            // With a captured image, dismissal is deferred to onRetrofitSuccess, after the upload URL
            // arrives.
            if (imageToUploadURI != null && isImageCaptured) {
                makeImageGetURLCall();
            } else {
                fireEventForCard();
                dismiss();
            }
        }
    }

    private RiderApplication riderApplication() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return ((RiderApplication) requireActivity().getApplication());
    }

    /**
     * Always posts an add event for amountLeft. The image URL is the empty string unless
     * onRetrofitSuccess has already set it.
     */
    private void fireEventForCard() {
        if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
            PaymentMode pe = new PaymentMode("card", Double.valueOf(amountLeft));
            pe.setTransactionImageURL(uploadedImageUrl);
            EventBus.getDefault().post(new PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_ADD, pe));
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * true shows the placeholder and hides the photo and Retake; false does the reverse.
     */
    private void toggleCameraView(boolean show) {
        ViewExtensionsKt.toggleVisibleGone(ivAttemptProof, !show);
        ViewExtensionsKt.toggleVisibleGone(transactionAttemptImagePlaceholder, show);
        ViewExtensionsKt.toggleVisibleGone(tvRetake, !show);
    }


    private Uri encryptedUri;
    private ActivityResultLauncher<Uri> getContent;
    String uploadedImageUrl = "";
    private Uri imageToUploadURI;
    /**
     * Set only by a successful capture and never reset here, so a failed retake still leaves the
     * earlier photo to upload.
     */
    private boolean isImageCaptured = false;

    public Boolean shouldCardImageBeShown() {
        return RiderUtils.getSharedPrefs(requireContext()).getBoolean("CARD_TYPE_IMAGE", false);
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String apiName = retrofitSuccessEvent.getTag();

            switch (apiName) {
                case "/api/RiderApp/aws/v1/fileUploadUrl":

                    RiderUtils.removeLoader(requireActivity());

                    BankImageUrlModel bankImageUrlModel = (BankImageUrlModel) response.body();
                    if (bankImageUrlModel.getStatus().equalsIgnoreCase("OK")) {
                        scaleCompressAndStoreImage(bankImageUrlModel);
                        uploadedImageUrl = bankImageUrlModel.getData().getImageUploadUrl();
                        Log.d(TAG, "onRetrofitSuccess: " + "--Image Uploaded--: " + uploadedImageUrl);
                        fireEventForCard();
                        dismiss();
                    }

                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * On an upload-URL failure, removes the loader and shows the server message while the dialog
     * stays open, so Add can be pressed again.
     */
    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent retrofitErrorEvent) {
        com.garlafen.riderapp.transport.models.Error error = retrofitErrorEvent.getApiError();
        String apiName = retrofitErrorEvent.getTag();

        if (apiName.equalsIgnoreCase("/api/RiderApp/aws/v1/fileUploadUrl")) {

            switch (apiName) {
                case "/api/RiderApp/aws/v1/fileUploadUrl":
                    RiderUtils.removeLoader(requireContext());
                    Toast.makeText(requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }


    /**
     * If the file is missing or is a directory, nothing is uploaded. The upload runs on its own
     * thread because Android forbids network calls on the main thread. Its result is only logged.
     * The dialog has usually closed by then, so the thread uses the application context.
     */
    private void uploadImage(BankImageUrlModel response) {
        // The signed URL is the upload destination. The plain image URL is what fireEventForCard
        // reports.
        String url = response.getData().getImageUploadSignedURL();
        response.getData().getImageUploadUrl();
        File actualImage = new File(imageToUploadURI.getPath());

        // Nothing is uploaded if the camera never wrote the file.
        if (!actualImage.exists() || actualImage.isDirectory())
            return;

        // Only carries the upload result to the log line in the same thread.
        AtomicInteger result = new AtomicInteger();
        new Thread(() -> {
            try {
                // RiderApplication.context is used because the dialog has usually been dismissed
                // by the time this runs.
                result.set(RiderUtils.uploadImageToS3(RiderApplication.context, "bank_deposit", imageToUploadURI.getPath(), new URL(url)));

            } catch (MalformedURLException e) {
                Log.d(TAG, "uploadImage: " + "Error Occurred " + e.getMessage());
                e.printStackTrace();
            }

            Log.d(TAG, "uploadImage: " + "RESPONSE IS " + result.get());

        }).start();
    }

    private void openCamera() {
        getContent.launch(encryptedUri);
    }

    /**
     * Fits the photo within the preferred box while keeping its aspect ratio; the defaults are 600
     * by 600 at quality 85. For example, 1200x1600 has ratio 0.75, below 1, so width becomes
     * 600/1600*1200 = 450 and height 600. 4000x3000 becomes 600 by 450. A photo already inside the
     * box keeps its size.
     */
    private void scaleCompressAndStoreImage(BankImageUrlModel response) {
        try {
            Integer imageHeight = RiderUtils.getSharedPrefs(getContext()).getInt("kyc_image_height", 600);
            Integer imageWidth = RiderUtils.getSharedPrefs(getContext()).getInt("kyc_image_width", 600);
            final Integer imageQuality = RiderUtils.getSharedPrefs(getContext()).getInt("kyc_image_quality", 85);
            // decodeFile returns null for an unreadable file; getWidth then throws, and the catch
            // below uploads the file unchanged.
            Bitmap bitmap_t = BitmapFactory.decodeFile(imageToUploadURI.getPath());
            int width = bitmap_t.getWidth(), height = bitmap_t.getHeight();
            float bitmapRatio = (float) width / (float) height;
            float maxRatio = (float) imageWidth / imageHeight;
            if (height > imageHeight || width > imageWidth) {
                if (bitmapRatio < maxRatio) {
                    //adjust width according to maxHeight
                    width = (int) (imageHeight / (float) height * width);
                    height = imageHeight;
                } else if (bitmapRatio > maxRatio) {
                    //adjust height according to maxWidth
                    height = (int) (imageWidth / (float) width * height);
                    width = imageWidth;

                } else {
                    width = imageWidth;
                    height = imageHeight;
                }
            }


            // Loads asynchronously. When ready, the resized bitmap overwrites the original file at
            // imageQuality, and only then is it uploaded.
            Glide.with(getContext())
                    .asBitmap()
                    .load(Uri.fromFile(new File(imageToUploadURI.getPath())))
                    .override(width, height)
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            RiderUtils.removeLoader(getActivity());
                            RiderUtils.saveBitmapToFile(resource, imageToUploadURI.getPath(), imageQuality);
                            uploadImage(response);

                        }
                    });
        } catch (Exception e) {
            // Any failure during decoding or setup falls back to uploading the unresized file.
            e.printStackTrace();
            uploadImage(response);
        }
    }


    private void makeImageGetURLCall() {
        // The loader is removed by onRetrofitSuccess or onRetrofitErrorEvent. The tag string must
        // match their case labels exactly, or neither handler reacts.
        RiderUtils.showLoader(requireContext());
        RetrofitNetworkCalls.makeRetrofitCall(requireContext(), RiderApplication.riderService.getBankImageUploadURL(HeaderGenerator.createHeaderMap(requireContext())), "/api/RiderApp/aws/v1/fileUploadUrl", null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onViewCreated, so the bus can still deliver results while the
        // view is being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
