/*
 * Holds the view model's fully qualified name, which is the string form of its lazy class key;
 * keepFieldType only references the type.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection;

@SuppressWarnings("unchecked")
public final class SmartRemindersSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SmartRemindersSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel";
}
