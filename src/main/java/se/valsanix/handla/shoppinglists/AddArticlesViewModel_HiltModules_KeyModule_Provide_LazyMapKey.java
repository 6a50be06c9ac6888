/*
 * Holds AddArticlesViewModel's fully qualified name as the string key for the KeyModule lazy
 * class-keyed entry.
 */
package se.valsanix.handla.shoppinglists;

public final class AddArticlesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.AddArticlesViewModel";

  static AddArticlesViewModel keepFieldType;
}
