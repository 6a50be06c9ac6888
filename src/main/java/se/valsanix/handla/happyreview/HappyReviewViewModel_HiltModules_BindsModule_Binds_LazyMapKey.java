/*
 * Holds BindsModule's lazy map key as a class-name string, tied to its type.
 */
package se.valsanix.handla.happyreview;

public final class HappyReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.happyreview.HappyReviewViewModel";

  static HappyReviewViewModel keepFieldType;
}
