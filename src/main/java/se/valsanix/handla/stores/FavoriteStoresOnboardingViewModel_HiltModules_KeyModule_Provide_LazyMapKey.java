/*
 * Records FavoriteStoresOnboardingViewModel's fully qualified class name as the lazy key for the
 * KeyModule key-set entry.
 */
package se.valsanix.handla.stores;

public final class FavoriteStoresOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavoriteStoresOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.stores.FavoriteStoresOnboardingViewModel";
}
