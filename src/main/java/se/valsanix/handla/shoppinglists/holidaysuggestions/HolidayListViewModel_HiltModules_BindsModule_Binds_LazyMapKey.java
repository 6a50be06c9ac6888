/*
 * Holds the string class key for the binds-module map entry, next to a field typed with the view
 * model class.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

public final class HolidayListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HolidayListViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of HolidayListViewModel, or the key no longer names that
   * class.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.holidaysuggestions.HolidayListViewModel";
}
