package com.pg1.tghmm;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.pg1.tghmm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ZS_Release";
  public static final int VERSION_CODE = 1812;
  public static final String VERSION_NAME = "1.602.0";
  public static final boolean DEBUG = false;
}
