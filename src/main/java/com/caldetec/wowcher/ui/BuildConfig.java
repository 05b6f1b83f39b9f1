package com.caldetec.wowcher.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caldetec.wowcher.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wowcherappWowlive";
  public static final int VERSION_CODE = 280;
  public static final String VERSION_NAME = "21.0";
  public static final String APIHOLDER = "wowcher";
  public static final int ISWOWCHERBRAND = 1;
  public static final String APPMODE = "PROD";
  public static final String SERVERVERSION = "01";
  public static final boolean FEATURE_BUY_AGAIN = true;
  public static final boolean FEATURE_CLICK_AND_COLLECT = true;
  public static final boolean FEATURE_GIFTPACK_NDD_STD = true;
  public static final boolean FEATURE_KLARNA = true;
  public static final boolean FEATURE_MY_SUBSCRIPTION = true;
  public static final boolean FEATURE_NOTIFICATION_TAB = true;
  public static final boolean FEATURE_RAF = true;
  public static final boolean FEATURE_VIP_HUB_TAB = true;
  public static final boolean FEATURE_WEBLOYALITY = true;
  public static final boolean FEATURE_WISHLIST = true;
  public static final String FLAVOR_application = "wowcherapp";
  public static final String FLAVOR_server = "wowlive";
}
