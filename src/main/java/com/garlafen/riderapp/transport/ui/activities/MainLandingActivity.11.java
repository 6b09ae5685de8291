package com.garlafen.riderapp.transport.ui.activities;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.NetworkChangeEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that hosts the navigation drawer and launches the background tasks below. Each task keeps
 * the activity only through a WeakReference, so a pending task never keeps a closed screen alive.
 */
public class MainLandingActivity extends RiderActivity {

    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;

    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;

    /**
     * Reads connectivity on a worker thread, stores it in NetworkReceiver.isConnected and
     * broadcasts it as a NetworkChangeEvent.
     */
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;

        public setNetworkVariable(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // If the activity has already been collected, get() returns null and this call is
                // handed null. The catch block below absorbs any exception that follows.
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                // The static flag is set before the event is posted, so a subscriber reading
                // NetworkReceiver.isConnected sees the same value as the event carries.
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                // Posted from the worker thread, so subscribers using EventBus's default thread
                // mode run on this thread rather than the main thread.
                EventBus.getDefault().post(networkChangeEvent);
                RiderUtils.runDeviceSpecificCode();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Checks connectivity off the main thread, then calls the logout API on the main thread. When
     * offline it only shows a snackbar and drops the loader.
     */
    private static class logoutAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        /**
         * Defaults to false, so a failed or skipped check in doInBackground falls through to the
         * offline branch.
         */
        private boolean isOnline = false;

        public logoutAsyncTask(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                // Returning early here does not stop doInBackground, which is why each later phase
                // checks isFinishing() again.
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                // Uses the application context so the loader can be removed even when the activity
                // reference is unusable.
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPostExecute(aVoid);
                // The online branch leaves the loader in place; only the offline branch and the
                // error path remove it here.
                if (isOnline) {
                    // request server for logout
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.logout(
                            HeaderGenerator.createHeaderMap(activityReference.get())), "LOGOUT_API_TAG", null, null);
                } else {
                    // show a snackbar
                    RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.logout_no_internet_error), Snackbar.LENGTH_LONG);
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Archives an app-state file and uploads it to the given URL. It holds no activity reference,
     * so it can outlive the screen.
     */
    private static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {
        HttpURLConnection connection = null;
        private String filePath = "";
        private String urlString = "";
        private List<String> tempFiles = null;
        URL url = null;
        boolean isSuccess = false;

        int response = 0;
        String gzipPath = "";

        /**
         * filesToBeDeleted must be non-null, because every exit path of doInBackground iterates
         * over it.
         */
        sendAppStateFileToS3(String filePath, List<String> filesToBeDeleted, String urlString) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.tempFiles = filesToBeDeleted;
            try {
                url = new URL(urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                // getGzipPath returns an empty string only when it throws, so an empty path skips
                // the upload and also skips every cleanup.
                if (gzipPath != null && !gzipPath.equals("")) {

                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    // Only status 200 sets isSuccess. The temp files and the archive are deleted
                    // whatever the status, so a failed upload cannot be resent from them.
                    if (response == 200) {
                        isSuccess = true;
                        for (String temp : tempFiles) {
                            ImageUtility.deleteFileFromStorage(temp);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                    } else {
                        String error = "ERROR CODE: " + response;
                        for (String temp : tempFiles) {
                            ImageUtility.deleteFileFromStorage(temp);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                        Log.d("hello", error);
                    }
                }
            } catch (Exception e) {
                // The source file is deleted here too, because the archive step may have thrown
                // before it removed the file.
                for (String temp : tempFiles) {
                    ImageUtility.deleteFileFromStorage(temp);
                }
                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);
                e.printStackTrace();
                Log.d("hello", "Exception occurred");
            }
            return null;
        }

        /**
         * Builds the archive under <external storage>/Rider/. With storage at /storage/emulated/0,
         * createTarGZ gets /storage/emulated/0/Rider/riderapp_state, and the method returns
         * /storage/emulated/0/Rider/riderapp_state.tar.gz.
         */
        private String getGzipPath(String filePath) {
            try {
                String gzPath = RiderUtils.getExternalStorageObject().getPath() + "/Rider/";
                String filePathToReturn = gzPath + "riderapp_state.tar.gz";
                gzPath = gzPath + "riderapp_state";
                // The source file is removed only when archiving reports success. The returned
                // path does not depend on that result.
                if (RiderUtils.createTarGZ(filePath, gzPath)) {
                    ImageUtility.deleteFileFromStorage(filePath);
                }
                // The upload reads this name, so the archive createTarGZ writes must end up at
                // base name plus ".tar.gz".
                return filePathToReturn;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty result tells the caller that no upload should be attempted.
            return "";
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Requests the state-file upload URL when online. If the screen is closing, it marks the state
     * as synced and removes the loader, so no sync stays pending.
     */
    private static class sendAppStateToServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public sendAppStateToServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    // Marking synced on exit keeps a closing screen from leaving the sync flag
                    // unset.
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                // The request tag differs for every task in this class; each response can only be
                // told apart by its tag, so keep the tags distinct.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getStateFileUploadURL(
                            HeaderGenerator.createHeaderMap(activityReference.get())), "GET_APP_STATE_UPLOAD_URL_TAG", null, null);
                } else {
                    // Offline, nothing is requested and the loader is removed at once.
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Fetches the ADM pickup task list for the stored rider. When the screen is closing it follows
     * the same marking-synced and loader-removal exit as the other refresh tasks.
     */
    private static class getAllADMPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllADMPickupTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // A missing USER_LOGIN_RIDER_ID preference is sent as an empty string rather
                    // than stopping the request.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupADMTaskList(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Same flow as the ADM task, but calls getPickupTaskList under its own refresh tag.
     */
    private static class getAllPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllPickupTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupTaskList(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Same flow again, fetching trip data under the trip refresh tag.
     */
    private static class getAllTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getTripData(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "TRIP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Fetches all PRS consignments. Unlike the refresh tasks, a closing screen neither sets the
     * synced flag nor removes the loader here.
     */
    private static class getAllPreparePRSTasksAsync extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        public getAllPreparePRSTasksAsync(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            Log.e("hello", "2 thread runnable called #####");
            try {
                // An early return here does not cancel the task; doInBackground and onPostExecute
                // repeat the check.
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // This exit leaves the loader as it is, unlike the DRS task below.
                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getAllPRSConsignments(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "GET_ALL_PICKUPTASKS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Fetches all consignments for the stored rider. When the screen is closing, it removes the
     * loader in onPostExecute but does not set the synced flag.
     */
    private static class getAllPrepareDRSConsignmentsAsync extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        public getAllPrepareDRSConsignmentsAsync(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            Log.e("hello", "2 thread runnable called #####");
            try {
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Removing the loader on this exit keeps it from staying on screen after the
                // screen stops.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getAllConsignments(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "GET_ALL_CONSIGNMENTS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Static handler holding only a WeakReference, so queued messages do not keep the activity
     * alive. The no-argument Handler constructor binds it to the looper of the thread that creates
     * it.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainLandingActivity> activityReference;

        public MyHandler(MainLandingActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainLandingActivity activity = activityReference.get();
            // Messages that arrive after the activity is collected are dropped without any action.
            if (activity != null) {
                switch (msg.what) {
                    // Code 0 starts the consignment fetch and posts TaskListDataUpdated straight
                    // away. execute() returns at once, so the event goes out before the fetch has
                    // finished.
                    case 0:
                        new getAllPrepareDRSConsignmentsAsync(activity).execute();
                        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                        EventBus.getDefault().post(taskListDataUpdated);
                        break;
                    // Code 1 starts the PRS task fetch only; no update event is posted.
                    case 1:
                        new getAllPreparePRSTasksAsync(activity).execute();
                        break;
                    case 2:
                        activity.startPickupsContentServices();
                        break;
                    // Code 3 ends a refresh: it removes the loader, closes the drawer if open, and
                    // shows the refresh snackbar. Codes not listed are ignored.
                    case 3:
                        RiderUtils.removeLoader(activity);
                        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            activity.drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        RiderUtils.showSnackbar(activity.llMainLandingHolder, activity.getResources().getString(R.string.Refresh), Snackbar.LENGTH_LONG);
                        break;

                }
            }
        }
    }
}
