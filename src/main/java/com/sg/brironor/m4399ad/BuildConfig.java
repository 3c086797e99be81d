package com.sg.brironor.m4399ad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.m4399ad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "x4399";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String MAIN_ACTIVITY = "com.selrelio.xuerem";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String BANNER_POS_ID = "12584";
  public static final String SPLASH_ID = "12585";
  public static final String INTERSTITIAL_POS_ID = "12586";
  public static final String RWDVd_POS_ID = "12587";
  public static final String NATIVE_POS_ID = "4502";
  public static final String orientation = "landscape";
  public static final String gamekey = "YOUR_GAME_KEY";
}
