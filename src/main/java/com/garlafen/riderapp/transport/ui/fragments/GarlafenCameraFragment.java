/*
 * Captures a photo, stores it at the URI given in the arguments, then runs text recognition on it
 * at four rotations and shrinks the stored file. The capture button calls takePicture and opens
 * the consignment edit fragment with the image path. onPictureTaken decodes the picture and hands
 * it to the bitmap callback, which stores it on a worker thread and then builds the Fresco
 * requests. Each fetched rotation triggers recognition and a Glide rescale of the same file. The
 * arguments must hold FILE_URI_INTENT before onCreateView runs, and onAttach must have set
 * activity, because the preference reads use it.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.BackPressPickupEditEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GarlafenCameraFragment extends RiderFragment {
  private RiderActivity activity;
  private RiderApplication application;
  public static String FILE_URI_INTENT = "com.garlafen.riderapp.FILE_URI_INTENT";
  /**
   * Size limits and JPEG quality, read from shared preferences in onCreateView with defaults 800,
   * 800 and 85.
   */
  int maxHeight;
  int maxWidth;
  int compressionQuality;

  private CameraView mCameraView;
  private ImageButton mCaptureImageButton;
  private FirebaseVisionTextRecognizer detector;

  private String imageUrl;
  private Uri saveImageUri;

  private int orientation_main = 0;

  private Bitmap photo = null;

  private boolean normalBackPressed = true;

  /**
   * Holds the four data sources from the most recent buildImageRequest call, one per rotation.
   */
  public ArrayList<DataSource<CloseableReference<CloseableImage>>> dataSource = new ArrayList<>();

  /**
   * Runs after CameraUtils.decodeBitmap finishes. Storing must complete before buildImageRequest,
   * because every request reads the image back from saveImageUri rather than using this bitmap.
   */
  private BitmapCallback callback = new BitmapCallback() {
    @Override
    public void onBitmapReady(Bitmap bitmap) {
      //IMP saving bitmap in saveImageUri so that imageRequest can access it
      new Thread(new Runnable() {
        @Override
        public void run() {
          RiderUtils.storeBitmapToURI(bitmap, saveImageUri);
          buildImageRequest();
        }
      }).start();
    }
  };

  /**
   * Adds the edit fragment into the container that holds this fragment's view, rather than
   * replacing it. It passes position 0, the stored image path and the current time in
   * milliseconds.
   */
  public void startEditBookingConsignmentFragment() {
    EditBookingConsignmentDetailsFragment garlafenEditConsignmentFrag = EditBookingConsignmentDetailsFragment
        .newInstance();
    Bundle bundle = new Bundle();
    bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", 0);
    bundle.putString("SCAN_IMAGE_FINALIZED_PATH", imageUrl);
    bundle.putLong("OCR Scanner TimeTaken", System.currentTimeMillis());
    garlafenEditConsignmentFrag.setArguments(bundle);

    getActivity().getSupportFragmentManager().beginTransaction()
        .add(((ViewGroup) (getView()).getParent()).getId(), garlafenEditConsignmentFrag).commit();
  }

  /**
   * The photo only supplies the dimensions, and Glide reloads the image from the file. Example
   * with 800x800 limits: a 1536x1152 photo has ratio 1.33 against 1.0, so the height becomes
   * 800/1536*1152 = 600, giving 800x600. A 1152x1536 photo gives 600x800. Oversized images whose
   * ratio equals the limits' ratio keep both limits, and images already within the limits keep
   * their own size.
   */
  private void scaleCompressAndStoreImage(int max_height, int max_width, final int compressionQuality) {
    int actual_width = photo.getWidth();
    int actual_height = photo.getHeight();

    //aspect ratio maintainance
    float actualRatio = (float) actual_width / (float) actual_height;
    float newRatio = (float) max_width / (float) max_height;

    if (actual_height <= max_height && actual_width <= max_width) {
      // already within bounds, keep the original size
      max_height = actual_height;
      max_width = actual_width;
    } else if (actualRatio < newRatio) {
      max_width = (int) ((float) max_height / (float) actual_height * actual_width);
    } else if (actualRatio > newRatio) {
      max_height = (int) ((float) max_width / (float) actual_width * actual_height);
    }
    Glide
        .with(activity)
        .asBitmap()
        .load(Uri.fromFile(new File(saveImageUri.getPath())))
        .override(max_width, max_height)
        .fitCenter()
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // Writes the rescaled bitmap back to the same path it was loaded from.
            imageUrl = saveImageUri.getPath();
            RiderUtils.saveBitmapToFile(resource, imageUrl, compressionQuality);
          }
        });
  }

  /**
   * No arguments are set here, so the caller must add FILE_URI_INTENT before the fragment is
   * shown.
   */
  public static GarlafenCameraFragment newInstance() {
    GarlafenCameraFragment garlafenCameraFragment = new GarlafenCameraFragment();
    // The detector is set here, and in onCreate when the system recreates the fragment.
    garlafenCameraFragment.detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
    return garlafenCameraFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_garlafen_camera, container, false);

    // Landscape is undone by switchToPortrait in onBackPressed.
    switchToLandscape((RiderActivity) getActivity());

    if (application == null) {
      application = (RiderApplication) getActivity().getApplication();
    }
    maxHeight = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_max_height", 800);
    maxWidth = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_max_width", 800);
    compressionQuality = RiderUtils.getSharedPrefs(activity).getInt("booking_address_img_quality", 85);

    mCameraView = view.findViewById(R.id.camera);
    mCameraView.addCameraListener(new CameraListener() {
      @Override
      public void onPictureTaken(PictureResult result) {
        super.onPictureTaken(result);
        // Decodes the captured bytes so neither side exceeds 1536 pixels, then delivers the bitmap
        // to the callback above.
        CameraUtils.decodeBitmap(result.getData(), 1536, 1536, callback);
      }
    });

    mCaptureImageButton = view.findViewById(R.id.capturePhoto);
    mCaptureImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mCameraView.takePicture();
        startEditBookingConsignmentFragment();
      }
    });
    // imageUrl starts as the target path, so the edit fragment receives that path even before any
    // rescale has written to it.
    saveImageUri = Uri.parse(getArguments().getString(FILE_URI_INTENT));
    imageUrl = saveImageUri.getPath();
    // The camera is opened here, and onResume opens it again only if it is not already open.
    mCameraView.open();
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof RiderActivity) {
      activity = (RiderActivity) context;
    }
  }


  private void buildImageRequest() {
    ImagePipeline imagePipeline = Fresco.getImagePipeline();

    // run text recognition on the image at each of these rotations
    int[] degrees = new int[]{0, 270, 90, 180};
    // Clears the list so it holds only this round's sources.
    dataSource.clear();

    // Each pass builds a separate full-fetch request with a forced rotation. Because each success
    // rescales the file, the rescale can run up to four times per capture.
    for (int i = 0; i < 4; i++) {
      ImageRequest imageRequest =
          ImageRequestBuilder
              .newBuilderWithSource(saveImageUri)
              .setRotationOptions(RotationOptions.forceRotation(degrees[i]))
              .setLocalThumbnailPreviewsEnabled(false)
              .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
              .setProgressiveRenderingEnabled(false)
              .build();
      DataSource<CloseableReference<CloseableImage>> currentDataSource =
          imagePipeline.fetchDecodedImage(imageRequest, null);
      dataSource.add(currentDataSource);

      currentDataSource.subscribe(
          new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
              // Receives the bitmap rotated for this request, together with the source it came
              // from.
              RiderUtils.runTextRecognition(detector, getActivity(), bitmap, currentDataSource, saveImageUri);
              // Decodes the unrotated file again to get the dimensions that
              // scaleCompressAndStoreImage reads from photo.
              photo = BitmapFactory.decodeFile(saveImageUri.getPath());
              if (photo != null) {
                scaleCompressAndStoreImage(maxHeight, maxWidth, compressionQuality);
              }
            }

            @Override
            protected void onFailureImpl(
                DataSource<CloseableReference<CloseableImage>> dataSource) {
              // The parameter hides the field of the same name, so this closes only the failed
              // source, not the list.
              dataSource.close();
            }
          },
          UiThreadImmediateExecutorService.getInstance());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The detector is null here when the system recreated the fragment without newInstance.
    if (detector == null) {
      detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
    }
  }

  private void publishBackPressEvent() {
    Log.d("hello", "publishing event");
    // The event is posted only while normalBackPressed keeps its initial value of true.
    if (normalBackPressed) {
      EventBus.getDefault().post(new BackPressPickupEditEvent());
    }
  }

  private void publishEditConsignmentEvent() {
    Log.d("hello", "publishing event");
    EventBus.getDefault().post(new EditPickupConsignmentEvent());
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!mCameraView.isOpened()) {
      mCameraView.open();
    }
    RiderUtils.hideKeyboard(activity);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Closing on pause releases the camera, and onResume reopens it.
    mCameraView.close();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mCameraView.destroy();
  }

  /**
   * When visible, it posts the edit event, removes this fragment, restores portrait and returns
   * this fragment's name string. Otherwise it returns the result of the parent class's handling.
   */
  @Override
  public String onBackPressed() {
    if (isVisible()) {
      publishEditConsignmentEvent();
      removeSelf((RiderActivity) getActivity(), this);
      switchToPortrait((RiderActivity) getActivity());
      return getString(R.string.fragment_garlafen_camera);
    }
    return super.onBackPressed();
  }

}
