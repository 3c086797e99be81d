package com.sg.brironor.pay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.pay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "x4399";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String opay = "10011495,10011496,10011497,0,10011498,10011499,10011500,10011501,10011502,10011503,10011504,10011505,10011506,10011507,10011508,10011509,10011510,10011511,10011498,10011509";
  public static final String OPAY_VERSION = "840";
  public static final String OPAY_GAMEID = "YOUR_OPAY_GAMEID";
}
