/*
 * Declares the single method a component calls to inject members into a
 * SmartRemindersItemSelectionSheet.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection;

public interface SmartRemindersItemSelectionSheet_GeneratedInjector {
  void injectSmartRemindersItemSelectionSheet(
      SmartRemindersItemSelectionSheet smartRemindersItemSelectionSheet);
}
