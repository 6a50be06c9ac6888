/*
 * Holds the string key for the key-module set entry of HolidaySuggestionsFeedBackViewModel, next
 * to a field typed with that class.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

public final class HolidaySuggestionsFeedBackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HolidaySuggestionsFeedBackViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFeedBackViewModel";
}
