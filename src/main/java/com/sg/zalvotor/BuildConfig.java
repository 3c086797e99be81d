package com.sg.zalvotor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.opoui.ssdde.m4399";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "x4399";
  public static final int VERSION_CODE = 840;
  public static final String VERSION_NAME = "8.4.0";
}
