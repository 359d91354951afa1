package com.welbevia.mechanic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welbevia.mechanic";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.16.5";
  public static final int VERSION_CODE = 68;
}
