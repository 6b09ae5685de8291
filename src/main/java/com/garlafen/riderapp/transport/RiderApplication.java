/*
 * Sets up process-wide services when the Android application starts and exposes them through
 * static fields and getters. attachBaseContext applies the saved locale and installs MultiDex.
 * onCreate then registers CleverTap lifecycle callbacks and initializes Firebase, Fresco,
 * CleverTap, the Calligraphy font interceptor and Pluto. It then builds the shared OkHttp builder,
 * the Retrofit instance and RiderService, and finally the DBHelper. setupNewBaseUrl can later
 * rebuild Retrofit and RiderService against another base URL with the same client builder, and the
 * instance also holds bulk arrays through plain getters and setters.
 */
package com.garlafen.riderapp.transport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pluto.plugins.network.PlutoInterceptor;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.koin.KoinAppDelegate;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.network.RiderService;
import com.garlafen.riderapp.transport.utils.ApplicationExtensionsKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RiderApplication extends KoinAppDelegate {
	/**
	 * context is assigned partway through onCreate, after Crashlytics and Fresco setup, so code
	 * that reads it before that point sees null.
	 */
	public static Context context;
  private static DBHelper dbHelper;
	private static RiderApplication app;
	private BulkArray bulkArray;
  private BulkPickupArray bulkPickupArray;
  private BulkPickupArray bulkArrivedPickupArray;
  private BulkPickupArray bulkResetPickupArray;
  /**
   * riderService and retrofit are replaced together by setupNewBaseUrl; httpClient is a builder,
   * not a built client, and each Retrofit build turns it into a fresh OkHttpClient.
   */
  public static RiderService riderService;
  public static Retrofit retrofit;
  public static OkHttpClient.Builder httpClient;
  public static CleverTapAPI cleverTapAPI;

  @Override
	public void onCreate() {
    // Registered before super.onCreate; if it fails, the error is printed and sent to Crashlytics,
    // and startup continues.
    try {
      ActivityLifecycleCallback.register(this);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
		super.onCreate();
		// From here on getInstance returns this instance; before this line it returns null.
		app = this;

    enableAppMonitoringTool();

    initFirebaseCrashlytics();
    initFresco();

    context = getApplicationContext();
    initCleverTapApi();
    Fresco.initialize(this);
    ViewPump.init(ViewPump.builder()
        .addInterceptor(new CalligraphyInterceptor(
            new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeue/HelveticaNeue-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()))
        .build());
    // Must run before buildRetrofitInstance below, which calls httpClient.build(); while
    // httpClient is still null, that call would throw NullPointerException.
    setupHttpLogger();
    initPluto();
    // If reading the stored base URL or building from it throws, R.string.base_url is used
    // instead. For example, Retrofit.Builder.baseUrl rejects a URL whose path does not end in "/".
    // The finally block then creates RiderService from whichever Retrofit was assigned.
    try {
      retrofit = buildRetrofitInstance(RetrofitNetworkCalls.getBaseUrl(this));
    } catch (Exception e){
      retrofit = buildRetrofitInstance(getString(R.string.base_url));
    } finally {
      riderService = retrofit.create(RiderService.class);
    }

    // Built eagerly here; getDbHelper creates one itself only when none exists but context is set.
    dbHelper = new DBHelper(context);

    // Tags Crashlytics reports with the stored rider id, or an empty string when none is saved.
    Crashlytics.setUser(RiderUtils.getSharedPrefs(RiderApplication.this).getString("USER_LOGIN_RIDER_ID", ""));
  }

  public void initPluto() {
            ApplicationExtensionsKt.initPluto(this);
            ApplicationExtensionsKt.setExceptionListener(this);
            ApplicationExtensionsKt.plantPlutoTimber(this);
    }

    /**
     * Reuses the current httpClient builder, so it depends on onCreate having run setupHttpLogger.
     * Unlike onCreate, it has no fallback, so an invalid URL throws to the caller. Code that still
     * holds the old riderService keeps the old base URL.
     */
    public static void setupNewBaseUrl(Context context) {
    String newBaseUrl = RetrofitNetworkCalls.getBaseUrl(context);
    Log.d("hello","Dev version base url found is: "+ newBaseUrl);
    riderService = (retrofit = buildRetrofitInstance(newBaseUrl)).create(RiderService.class);
  }

  /**
   * Builds a new OkHttpClient from the shared builder on every call, so it picks up the timeouts
   * and interceptors present at that moment; responses are parsed with Gson.
   */
  private static Retrofit buildRetrofitInstance(String newBaseUrl) {
    return new Retrofit.Builder().baseUrl(newBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient.build()).build();
  }

  /**
   * Replaces the shared builder with a new one. All three timeouts use
   * Const.RETROFIT_NETWORK_CALL_TIMEOUT in seconds, and the logging interceptor is added before
   * the Pluto one, so it runs first on each request.
   */
  private void setupHttpLogger() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // request and response bodies may carry credentials, so they are only logged in debug builds
    logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    httpClient = new OkHttpClient.Builder();
    httpClient.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.addInterceptor(logging);
    httpClient.addInterceptor(new PlutoInterceptor());
  }

  public static RiderApplication getInstance(){
			return app;
		}

  /**
   * Only the two CleverTap exceptions are caught; on either one, cleverTapAPI is left unassigned,
   * so users of the static field must allow for null.
   */
  private void initCleverTapApi() {
    //calling clever-tap
    try {
      cleverTapAPI = CleverTapAPI.getInstance(getApplicationContext());
    } catch (CleverTapMetaDataNotFoundException e) {
      Log.d("hello","clevertap meta data is missing");
      e.printStackTrace();
    } catch (CleverTapPermissionsNotSatisfied e) {
      Log.d("hello","clevertap permission is missing");
      e.printStackTrace();
    }
  }

  private void initFresco() {
    //initialize fresco library for image loading
    try {
      Fresco.initialize(this);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void initFirebaseCrashlytics() {
    //initiate firebase crashlytics
    FirebaseApp.initializeApp(getApplicationContext());
    FirebaseCrashlytics.getInstance().sendUnsentReports();
  }


  public static Context getAppContext(){
    return context;
  }

  public static DBHelper getDbHelper() {
    // Creates the helper when it was never built or was cleared through setDbHelper(null), but
    // only once context is set; before that, it returns null.
    if(dbHelper == null && context != null){
      dbHelper = new DBHelper(context);
    }
    return dbHelper;
  }

  /**
   * sets local language.
   */
  @Override
  protected void attachBaseContext(Context base) {
    // Runs before onCreate, so prefs are read through the raw base context; "current_locale"
    // defaults to "en", and LocaleHelper wraps base before it is attached.
    SharedPreferences prefs = RiderUtils.getSharedPrefs(base);
    String lang = prefs.getString("current_locale", "en");
    super.attachBaseContext(LocaleHelper.onAttach(base, lang));
    // Placed after super.attachBaseContext so the application already has its base context when
    // MultiDex loads the secondary dex files.
    MultiDex.install(this);
  }

  /**
   * The bulk arrays live only in this instance's fields, so they last no longer than the process,
   * and the setters accept null.
   */
  public BulkPickupArray getBulkPickupArray() {
    return bulkPickupArray;
  }

  public void setBulkPickupArray(BulkPickupArray bulkPickupArray) {
    this.bulkPickupArray = bulkPickupArray;
  }

  public BulkPickupArray getBulkArrivedPickupArray() {
    return bulkArrivedPickupArray;
  }

  public void setBulkArrivedPickupArray(BulkPickupArray bulkArrivedPickupArray) {
    this.bulkArrivedPickupArray = bulkArrivedPickupArray;
  }

  public BulkPickupArray getBulkResetPickupArray() {
    return bulkResetPickupArray;
  }

  public void setBulkResetPickupArray(BulkPickupArray bulkResetPickupArray) {
    this.bulkResetPickupArray = bulkResetPickupArray;
  }

  public static void setDbHelper(DBHelper dbHelper) {
    RiderApplication.dbHelper = dbHelper;
  }

  //For holding bulk array
  public BulkArray getBulkArray() {
    return bulkArray;
  }

  public void setBulkArray(BulkArray bulkArray) {
    this.bulkArray = bulkArray;
  }

  private void enableAppMonitoringTool(){
    SharedPreferences prefs = RiderUtils.getSharedPrefs(RiderApplication.this);
    boolean isAppMonitoringEnabled = prefs.getBoolean("IS_TAPLYTICS_ENABLED",false);
  }

  /**
   * Replaces the shared builder with one that has only the timeouts and ChuckerInterceptor, so a
   * Retrofit built after this call would lack the logging and Pluto interceptors.
   */
  private OkHttpClient getOkHttpClient() {
    httpClient = new OkHttpClient.Builder();
    httpClient.readTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.writeTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.connectTimeout(Const.RETROFIT_NETWORK_CALL_TIMEOUT, TimeUnit.SECONDS);
    httpClient.addInterceptor(new ChuckerInterceptor(this));
    return httpClient.build();
  }
}
