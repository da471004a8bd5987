package kr.co.torlenia.godofgostop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.co.torlenia.godofgostop";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "V3.5.2";
  public static final int VERSION_CODE = 24080613;
}
