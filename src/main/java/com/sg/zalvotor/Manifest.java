/*
 * Declares the app's custom broadcast permission name as a referencable constant.
 */
package com.sg.zalvotor;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.opoui.ssdde.m4399.permission.KW_SDK_BROADCAST";
  }
}
