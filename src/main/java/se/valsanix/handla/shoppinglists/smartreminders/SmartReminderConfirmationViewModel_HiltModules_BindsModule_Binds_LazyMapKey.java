/*
 * Holds the string key for the binds-module map entry of SmartReminderConfirmationViewModel, next
 * to a field typed with that class.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

public final class SmartReminderConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SmartReminderConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel";
}
