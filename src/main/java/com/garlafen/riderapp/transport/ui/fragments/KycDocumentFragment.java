/*
 * Collects KYC proof for the consignments in the application's bulk array: a document type picked
 * from a list loaded from the database, a document number, and a camera photo of the document.
 * onViewCreated reads the consignments, loads the KYC types for the first one, and hides the
 * inputs the delivery process does not show. Tapping the photo area checks permissions, opens the
 * camera, then resizes the captured file with Glide and sets photo. Saving validates mandatory
 * inputs and the number's pattern, copies values into the bulk array and consignments, then loads
 * the next screen.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.CameraUtils;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Retains its instance across configuration changes, so fields such as photo, uriSavedImage and
 * selectedPos survive a rotation while onViewCreated binds the new views again.
 */
public class KycDocumentFragment extends RiderFragment 
{
 
    private static final String TAG = "KycDocumentFragment";
    /**
     * Request code for the camera intent; onActivityResult handles a result only when it carries
     * this code.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Request code for the joint storage-and-camera permission request; onRequestPermissionsResult
     * handles it and passes any other code to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Reused scratch buffer for log messages; checkForCameraPermission empties it with
     * setLength(0) after each message it logs.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    @BindView(R.id.consignment_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.consignment_type)
    TextView consignmentType;
    @BindView(R.id.ll_kyc_image_proof_placeholder)
    LinearLayout llKycImageProofPlaceholder;
    @BindView(R.id.iv_edit_image_proof)
    ImageView ivEditImageProof;
    @BindView(R.id.iv_kyc_document_proof)
    ImageView ivKycDocumentImage;
    @BindView(R.id.tv_kyc_type)
    TextView tvKycType;
    @BindView(R.id.bt_save_kyc)
    Button btSaveKyc;
    @BindView(R.id.et_kyc_document_number)
    EditText etKycDocumentNumber;
    @BindView(R.id.ll_parent_kyc_document)
    TextInputLayout llParentKycDocument;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_parent_kyc_image_proof)
    LinearLayout llParentKycImageProof;
    @BindView(R.id.ll_parent_kyc_type)
    LinearLayout llParentKycType;

    /**
     * Host activity, set in onAttach; its mDeliveryProcessValues decide which inputs show and
     * which ones saveKyc treats as mandatory.
     */
    private RiderActivity activity;
    private DBHelper dbHelper;
    private ArrayList<Consignment> consignmentList;
    private RiderApplication application;
    /**
     * Shared bulk array from the application; consignmentList is its consignment list, and saveKyc
     * writes the chosen type id, number and photo path into it.
     */
    private BulkArray fragmentBulkArray;
    private Unbinder unbinder;
    /**
     * Latest processed photo. saveKyc treats a non-null value as the photo being taken, and
     * loadCamera clears it before each new capture.
     */
    private Bitmap photo = null;
    private boolean fromSignature = false;
    /**
     * Path of the scaled image file. It is set only when the Glide load finishes, and
     * onSaveInstanceState keeps it under "kycphotopath".
     */
    private String kycImageLocalPath;
    /**
     * File URI the camera writes to; onActivityResult and scaleCompressAndStoreImage read the
     * captured image back through its path.
     */
    private Uri uriSavedImage;
    /**
     * Selected kyc type position.
     */
    private int selectedPos = -1;
    /**
     * KYC types for the first consignment's customer, product type and service type. The picker
     * lists their names in this order, so selectedPos indexes both this list and the dialog
     * adapter.
     */
    private List<GenericIdName> listOfKycDocumentObjects;

    public static KycDocumentFragment newInstance() {
        return new KycDocumentFragment();
    }

    /**
     * Keeps the host only when it is a RiderActivity; otherwise activity and application stay
     * null, and onViewCreated fills application from getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;

                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // keep this fragment instance across configuration changes such as rotation
            this.setRetainInstance(true);
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Locks the screen to portrait before inflating; if either step throws, the exception is
     * logged and null is returned, so no view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // preventing screen from rotation of phone
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_kyc_document, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Order matters: ButterKnife binding must come before initializeToolbar and showDesiredViews,
     * which use the bound views, and consignmentList must be set before the KYC lookup reads its
     * first element. Any exception stops the remaining steps.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication)  getActivity().getApplication();
            }

            dbHelper = RiderApplication.getDbHelper();
            unbinder = ButterKnife.bind(this, view);

            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            fragmentBulkArray = application.getBulkArray();
            consignmentList = fragmentBulkArray.getConsignments();
            initializeToolbar();
            /*  GET All Kyc Document Data from DB for the first consignment.*/
            listOfKycDocumentObjects = dbHelper.getAllKYCDocuments(consignmentList.get(0).getCustomer_id(),consignmentList.get(0).getProduct_type_id(),consignmentList.get(0).getService_type_id());
            showDesiredViews();
        } catch (Exception e) {

           Log.e("","");
        }

    }

    /*show only the KYC inputs that are visible in the delivery process*/
    private void showDesiredViews() {
        // Each of the three inputs follows its own delivery-process entry. For example, if only
        // success_kyc_photo is visible, the type row and number field are GONE and only the photo
        // block shows.
        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues,"success_kyc_type")) {
            llParentKycType.setVisibility(View.VISIBLE);
        } else {
            llParentKycType.setVisibility(View.GONE);
        }

        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues,"success_kyc_number")) {
            llParentKycDocument.setVisibility(View.VISIBLE);
        } else {
            llParentKycDocument.setVisibility(View.GONE);
        }

        if (DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues,"success_kyc_photo")) {
            llParentKycImageProof.setVisibility(View.VISIBLE);
        } else {
            llParentKycImageProof.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the title and back action, then shows the first consignment's reference number and
     * service type. The badge colour is the consignment's bg_color string when present and the app
     * colour otherwise; the badge is hidden when there is no service type name.
     */
    private void initializeToolbar() {
        try {

            TextView toolbarText = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout toolbarBack = (LinearLayout)toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarText.setText(getResources().getString(R.string.kyc_document_screen_title));

            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            consignmentRefNum.setText(consignmentList.get(0).getReference_number());
            if (consignmentList.get(0).getService_type_name() != null) {

                consignmentType.setText(consignmentList.get(0).getService_type_name());
                if (consignmentList.get(0).getBg_color() != null) {
                    // Color.parseColor throws on a string it cannot parse; that lands in the catch
                    // below and leaves the badge uncoloured.
                    consignmentType.setBackgroundColor(Color.parseColor(consignmentList.get(0).getBg_color()));
                } else {
                    int color = RiderUtils.getColor(activity, R.color.service_type_background_color);
                    // A zero result from RiderUtils.getColor is treated as no colour, so the
                    // background is left unchanged.
                    if (color != 0) {

                        consignmentType.setBackgroundColor(color);
                    }
                }

            } else {
                consignmentType.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null when onViewCreated failed before binding, so it is only released
        // when set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Both permissions are requested together when either one is missing, and the camera starts
     * directly only when both are already granted. The answer to a request arrives in
     * onRequestPermissionsResult.
     */
    private void checkForCameraPermission() {
        try {
            String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int hasWRITE_STORAGE = ContextCompat.checkSelfPermission(activity, storagePermissions[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity, storagePermissions[1]);
            logStringBuffer.append("Has storage permission is: ").append(hasWRITE_STORAGE);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ").append(hasCameraPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            if (hasWRITE_STORAGE != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(storagePermissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(storagePermissions, REQUEST_CODE_ASK_PERMISSIONS);
            }
            else
            {
                loadCamera();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // The camera opens only when both permissions are granted. Otherwise the camera
                    // failure alert is shown instead of asking again.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            // Permission Granted
                        Log.d(TAG, "Got the permission");
                        loadCamera();

                    } else {

                        Log.d(TAG, "permission denied");
                        RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    // If reading the results throws, the permission check runs again, which either
                    // requests the permissions again or opens the camera.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Drops the previous photo reference so a new capture can begin; the capture branch below runs
     * only when photo is null.
     */
    private void loadCamera()
    {
        try
        {
            if (photo != null) {
                if (!photo.isRecycled()) {
                    photo = null;
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        if (photo == null) {
        try {
                if (CameraUtils.isCameraAvailable()) {
                    // Makes a fresh target URI on each capture. The camera app receives a sharing
                    // URI for it, while uriSavedImage keeps the path this fragment decodes
                    // afterwards.
                    uriSavedImage = ImageUtility.generateNewImageUri(requireContext());
                    Uri sharingImageUri;
                    sharingImageUri = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, sharingImageUri);
                    // Every activity that can handle the capture intent gets read and write access
                    // to the sharing URI, because whichever camera app the user picks must write
                    // the image there.
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList)
                    {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, sharingImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // The result returns to onActivityResult with CAMERA_REQUEST as its request
                    // code.
                    startActivityForResult(intent, CAMERA_REQUEST);

                }
                else
                    {
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            }
             catch (Exception e) {
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Size and quality limits come from shared preferences, and a stored 0 is treated like a
     * missing value. For example, a stored height of 0 becomes 600 and a quality of 0 becomes 85.
     * The full image is decoded so scaleCompressAndStoreImage can read its width and height.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {

           try {
               int image_height = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_height", 600);
               int image_width = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_width", 600);
               int image_quality = RiderUtils.getSharedPrefs(activity).getInt("kyc_image_quality", 85);

               image_height = image_height == 0 ? 600 : image_height;
               image_width = image_width == 0 ? 600 : image_width;
               image_quality = image_quality == 0 ? 85 : image_quality;
                photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                logStringBuffer.append("Reading the image from: ").append(uriSavedImage.getPath());
                Log.d(TAG, logStringBuffer.toString());

               scaleCompressAndStoreImage(image_height, image_width, image_quality);
                // Marks every consignment in the bulk array as having its KYC image taken.
                for (Consignment consignment : consignmentList) {

                    consignment.setKyc_image_not_taken(false);

                }

            } catch (Throwable e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                Log.d(TAG, "exception in image loading");
            }

        } else {
            // Cancelled captures and other request codes only log the result code; photo stays as
            // loadCamera left it.
            Log.d(TAG, "Value of image result" + String.valueOf(resultCode));
        }
    }


    /*
     * Resize and compress images according to APP prefs.
     * */
    private void scaleCompressAndStoreImage(int image_height, int image_width, final int image_quality) {
        // The target size keeps the camera's aspect ratio inside the app box. With a 600x600 box,
        // a 3000x4000 portrait photo has ratio 0.75, which is below 1, so its height becomes 600
        // and its width 600/4000*3000 = 450. A 4000x3000 photo gives 600x450, and a 500x400 photo
        // already fits and keeps its size.
        int cameraImageWidth = photo.getWidth();
        int cameraImageHeight = photo.getHeight();

        float camImageAspectRatio = (float) cameraImageWidth / (float) cameraImageHeight;
        float appImageAspectRatio = (float) image_width / (float) image_height;

        int targetWidth;
        int targetHeight;

        if (cameraImageHeight <= image_height && cameraImageWidth <= image_width)
        {
            // Use cameraImageHeight and cameraImageWidth
            targetWidth = cameraImageWidth;
            targetHeight = cameraImageHeight;
        }
        else if (camImageAspectRatio < appImageAspectRatio)
        {
            // Width is flexible due to portrait image
            targetHeight = image_height;
            float ratio = (float) targetHeight / (float) cameraImageHeight;
            targetWidth = (int) (ratio * cameraImageWidth);
        }
        else if (camImageAspectRatio > appImageAspectRatio)
        {
            // Height is flexible due to landscape images
            targetWidth = image_width;
            float ratio = (float) targetWidth / (float) cameraImageWidth;
            targetHeight = (int) (ratio * cameraImageHeight);
        }
        else
        {
            // Both aspect ratios match, use the app dimensions
            targetWidth = image_width;
            targetHeight = image_height;
        }

        // Glide decodes the file at the target size, and fitCenter keeps the aspect ratio. The
        // callback runs later, overwrites the original file with the scaled bitmap at the
        // requested quality, and updates the views only while the fragment is visible.
        Glide.with(activity)
                .asBitmap()
                .load(Uri.fromFile(new File(uriSavedImage.getPath())))
                .override(targetWidth, targetHeight)
                .fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                        // saveKyc sees a photo path only after this callback has run; the file at
                        // that path now holds the scaled, recompressed image.
                        kycImageLocalPath = uriSavedImage.getPath();
                        photo = resource;
                        RiderUtils.saveBitmapToFile(photo, kycImageLocalPath, image_quality);
                        if (isVisible() && activity != null) {

                            // Falls back to looking up the image view in the activity when the
                            // bound field is null.
                            if (ivKycDocumentImage == null) {
                                ivKycDocumentImage = (ImageView) activity.findViewById(R.id.iv_kyc_document_proof);

                            }
                            ivKycDocumentImage.setVisibility(View.VISIBLE);
                            ivKycDocumentImage.setImageBitmap(photo);
                            ivEditImageProof.setVisibility(View.VISIBLE);
                            llKycImageProofPlaceholder.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds a single-choice list of KYC type names in listOfKycDocumentObjects order. A tap only
     * records the index in selectedPos, and OK copies that name into tvKycType. Cancel resets
     * selectedPos from the text already shown, so an abandoned choice does not carry over to the
     * next opening.
     */
    void showdialog()
    {
       AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(activity);
       TextView customTitle = new TextView(getContext());
       customTitle.setText("Choose KYC Type");
       customTitle.setTextSize(20);
       customTitle.setPadding(32, 24, 24, 24);
       customTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
       customTitle.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
       singleChoiceDialog.setCustomTitle(customTitle);
       final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,R.layout.single_choice_list_item);
       for(GenericIdName genericIdName : listOfKycDocumentObjects)
       {
       arrayAdapter.add(genericIdName.getName());
       }

      // Row taps are handled by the ListView item listener set below, not through the builder.
      singleChoiceDialog.setAdapter(arrayAdapter, null);
      // Visible display frame of the activity window, used after show() to size the dialog to 80
      // percent of it; a 1080x1920 frame gives an 864x1536 dialog.
      Rect displayRectangle = new Rect();
      Window window = getActivity().getWindow();
      window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
      singleChoiceDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      // selectedPos is -1 when no row is checked, so OK then leaves the current type text
      // unchanged.
      if (selectedPos >= 0) {
          String kycStr = arrayAdapter.getItem(selectedPos);
          tvKycType.setText(kycStr);
          tvKycType.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
          }
          }
          });
          singleChoiceDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,int which) {
              // Sets selectedPos back to the row whose name matches the type text already shown,
              // or to -1 when none matches, so the next opening checks the committed choice.
              selectedPos = -1;
              if (tvKycType.getText() != null && !tvKycType.getText().equals("")) {
                  String kycString = tvKycType.getText().toString();
                  for (GenericIdName genericIdName : listOfKycDocumentObjects)
                  {
                      if (genericIdName.getName().equals(kycString))
                     {
                         selectedPos = listOfKycDocumentObjects.indexOf(genericIdName);
                     }
                  }
              }
            }
          });
            AlertDialog dialog = singleChoiceDialog.create();
            final ListView listView = dialog.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Per-dialog memory of the last checked row, so that tapping a checked row again
            // unchecks it.
            private int cPos = -1;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the same row toggles it, and tapping another row checks that row. After an
            // uncheck, getCheckedItemPosition returns ListView.INVALID_POSITION (-1), which
            // becomes selectedPos and makes OK do nothing.
            if (cPos == position) {
            if (listView.isItemChecked(cPos)) {
            listView.setItemChecked(position, false);
            } else {
            listView.setItemChecked(position, true);
            }
            } else
            {
            listView.setItemChecked(position, true);
            }
            cPos = listView.getCheckedItemPosition();
            selectItemOnAlertDialog(cPos);
            }
            });
            dialog.show();
            // Checks the committed choice, if there is one, each time the dialog opens.
            if (selectedPos >= 0)
                listView.setItemChecked(selectedPos, true);

            dialog.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), (int) (displayRectangle.height() * 0.8f));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Secondary));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Secondary));

    }

    private void selectItemOnAlertDialog(int cPos) {
        selectedPos = cPos;
    }

    /**
     * The photo placeholder and the edit icon both go through the permission check, and the type
     * text and its icon both open the picker. The save event is logged after saveKyc whether or
     * not validation passed.
     */
    @OnClick({R.id.bt_save_kyc, R.id.iv_edit_image_proof, R.id.ll_kyc_image_proof_placeholder, R.id.tv_kyc_type,R.id.iv_kyc_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save_kyc:
                saveKyc();

                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    String id = "save_kyc_image";
                    bundle.putString(id, "save kyc image");
                    ((RiderActivity) getActivity()).eventLog("save_kyc", bundle);
                }

                break;
            case R.id.iv_edit_image_proof:
            case R.id.ll_kyc_image_proof_placeholder:

                checkForCameraPermission();
                break;
            case R.id.tv_kyc_type:
            case R.id.iv_kyc_type:

                showdialog();
                break;
            default:
        }
    }


    /**
     * Requirements come from the delivery process: an entry is mandatory when its name matches and
     * its input is "mandatory", ignoring case. All three checks run even after one fails, so every
     * error shows at once, and the next screen loads only if none failed.
     */
    private void saveKyc() {

        boolean okToProceed = true;

        boolean mandatoryKycType = false;

        boolean mandatoryKycNumber = false;

        boolean mandatoryKycPhotoProof = false;
        String kycInputRegex = null;
        for (DeliveryProcessValue deliveryProcessValue : activity.mDeliveryProcessValues) {
            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_type") && deliveryProcessValue.getInput().equalsIgnoreCase("mandatory")) {
                mandatoryKycType = true;
            }

            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_number") && deliveryProcessValue.getInput().equalsIgnoreCase("mandatory")) {
                mandatoryKycNumber = true;
            }

            if (deliveryProcessValue.getName().equalsIgnoreCase("success_kyc_photo") && deliveryProcessValue.getInput().equalsIgnoreCase("mandatory")) {
                mandatoryKycPhotoProof = true;
            }

        }


        // A type counts as chosen when tvKycType has non-empty text. The matching entry supplies
        // the type id for the bulk array and the regex for the number; if no entry matches, the
        // regex stays null.
        if (tvKycType.getText() != null && !tvKycType.getText().equals("")) {

            for (Consignment consignment : consignmentList) {
                String kycString = tvKycType.getText().toString();
                for (GenericIdName genericIdName : listOfKycDocumentObjects) {

                    if (genericIdName.getName().equals(kycString)) {
                        kycInputRegex = genericIdName.getValue_regex();
                        fragmentBulkArray.setKyc_type_id(genericIdName.getId());
                        break;
                    }
                }

            }
        } else if (mandatoryKycType) {
            RiderUtils.showToast(activity, "Please select a kyc type", Toast.LENGTH_SHORT);
            okToProceed = false;
        }

        if (etKycDocumentNumber.getText() != null && !etKycDocumentNumber.getText().toString().equals("")) {
            // String.matches requires the whole number to match the type's regex. With a null
            // regex, any non-empty number is stored, and a number that fails the check is not
            // written to the bulk array.
            if (kycInputRegex != null && !etKycDocumentNumber.getText().toString().matches(kycInputRegex)) {
                llParentKycDocument.setError(getString(R.string.kyc_incorrect_input));
                llParentKycDocument.setErrorTextAppearance(R.style.Error);
                okToProceed = false;
            } else {

                fragmentBulkArray.setKyc_number(etKycDocumentNumber.getText().toString());
            }
        } else if (mandatoryKycNumber) {

            llParentKycDocument.setError(getString(R.string.enter_kyc_number));
            okToProceed = false;
        }

        // Any processed capture satisfies the photo requirement; kycImageLocalPath is written to
        // the bulk array and to every consignment.
        if (photo != null) {

            for (Consignment consignment : consignmentList) {


                fragmentBulkArray.setKycPhotoPath(kycImageLocalPath);
                consignment.setKyc_photo_path(kycImageLocalPath);

            }

        } else if (mandatoryKycPhotoProof) {
            RiderUtils.showToast(activity, "Photo not taken", Toast.LENGTH_SHORT);
            okToProceed = false;
        }


        // When every check has passed, the first consignment decides whether the next step is
        // treated as a pickup, and the state machine picks the screen that follows KYC for a
        // delivered status.
        if (okToProceed) {

            // hide the keyboard from the view
            RiderUtils.hideSoftKeyboard(activity, etKycDocumentNumber);
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT",  ConsigmentExtensionKt.isPickup(consignmentList.get(0)));
           Screens
                   nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.KYC_SCREEN, Status.DELIVERED,
                    activity.mDeliveryProcessValues, false, bundle);

            ScreenLoader.loadNextScreen(activity, nextScreenToLoad);

        }
    }


    /**
     * Only the photo path goes into the bundle; the bitmap and capture URI are kept by the
     * retained instance instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putString("kycphotopath", kycImageLocalPath);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the photo path saved by onSaveInstanceState, if the bundle has one, before the
     * superclass restores view state.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("kycphotopath")) {
                    kycImageLocalPath = savedInstanceState.getString("kycphotopath");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * When visible, the fragment removes itself and returns its tag string; otherwise
     * RiderFragment's own back handling applies.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_kyc_document_tag);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Reports this screen to the host activity under the name "KYC Document" once the activity
     * exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getActivity() != null) {
            ((RiderActivity)this.getActivity()).setCurrentScreen(this.getActivity(), "KYC Document", TAG);
        }
    }
}
