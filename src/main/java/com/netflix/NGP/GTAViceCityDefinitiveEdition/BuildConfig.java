package com.netflix.NGP.GTAViceCityDefinitiveEdition;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.netflix.NGP.GTAViceCityDefinitiveEdition";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 48899882;
  public static final String VERSION_NAME = "";
}
