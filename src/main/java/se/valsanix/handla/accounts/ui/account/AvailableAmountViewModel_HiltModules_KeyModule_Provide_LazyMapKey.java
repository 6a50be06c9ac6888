/*
 * Key string naming AvailableAmountViewModel for its KeyModule entry, and keepFieldType keeps that
 * class referenced.
 */
package se.valsanix.handla.accounts.ui.account;

public final class AvailableAmountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AvailableAmountViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.account.AvailableAmountViewModel";
}
