package com.fentevia.tattoogo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fentevia.tattoogo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vida";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.13.0";
  public static final String BASE_URL = "http://203.0.113.10:6888/";
  public static final String CHANNEL_NAME = "vida";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
