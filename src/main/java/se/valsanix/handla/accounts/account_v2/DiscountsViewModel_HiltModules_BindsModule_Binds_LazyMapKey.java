/*
 * Records DiscountsViewModel's class name as the string key for the binds map entry.
 */
package se.valsanix.handla.accounts.account_v2;

public final class DiscountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.accounts.account_v2.DiscountsViewModel";

  static DiscountsViewModel keepFieldType;
}
