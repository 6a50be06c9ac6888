/*
 * Holds AddArticlesViewModel's fully qualified name as the string key for the BindsModule lazy
 * class-keyed binding.
 */
package se.valsanix.handla.shoppinglists;

public final class AddArticlesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.AddArticlesViewModel";

  static AddArticlesViewModel keepFieldType;
}
