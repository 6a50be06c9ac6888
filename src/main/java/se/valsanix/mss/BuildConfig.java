package se.valsanix.mss;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "se.valsanix.mss";

  public static final String BUILD_TYPE = "release";

  public static final Long BUILD_MSS_LIBRARY_VERSION_CODE = 1080100L;

  public static final String BUILD_MSS_LIBRARY_VERSION = "1.8.1.0";

  public static final String DEBUG_MSS_MOCKED_STORES_ID = "FA";
}
