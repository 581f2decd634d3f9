package com.selvavan.kopfrechner2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvavan.kopfrechner2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "0.27";
  public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);
}
