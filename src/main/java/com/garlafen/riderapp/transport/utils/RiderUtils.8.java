package com.garlafen.riderapp.transport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.data_manager.AppSharedPrefManager;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.FirebaseLiveTrackModel;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.TmsDeprecatedConfig;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class RiderUtils {

  private static final Pattern pinCodePattern  = Const.pinCodePattern;

  /**
   * Method to convert any string to md5hash
   * @param s string to be converted
   * @return md5hash of the string
   */
  public static String md5(final String s) {
    // Returns 32 lowercase hex characters built from the bytes of the string in the default
    // charset. Returns "" only if the platform lacks MD5. A null string throws before the try can
    // catch it.
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest
          .getInstance("MD5");
      digest.update(s.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++)
        hexString.append(Integer.toHexString((0xFF & messageDigest[i]) | 0x100).substring(1, 3));
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static void showTutorial(Activity context, View rowButtonHelp, String string,
      FocusShape circle, int gravity, DismissListener dismissListenerView) {
    new FancyShowCaseView.Builder(context).focusOn(rowButtonHelp)
        .focusShape(circle)
        .titleStyle(R.style.LanguageTutorialStyle, gravity)
        .title(string)
        .dismissListener(dismissListenerView)
        .build()
        .show();

  }

  public static void showTutorial(Activity context, View view, String text, int gravity,
      DismissListener dismissListenerView) {
    new FancyShowCaseView.Builder(context).focusOn(view)
        .title(text)
        .titleStyle(R.style.LanguageTutorialStyle, gravity)
        .dismissListener(dismissListenerView)
        .build()
        .show();

  }

  public static void runTextRecognition(final FirebaseVisionTextRecognizer detector,
      final Activity activity, final Bitmap bitmap, final
      DataSource<CloseableReference<CloseableImage>> dataSource,
      final Uri saveImageUri) {
    // Recognition is started off the calling thread. Results come back through the Task listeners.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {

        FirebaseVisionImage image = FirebaseVisionImage
            .fromBitmap(bitmap);
        // The data source is closed once the vision image has been built. The result handler
        // checks isRecycled before it saves the bitmap.
        dataSource.close();

        detector.processImage(image).addOnSuccessListener(
            new OnSuccessListener<FirebaseVisionText>() {
              @Override
              public void onSuccess(FirebaseVisionText results) {
                try {
                  processTextRecognitionResult(activity, results, saveImageUri,
                      image.getBitmap());
                } catch (Exception e) {
                  // Exceptions from result handling are reported to Crashlytics. Recognition
                  // failures are only printed.
                  Crashlytics.logException(e);
                }
              }
            }).addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(Exception e) {
            e.printStackTrace();
          }
        });

      }
    });
    thread.start();
  }

  private static void processTextRecognitionResult(Activity activity,
      FirebaseVisionText texts, Uri saveImageUri, Bitmap bitmap) {

    List<FirebaseVisionText.TextBlock> blocks = texts.getTextBlocks();

    // With no text blocks only the "Pincode" broadcast is sent, so receivers get no "PHONE"
    // broadcast here.
    if (blocks.size() == 0) {
      if (activity != null) {
        activity.sendBroadcast(
            new Intent().setAction("Pincode").putExtra("PINCODE", ""));
      }
      return;
    }
    boolean isDone = false, isPhoneDone = false;
    // The loop stops once both a pincode and a phone number are found. Only the first match of
    // each is broadcast.
    for (int i = 0; i < blocks.size() && !(isDone && isPhoneDone); i++) {
      Matcher matcher = pinCodePattern.matcher(blocks.get(i).getText());
      Matcher matcherPhone = Const.phoneNumberPattern
          .matcher(blocks.get(i).getText());
      if (matcher.find() && !isDone) {
        // The broadcast pincode joins groups 2 and 4 of the pattern and leaves out the other
        // groups.
        String pincode = matcher.group(2);
        String lastThree = matcher.group(4);
        Log.e("hello", "Found Pincode " + pincode + lastThree);

        activity.sendBroadcast(
            new Intent().setAction("Pincode").putExtra("PINCODE", pincode + lastThree));
        isDone = true;

        // The image is saved only with the first pincode match, and only if the bitmap has not
        // been recycled in the meantime.
        if (!bitmap.isRecycled()) {
          RiderUtils.storeBitmapToURI(bitmap, saveImageUri);
        }
      }

      if (matcherPhone.find() && !isPhoneDone) {
        String phoneNumber = matcherPhone.group(1);
        Log.e("hello", "Found Phone " + phoneNumber);
        activity.sendBroadcast(
            new Intent().setAction("PHONE").putExtra("PHONE", phoneNumber));

        isPhoneDone = true;
      }

    }
    // Receivers always get exactly one "Pincode" and one "PHONE" broadcast per result, with ""
    // when nothing matched.
    if (!isDone) {
      activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", ""));
    }
    if (!isPhoneDone) {
      activity.sendBroadcast(new Intent().setAction("PHONE").putExtra("PHONE", ""));
    }
  }

  private static int getRotation(Context context, Uri imageUri) {
    int rotation = getRotationFromCamera(context, imageUri);
    return rotation;
  }

  private static int getRotationFromCamera(Context context, Uri imageFile) {
    int rotate = 0;
    try {

      context.getContentResolver().notifyChange(imageFile, null);
      // EXIF is read from uri.getPath(), so this only works for URIs that map to a file path.
      ExifInterface exif = new ExifInterface(imageFile.getPath());
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);

      // Flipped or transposed orientations, a missing tag and any exception all give 0.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotate = 270;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotate = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotate = 90;
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rotate;
  }

  public static Bitmap rotate(Bitmap in, int angle) {
    // An angle of 0 returns the same instance. Any other angle returns a new filtered bitmap.
    if (angle != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);
      return Bitmap
          .createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), matrix, true);
    }
    return in;
  }

  public static Bitmap getBitmapImageFromYUV(byte[] data, int width, int height) {
    // The data must be an NV21 frame of exactly width x height. It is round-tripped through JPEG
    // at quality 100.
    YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
    byte[] jdata = baos.toByteArray();
    BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
    // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. decodeByteArray returns null if
    // decoding fails.
    bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
    return bmp;
  }

  public static void storeBitmapToURI(Bitmap bitmap, Uri uri) {

    FileOutputStream out = null;
    try {
      // This overwrites the file at the URI's path. Errors are printed, and the stream is always
      // closed.
      out = new FileOutputStream(uri.getPath());
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
          out);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  public static Map<String, Object> stringToObjectMap(Map<String, String> data) {
    Map<String, Object> result = new HashMap<>();

    // Never returns null: null input gives an empty map.
    if (data == null) {
      return result;
    }

    for (String key : data.keySet()) {
      String val = data.get(key);
      result.put(key, val);
    }
    return result;
  }

  public static boolean isCallLogEnabled() {
    SharedPreferences prefs = RiderUtils.getSharedPrefs(RiderApplication.context);
    return prefs.getBoolean("IS_CALL_LOG_ENABLED", false);
  }

  public static boolean appInstalledOrNot(Context context, String uri) {
    PackageManager pm = context.getPackageManager();
    boolean app_installed = false;
    try {
      // The uri argument is used as a package name. Any lookup failure counts as not installed.
      PackageInfo info = pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }

  public static Locale getCurrentAppLocale(Context context) {
    Locale current = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // On N and above the first locale in the configured list is used.
      current = context.getResources().getConfiguration().getLocales().get(0);
    } else {
      current = context.getResources().getConfiguration().locale;
    }
    return current;
  }

  public static String getCurrentAppLocaleLanguage(Context context) {
    Locale current = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      current = context.getResources().getConfiguration().getLocales().get(0);
    } else {
      current = context.getResources().getConfiguration().locale;
    }

    if (current == null) {
      return "";
    }

    return current.getLanguage();
  }

  public static boolean validateConsignmentTimeSlot(Consignment consignment) {

    try {
      // A missing or blank slot means the task is unrestricted, so this returns true.
      if (consignment.getTime_slot_start() == null || consignment.getTime_slot_end() == null
          || consignment.getTime_slot_start().trim().isEmpty() || consignment.getTime_slot_end()
          .trim().isEmpty()) {
        return true;
      }

      long currentTimestamp = System.currentTimeMillis();

      // Unsafe Parsing. TODO: Add safe parsing
      long slotStartTimestamp = Long.parseLong(consignment.getTime_slot_start().trim());
      long slotEndTimestamp = Long.parseLong(consignment.getTime_slot_end().trim());

      // Both bounds are inclusive and compared with epoch milliseconds. A parse failure or any
      // other exception gives false.
      if (currentTimestamp >= slotStartTimestamp && currentTimestamp <= slotEndTimestamp) {
        return true;
      }

      return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public static boolean validatePickupTaskTimeSlot(PickupTask task) {

    try {
      // Same rules as validateConsignmentTimeSlot: blank slots pass, bounds are inclusive and in
      // epoch milliseconds, and any exception gives false.
      if (task.getTime_slot_start() == null || task.getTime_slot_end() == null
          || task.getTime_slot_start().trim().isEmpty() || task.getTime_slot_end().trim()
          .isEmpty()) {
        return true;
      }

      long currentTimestamp = System.currentTimeMillis();

      // Unsafe Parsing. TODO: Add safe parsing
      long slotStartTimestamp = Long.parseLong(task.getTime_slot_start().trim());
      long slotEndTimestamp = Long.parseLong(task.getTime_slot_end().trim());

      if (currentTimestamp >= slotStartTimestamp && currentTimestamp <= slotEndTimestamp) {
        return true;
      }

      return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public static boolean validateConsignmentsTimeSlot(List<Consignment> consignments) {

    // A null or empty list fails, even though a single task with no slot passes. Every element
    // must pass.
    if (consignments == null || consignments.isEmpty()) {
      return false;
    }

    for (Consignment consignment : consignments) {
      if (!validateConsignmentTimeSlot(consignment)) {
        return false;
      }
    }

    return true;
  }

  public static boolean validatePickupTasksTimeSlot(List<PickupTask> pickupTasks) {

    // A null or empty list fails. Every task must pass.
    if (pickupTasks == null || pickupTasks.isEmpty()) {
      return false;
    }

    for (PickupTask pickupTask : pickupTasks) {
      if (!validatePickupTaskTimeSlot(pickupTask)) {
        return false;
      }
    }

    return true;
  }

  public static ArrayList<Consignment> filterConsignmentsByTimeSlot(
      List<Consignment> consignments) {
    // Null in gives null out. Otherwise a new list is returned in the original order.
    if (consignments == null) {
      return null;
    }

    if (consignments.isEmpty()) {
      return new ArrayList<>();
    }

    ArrayList<Consignment> filteredList = new ArrayList<>();

    for (Consignment consignment : consignments) {
      if (validateConsignmentTimeSlot(consignment)) {
        filteredList.add(consignment);
      }
    }

    return filteredList;
  }

  public static void hideKeyboard(Context ctx) {
    InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(
        ctx.INPUT_METHOD_SERVICE);

    // ctx must be an Activity or the cast throws. Nothing happens when no view has focus.
    View v = ((Activity) ctx).getCurrentFocus();
    if (v == null) {
      return;
    } else {
      try {
        inputManager
            .hideSoftInputFromWindow(v.getWindowToken(), 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static ArrayList<PickupTask> filterPickupTaskByTimeSlot(List<PickupTask> pickupTasks) {
    // Null in gives null out. Otherwise a new list is returned in the original order.
    if (pickupTasks == null) {
      return null;
    }

    if (pickupTasks.isEmpty()) {
      return new ArrayList<>();
    }

    ArrayList<PickupTask> filteredList = new ArrayList<>();

    for (PickupTask task : pickupTasks) {
      if (validatePickupTaskTimeSlot(task)) {
        filteredList.add(task);
      }
    }

    return filteredList;
  }

  public static String getTodaysDate() {
    Date date = new Date();
    String dateFormat = "yyyy-MM-dd";
    // Uses the device time zone and the default locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
    String formattedDate = simpleDateFormat.format(date);
    return formattedDate;
  }

  public static String formatDate(Date date, String expectedFormat) {
    String dateFormat = expectedFormat;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
    String formattedDate = simpleDateFormat.format(date);
    return formattedDate;
  }

  public static String formatDateToReadable(String dateStr) {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFormatReadable = new SimpleDateFormat("dd MMM yyyy");
    Date date = null;
    try {
      // Expects "yyyy-MM-dd". Input that cannot be parsed is returned unchanged.
      date = dateFormat.parse(dateStr);
    } catch (ParseException e) {
      e.printStackTrace();
      return dateStr;
    }

    return dateFormatReadable.format(date);
  }

  public static String epochToIST(long timeStamp) {

    // Formats in the device's default time zone. The timestamp is in milliseconds.
    TimeZone istTimeZone = Calendar.getInstance().getTimeZone();
    TimeZone lookupTimeZone = istTimeZone;

    // 12 hour format with AM/PM marker
    DateFormat df = new SimpleDateFormat("hh:mm a");

    df.setTimeZone(lookupTimeZone);
    String output = df.format(new Date(timeStamp));

    return output;
  }

  public static String epochToIso8601(long time, String format) {

    if (format == null) {
      format = "hh:mm a";
    }

    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
    sdf.setTimeZone(TimeZone.getDefault());
    // The input is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. A null format falls
    // back to "hh:mm a".
    return sdf.format(new Date(time * 1000));
  }

  public static String GetHumanReadableDate(long dateTime, String dateFormat) {
    // The input is in seconds. Formatting uses the default time zone.
    Date date = new Date(dateTime * 1000);

    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
    String formattedDate = sdf.format(date);
    return formattedDate;
  }

  public static boolean isSlotMissed(String timeSlot) throws ParseException {
    if (timeSlot == null) {
      return false;
    }

    // Only "SLOT1", matched case-insensitively, can be missed, and only from 14:00 local time on.
    if (timeSlot.equalsIgnoreCase("SLOT1") && currentTimeAfter2PM()) {
      return true;
    }

    return false;
  }

  /**
   * Rider can scan the bulk parent id if allowed by the tenant
   */
  public static boolean isBulkParentScanEnabled() {

    SharedPreferences prefs = RiderUtils.getSharedPrefs(RiderApplication.context);
    return prefs.getBoolean("allow_parent_scan_bulk", false);
  }

  public static boolean currentTimeAfter2PM() throws ParseException {
    Calendar currentCal = Calendar.getInstance();
    int hour = currentCal.get(Calendar.HOUR_OF_DAY);

    // 14:00 exactly already counts as after, and the hour is read in the device time zone.
    if (hour >= 14) {
      return true;
    }

    return false;
  }

  /**
   * @return String:returns employee code of user
   */
  public static String getRiderEmployeeCode() {
    // Returns "" when no code is stored.
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("USER_LOGIN_WORKER_CODE", "");
  }

  /**
   * @return String:returns hub code
   */
  public static String getRiderHubCode() {
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("HUB_CODE", "");
  }

  /**
   * @return String:returns hub id
   */
  public static String getRiderHubId() {
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("HUB_ID", "");
  }

  /**
   * @return String:returns trip hub id
   */
  public static String getTripHubId() {
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("TRIP_HUB_ID", "");
  }


  /**
   * @return String:returns trip id
   */
  public static String getTripId() {
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("trip_id", "");
  }

  /**
   * Accepts a boolean flag as the input to tell if the returning credits should be true value,
   * or a rounded off value.
   *
   * @return double:returns trip credits
   */
  public static double getTripCredits(boolean shouldRoundOff) {
    double returnValue;
    String tripCredits = RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("TRIP_CREDITS", "0.0");
    // Keeps two decimals, so 12.345 becomes 12.35. A stored value that is not numeric makes
    // parseDouble throw NumberFormatException.
    returnValue = Math.round(Double.parseDouble(tripCredits) * 100) / (double) 100;
    if (shouldRoundOff) {
      // Rounds up to the next multiple of 10 after the two-decimal rounding. For example,
      // "123.456" becomes 123.46, ceil gives 124, and (124 + 9) / 10 * 10 gives 130. An exact
      // 120.0 stays 120.
      returnValue = ((int) Math.ceil(returnValue) + 9) / 10 * 10;
    }
    return returnValue;
  }

  public static Boolean shouldCardTypeBeShown() {
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getBoolean("CARD_TYPE_SHOW", false);
  }

  public static void sendDataToFirebase(Context context, double latitude, double longitude,
      int battery) {
    try {

      // Missing values become "", and they still form part of the key.
      String user_login_worker_code = RiderUtils.getSharedPrefs(context)
          .getString("USER_LOGIN_WORKER_CODE", "");
      String user_login_org_id = RiderUtils.getSharedPrefs(context)
          .getString("USER_LOGIN_ORG_ID", "");
      String hub_code = RiderUtils.getSharedPrefs(context)
          .getString("HUB_CODE", "");

      DatabaseReference mDatabase;
      mDatabase = FirebaseDatabase.getInstance().getReference();

      FirebaseLiveTrackModel firebaseLiveTrackModel = new FirebaseLiveTrackModel();

      firebaseLiveTrackModel.setLn(longitude);
      firebaseLiveTrackModel.setLt(latitude);
      firebaseLiveTrackModel.setB(battery);

      // Realtime Database keys cannot contain '.', so the dots are swapped for commas. For
      // example, "org.1<>H1<>W.2" becomes "org,1<>H1<>W,2". Each call replaces the whole value at
      // this key.
      String encoded = encodeString(user_login_org_id + "<>" + hub_code+"<>"+ user_login_worker_code);

      mDatabase.child(encoded)
          .setValue(firebaseLiveTrackModel);

    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  public static String encodeString(String input) {
    return input.replace(".", ",");
  }

  /**
   * This is not an exact inverse of encodeString: a comma that was already in the original input
   * also turns into a dot.
   */
  public static String decodeString(String input) {
    return input.replace(",", ".");
  }

  public static Boolean isAllowAdhocPickup() {
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_adhoc_pickup_shared_pref", false);
  }

  public static Boolean isAllowMultimediaUpload() {
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
  }

  public static void closeKeyboardFromFragment(Activity activity,  Fragment fragment) {
    InputMethodManager inputManager = (InputMethodManager)
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The fragment must have a view, or getView() returns null and this throws.
    IBinder binder = fragment.getView().getRootView().getWindowToken();
    if(binder == null)
      binder = fragment.getView().getRootView().getWindowToken();
    inputManager.hideSoftInputFromWindow(binder, 0);
  }

  public static boolean isAllowMultimediaPickUp() {
    // Reads the same key as isAllowMultimediaUpload, so both always return the same value.
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
  }

  public static boolean isAllowPartialDelivery(Context context) {
    return RiderUtils.getSharedPrefs(context).getBoolean("ALLOW_PARTIAL_DELIVERY", false);
  }

  public static boolean isEnableTaskAddressTag(Context context) {
    return RiderUtils.getSharedPrefs(context).getBoolean("enable_task_address_tag", false);
  }

  public static AppSharedPrefManager getAppSharedPrefManger(Context context) {
    SharedPreferences sharedPreferences = getSharedPrefs(context);
    // Each call builds a new manager over the same preferences.
    return new AppSharedPrefManager(sharedPreferences);
  }

  public static TmsDeprecatedConfig getTmsDeprecatedConfig(Context context) {
    // When the key is absent, "{}" yields a config with default field values rather than null.
    String json = getSharedPrefs(context).getString("tms_deprecated_config", "{}");
    Gson gson = new Gson();
    return gson.fromJson(json, TmsDeprecatedConfig.class);
  }

  public int getLocationMode(Context context) {
    return 0;
  }

}
