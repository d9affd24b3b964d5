package net.dalvovel.nb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final String HTTPS_BASE_URL_BETA = "https://203.0.113.10:10015";

  public static final String HTTP_BASE_URL_BETA = "http://203.0.113.10:10016";

  public static final String HTTPS_BASE_URL_RC = "https://203.0.113.10:10005";
  public static final String Rabbit_host = "203.0.113.10";

  public static final String HTTP_BASE_URL_RC = "http://203.0.113.10:10006";
  public static final String WS_BASE_URL_RC = "ws://203.0.113.10:10006/websocket/";

  public static final String WS_BASE_URL_BETA = "ws://203.0.113.10:10016/websocket/";

  public static final Boolean USE_SMS = true;
  public static final String LIBRARY_PACKAGE_NAME = "net.dalvovel.nb";
}
