/*
 * Declares the member-injection entry point that fills the injected members of a
 * SmartRemindersConfirmationFragment.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

public interface SmartRemindersConfirmationFragment_GeneratedInjector {
  void injectSmartRemindersConfirmationFragment(
      SmartRemindersConfirmationFragment smartRemindersConfirmationFragment);
}
