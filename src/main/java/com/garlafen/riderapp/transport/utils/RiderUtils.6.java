package com.garlafen.riderapp.transport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.AppStateMetadata;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.HeaderObject;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import org.json.JSONException;
import org.json.JSONObject;

public class RiderUtils {

    public static File generateSharedPrefFile(Context context) {
        FileWriter fileWriter = null;
        File pref = null;
        try {
            pref = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/shared_pref.json");

            Gson gson = new Gson();
            fileWriter = new FileWriter(pref);
            try {
                JSONObject js = new JSONObject(gson.toJson(getSharedPrefs(context)));
                fileWriter.write(js.toString());
                fileWriter.close();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pref != null) {
                pref.deleteOnExit();
            }
        }
        return pref;
    }

    public static File generateMetadataFile(Context context) {
        FileWriter fileWriter = null;
        File metadataFile = null;
        try {
            metadataFile = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/metadata.json");

            Gson gson = new Gson();
            fileWriter = new FileWriter(metadataFile);
            try {
                AppStateMetadata metadata = new AppStateMetadata(Long.parseLong(getCurrentTimestamp()), getSharedPrefs(context)
                        .getString("USER_LOGIN_RIDER_ID", ""));
                JSONObject js = new JSONObject(gson.toJson(metadata));
                fileWriter.write(js.toString());
                fileWriter.close();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (metadataFile != null) {
                metadataFile.deleteOnExit();
            }
        }
        return metadataFile;
    }

    public static File generateDBFile(Context context) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File dbFile = null;

        File dbFileInternal = new File(context.getDatabasePath("DTDCRiderApp.db").getPath());

        try {
            dbFile = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/app_database.db");

            fileInputStream = new FileInputStream(dbFileInternal);
            fileOutputStream = new FileOutputStream(dbFile);
            int c;
            while ((c = fileInputStream.read()) != -1) {
                fileOutputStream.write(c);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (dbFile != null) {
                dbFile.deleteOnExit();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return dbFile;
    }

    public static String createZipFile(List<String> allFilesList) {
        FileOutputStream dest = null;
        String outInDir = null;
        try {
            outInDir = RiderUtils.getExternalStorageObject().getPath() + "/Rider/" + "riderapp_state.zip";
            dest = new FileOutputStream(outInDir);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

            for (String file : allFilesList) {

                File fil = new File(file);
                FileInputStream fis = new FileInputStream(fil);
                ZipEntry ze = new ZipEntry(fil.getName());
                Log.d("Zipping the file: ", fil.getName());
                out.putNextEntry(ze);

                byte[] buffer = new byte[4096];
                int read;
                while ((read = fis.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                fis.close();
            }
            out.close();
            Log.d("Done Zipped the files", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            removeLoader(RiderApplication.context);
            if (dest != null) {
                try {
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return outInDir;
    }

    public static boolean isMatchRegex(String phoneNumber, List<String> list) {
        boolean result = false;
        for (String item : list) {
            if (phoneNumber.matches(item)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static int sendAppState(String filePath, String presignedUrl) {
        int responseCode = 0;
        try {
            URL url = new URL(presignedUrl);
            HttpURLConnection httpCon = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "application/gzip");
            OutputStream os = httpCon.getOutputStream();
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            int size = (int) stream.getChannel().size();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        }
        return responseCode;
    }

    public static int uploadImageToS3(Context context, String imageType, String imagePath, URL url) {
        int responseCode = 0;
        try {
            HttpURLConnection httpCon = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "image/jpeg");
            OutputStream os = httpCon.getOutputStream();

            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byte[] b = baos.toByteArray();

            os.write(b);
            os.flush();
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Image upload error for " + imageType + " to " + url + " with exception " + e.toString());
        }
        return responseCode;
    }

    public static int uploadFileToS3(String filePath, String presignedUrl) {
        Log.d("hello", "uploading file to server " + filePath);
        Log.d("hello", "uploading file URL " + presignedUrl);
        int responseCode = 0;
        try {
            URL url = new URL(presignedUrl);
            HttpURLConnection httpCon = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "zip");
            OutputStream os = httpCon.getOutputStream();
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            int size = (int) stream.getChannel().size();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing events file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        }
        return responseCode;
    }

    public static int uploadVideoToS3(String filePath, String presignedUrl) {
        Log.d("hello", "uploading file to server " + filePath);
        Log.d("hello", "uploading file URL " + presignedUrl);
        int responseCode = 0;
        try {
            URL url = new URL(presignedUrl);
            HttpURLConnection httpCon = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "video/mp4");
            OutputStream os = httpCon.getOutputStream();
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            int size = (int) stream.getChannel().size();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing events file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        }
        return responseCode;
    }

    public static void logHttpUrlRequest(HttpURLConnection httpCon, int responseCode) {
        try {
            if (responseCode == 200) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(httpCon.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    Log.d("hello", inputLine);
                }
            } else {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(httpCon.getErrorStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    Log.d("hello", inputLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static double getDistanceBetweenLocationsInMeters(double lat, double lang, Location location) {

        double distance = 0;
        try {
            double dlat = location.getLatitude() - lat;
            double dlong = location.getLongitude() - lang;

            // Haversine formula
            double a = Math.sin(Math.toRadians(dlat / 2)) * Math.sin(Math.toRadians(dlat / 2)) +
                    Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(location.getLatitude())) * Math.sin(Math.toRadians(dlong / 2)) *
                            Math.sin(Math.toRadians(dlong / 2));

            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // Earth radius in meters
            distance = c * 6371000;
            distance = (float) distance;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return distance;
    }

    public static HeaderObject createHeaderObject(Context context) {
        HeaderObject headerObject = null;
        try {
            headerObject = new HeaderObject();
            String riderId = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            String organisationId = getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");
            headerObject.setUser_id(riderId);
            headerObject.setAccess_token(accessToken);
            headerObject.setOrganisation_id(organisationId);
            headerObject.setX_app_type("android");
            headerObject.setX_app_flavor("riderProdTms");
            headerObject.setX_app_version(String.valueOf(getAppVersionCode(context)));
            CachedLocation location = GPSTrackerService.getCurrentCachedLocation(context);

            if (location != null && location.getLat() != 0 && location.getLng() != 0) {
                headerObject.setX_location_lat(String.valueOf(location.getLat()));
                headerObject.setX_location_lng(String.valueOf(location.getLng()));
                headerObject.setX_location_accuracy(String.valueOf(location.getAccuracy()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
        return headerObject;
    }

    public static void moveToPendingTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    TaskListItemFragment.newInstance(), activity.getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void moveToMainActivity(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void moveToPendingPickupTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    PickupTaskListItemFragment.newInstance(), activity.getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void moveToOnlineBookingTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    AddBookingTaskFragment.newInstance(), activity.getString(R.string.fragment_add_booking_task), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                String capitalize = capitalize(model);
                return capitalize == null ? "" : capitalize;
            } else {
                String capitalize = capitalize(manufacturer);
                return capitalize == null ? "" : capitalize + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String getDeviceModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String getDeviceManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    public static String capitalize(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            char first = str.charAt(0);
            if (Character.isUpperCase(first)) {
                return str;
            } else {
                return Character.toUpperCase(first) + str.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        try {
            BufferedInputStream origin;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                String filename = getLastPathComponent(sourcePath);
                if (filename != null) {
                    ZipEntry entry = new ZipEntry(filename);
                    out.putNextEntry(entry);
                }
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
