/*
 * Builds HTTPS URLs for the passenger API by joining PROTOCOL, a static host and a fixed path. The
 * host is global mutable state set through setHost, and every getter reads it at call time, so
 * setHost must run before URLs are built; strings already built keep the old host.
 */
package anda.travel.passenger.api;

public final class AppPreferences {
  public static final String PROTOCOL = "https://";
  private static String host = "";

  private static final AppPreferences INSTANCE = new AppPreferences();

  private AppPreferences() {}

  public static AppPreferences getInstance() {
    return INSTANCE;
  }

  public static void setHost(String host) {
    AppPreferences.host = host;
  }

  public static final String getHost() {
    return host;
  }

  public static final String getConfigUrl() {
    return PROTOCOL + host + "/api/pass/config/android";
  }

  /**
   * Pass, base and root URLs yield the same string.
   */
  public static final String getPassUrl() {
    return PROTOCOL + getHost() + "/api/pass/";
  }

  public static final String getPassBaseUrl() {
    return PROTOCOL + getHost() + "/api/pass/";
  }

  public static final String getTokenOrderUrl() {
    return PROTOCOL + getHost() + "/api/pass/token/order/";
  }

  public static final String getPassRootUrl() {
    return PROTOCOL + getHost() + "/api/pass/";
  }

  public static final String getVcPassengerUrl() {
    return PROTOCOL + getHost() + "/api/vc/passenger/";
  }

  public static final String getTokenOrderPathUrl() {
    return PROTOCOL + getHost() + "/api/pass/token/order/";
  }

}
