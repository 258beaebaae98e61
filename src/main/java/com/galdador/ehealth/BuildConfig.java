package com.galdador.ehealth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galdador.ehealth.rbs_bd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "人保寿百度";
  public static final int VERSION_CODE = 129;
  public static final String VERSION_NAME = "1.2.9";
}
