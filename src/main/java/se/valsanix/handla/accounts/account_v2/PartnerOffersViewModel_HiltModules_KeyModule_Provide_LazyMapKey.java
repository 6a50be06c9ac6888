/*
 * Stores PartnerOffersViewModel's class name as the string key for the key-set map entry.
 */
package se.valsanix.handla.accounts.account_v2;

public final class PartnerOffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.accounts.account_v2.PartnerOffersViewModel";

  static PartnerOffersViewModel keepFieldType;
}
