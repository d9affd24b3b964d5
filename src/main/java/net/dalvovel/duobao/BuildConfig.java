package net.dalvovel.duobao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dalvovel.duobao.beta";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.13.21";
  public static final Boolean USE_SMS = (Boolean) (true);
  public static final String HTTP_BASE_URL_RC = (String) ("http://203.0.113.1:10006/");
  public static final String WS_BASE_URL_RC = (String) ("ws://203.0.113.1:10006/websocket/");
  public static final String HTTPS_BASE_URL_RC = (String) ("https://203.0.113.1:10005");
  public static final String HTTP_BASE_URL_BETA = (String) ("http://203.0.113.1:10016/");
  public static final String WS_BASE_URL_BETA = (String) ("ws://203.0.113.1:10016/websocket/");
  public static final String HTTPS_BASE_URL_BETA = (String) ("https://203.0.113.1:10015");
}
