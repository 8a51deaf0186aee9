package com.allatec.cgamex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "lingdong.jwzz.com";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "yijie_zekou";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "1.9.43";
}
