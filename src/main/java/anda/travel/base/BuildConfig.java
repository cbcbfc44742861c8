package anda.travel.base;

public final class BuildConfig {
  public static final String APPLICATION_ID = "anda.travel.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type
  public static final boolean DEBUG = false;
}
