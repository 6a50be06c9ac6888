package se.valsanix.ids;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  /** The library package name. */
  public static final String LIBRARY_PACKAGE_NAME = "se.valsanix.ids";

  /** Version string of the IDS library. */
  public static final String BUILD_IDS_LIBRARY_VERSION = "5.0.5";
}
