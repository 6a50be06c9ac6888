/*
 * Holds the DigitalIdViewModel class name used as the lazy map key for BindsModule.binds.
 */
package se.valsanix.handla.accounts.ui.digitalId;

public final class DigitalIdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel";

  static DigitalIdViewModel keepFieldType;
}
