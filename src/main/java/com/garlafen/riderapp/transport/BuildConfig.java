package com.garlafen.riderapp.transport;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "in.garlafen.riderapp.tms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "riderProdTms";
  public static final int VERSION_CODE = 199;
  public static final String VERSION_NAME = "1.9.9";
  public static final String APP_BUILD_SOURCE = "";
  public static final String BASE_URL = "https://rider-backend.example/api/";
}
