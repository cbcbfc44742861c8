/*
 * Fixed constants describing a release build: debug flag, application id, build type, flavor,
 * version code and name.
 */
package anda.travel.passenger;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hbsc.yccx.passenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yccx2019";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
