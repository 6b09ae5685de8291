package com.garlafen.riderapp.transport.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.BookingServiceType;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CallLogTimeStampRequest;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.DirectBookingImageUrl;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.KMReadingObject;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiderUtils {

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    public static View getViewFromListByPosition(int pos, ListView listView){
        try {
            final int firstListItemPosition = listView.getFirstVisiblePosition();
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition ) {
                return listView.getAdapter().getView(pos, null, listView);
            } else {
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static void call(Context context, String num, String taskId) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
            context.startActivity(intent);
            if (RiderUtils.getSharedPrefs(context).getBoolean("LOG_TIME_STAMP_CAll_TAG", false)) {
                logCallTimeStamp(context, taskId);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    public static void logCallTimeStamp(Context context,String taskId) {
        CallLogTimeStampRequest callLogTimeStampRequest=new CallLogTimeStampRequest();
        callLogTimeStampRequest.setTaskId(taskId);
        RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.postCallLog(HeaderGenerator.createHeaderMap(context), callLogTimeStampRequest), "GET_KM_READINGS_TAG", null, null);
    }

    public static void showCallDialog(final Context context, List<String> phoneNums, final String taskId){
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
            builderSingle.setTitle("Choose Phone to call");

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,  android.R.layout.select_dialog_singlechoice);

            arrayAdapter.addAll(phoneNums);


            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                 call(context, strName, taskId);
                }
            });
            builderSingle.show();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static String getCurrentTimestamp(){
        try {
            return String.valueOf(Calendar.getInstance().getTime().getTime());
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String getDefaultStartTime() {

        try {
            Log.e("hello", "getDefaultStartTime: "+RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone",
                    "Asia/Kolkata"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone",
                    "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);
            Log.e("hello", "getDefaultStartTime: "+calendar.getTimeInMillis());

            return String.valueOf(calendar.getTimeInMillis());
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static String getDefaultEndTime() {

        try {
            Log.e("hello", "getDefaultEndTime: " + RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata"));

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.add(Calendar.DAY_OF_MONTH, RiderUtils.getSharedPrefs(RiderApplication.context).getInt("unresolve_days", 0));
            Log.e("hello", "getDefaultEndTime: " + calendar.getTimeInMillis());

            return String.valueOf(calendar.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static long getCurrentTimestampLong(){
        try {
            return Calendar.getInstance().getTime().getTime();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
    }

    public static String getCurrentTimestampHex(){
        try {
            return Long.toHexString(Calendar.getInstance().getTime().getTime());
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String getCurrentTimestampCounterHex(long timestampCounter){
        try {
            return Long.toHexString(timestampCounter);
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String getTimezone(){
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }


    public static JsonObject convertToJSONObject(Consignment taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static JsonObject convertPickupToJSONObject(PickupTask taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData,PickupTask.class);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static JsonObject convertBookingToJSONObject(BookingTask taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData,BookingTask.class);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static FCMPayLoadRequest convertFCMRequestFromJSONObject(JSONObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            FCMPayLoadRequest obj = gson.fromJson(jsonString, new TypeToken<FCMPayLoadRequest>() {
            }.getType());

            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new FCMPayLoadRequest();
        }

    }


    public static JSONObject convertKMToJSONObject(KMReadingObject startKM) {

        try {
            Gson gson = new Gson();
            String jsonStringKMReadingObject = gson.toJson(startKM);
            JSONObject jsonObjectKMReadingObject = new JSONObject(jsonStringKMReadingObject);
            return jsonObjectKMReadingObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static List<Consignment> convertMetadataToPrepareDRSListDataObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<Consignment> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<Consignment>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new ArrayList<>();
        }

    }

    public static Consignment convertMetadataToTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            Consignment obj = gson.fromJson(metadata, Consignment.class);
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new Consignment();
        }

    }
    public static List<PickupTask> convertMetadataToPreparePRSPickupTaskListDataObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<PickupTask> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<PickupTask>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new ArrayList<>();
        }

    }

    public static PickupTask convertMetadataToPickupTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            PickupTask obj = gson.fromJson(jsonString, new TypeToken<PickupTask>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new PickupTask();
        }

    }

    public static List<DirectBookingImageUrl> convertJsonIntoDirectBookingImageUrl(String jsonString) {

        try {
            Gson gson = new Gson();
            List<DirectBookingImageUrl> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DirectBookingImageUrl>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static BookingTask convertMetadataToBookingTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            BookingTask obj = gson.fromJson(jsonString, new TypeToken<BookingTask>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new BookingTask();
        }

    }

    public static BulkArray convertMetadataToUpdateStatusPostObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            BulkArray obj = gson.fromJson(metadata, BulkArray.class);
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static BulkPickupArray convertMetadataToUpdatePickupStatusPostObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            BulkPickupArray obj = gson.fromJson(jsonString, new TypeToken<BulkPickupArray>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static JSONArray convertObjectToJSONMetadata(Object object) {

        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            JSONArray jsonObject = new JSONArray(jsonString);

            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }
    public static JSONObject convertJsonObjectToJSONMetadata(Object object) {
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }


    public static AddKMParams convertKmMetadataToKmObject(JsonObject metadata) {
        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            AddKMParams obj = gson.fromJson(jsonString, new TypeToken<AddKMParams>() {
            }.getType());
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static KMReadingObject convertKmMetadataToKmReadingObject(JSONObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            KMReadingObject obj = gson.fromJson(jsonString, new TypeToken<KMReadingObject>() {
            }.getType());
            return obj;
        }catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static ArrayList<DeliveryProcessValue> convertMetadataToDeliveryObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            ArrayList<DeliveryProcessValue> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DeliveryProcessValue>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static List<GenericIdName> convertMetadataToGenericObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            ArrayList<GenericIdName> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<GenericIdName>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    public static ArrayList<FailedPodConfig> convertMetadataToFailedPodConfigObject(JSONArray metadata){
        try {
            Gson gson= new Gson();
            String jsonString= metadata.toString();
            ArrayList<FailedPodConfig> obj= gson.fromJson(jsonString, new TypeToken<ArrayList<FailedPodConfig>>(){}.getType());
            return obj;
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }
    public static List<DeliveryProcessValue> convertMetadataToDeliveryProcessObject(JSONArray metadata) {


        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<DeliveryProcessValue> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DeliveryProcessValue>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }
    public static JSONArray convertRegexListToJsonObject(List<String> list) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = gson.toJson(list);
            JSONArray jsonObjectRegexList = new JSONArray(jsonStringRegexList);
            return jsonObjectRegexList;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static JSONArray convertBookingRegexListToJsonObject(List<BookingServiceType> list) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = gson.toJson(list);
            JSONArray jsonObjectRegexList = new JSONArray(jsonStringRegexList);
            return jsonObjectRegexList;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static ArrayList<BookingServiceType> convertObjectToBookingRegexList(JSONArray regexObject) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = regexObject.toString();
            ArrayList<BookingServiceType> regexListObject = gson.fromJson(jsonStringRegexList, new TypeToken<ArrayList<BookingServiceType>>() {
            }.getType());

            return regexListObject;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static ArrayList<String> convertObjectToRegexList(JSONArray regexObject) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = regexObject.toString();
            ArrayList<String> regexListObject = gson.fromJson(jsonStringRegexList, new TypeToken<ArrayList<String>>() {}.getType());

            return regexListObject;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    // Deletes the most recently modified file in the camera folder.
    public static boolean deleteLastFromDCIM(){

        try {

            File directory = new File(RiderUtils.getExternalStorageObject() + File.separator + "DCIM/Camera");

            File[] files = directory.listFiles();
            File lastModifiedFile = files[0];
            for (int i = 1; i < files.length; i++) {
                if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                    lastModifiedFile = files[i];
                }
            }
            return new File(RiderUtils.getExternalStorageObject() + File.separator + "DCIM/Camera/" + lastModifiedFile.getName()).delete();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())&&serviceClass.getPackage().getName().equals(service.service.getPackageName())) {
                    return true;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return false;
    }

    public static DisplayMetrics getScreenSize(Context context){
        try {
            return context.getResources().getDisplayMetrics();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
           return null;
        }
    }

    // Copies the app database to external storage and removes the loader when done.
    public static boolean exportDB(final Activity context) {

        String currentDBPath = context.getDatabasePath("DTDCRiderApp.db").getPath();
        File currentDB = new File(currentDBPath);
        FileInputStream fis=null;
        FileOutputStream fos=null;
        boolean result=false;
        try {
            String backupDBPath = getExternalStorageObject().getPath() + "/GARLAFENRiderApp.db";
            deleteFileFromSDCard(backupDBPath);
            fis = new FileInputStream(currentDB);
            fos = new FileOutputStream(backupDBPath);
            int data;
            while ((data = fis.read()) != -1) {
                fos.write(data);
            }
            fos.flush();
            result=true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            context.runOnUiThread(new Runnable() {
                public void run() {
                    removeLoader(context);
                }
            });
        }

        return result;

    }

    private  static boolean deleteFileFromSDCard(String f){
        try {
            File photo = new File(f);
            if (photo.exists()) {
                return  photo.delete();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return  false;
    }


}
