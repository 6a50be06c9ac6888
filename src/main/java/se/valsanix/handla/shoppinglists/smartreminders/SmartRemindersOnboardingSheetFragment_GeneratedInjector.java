/*
 * Declares the member-injection entry point that fills the injected members of a
 * SmartRemindersOnboardingSheetFragment.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

public interface SmartRemindersOnboardingSheetFragment_GeneratedInjector {
  void injectSmartRemindersOnboardingSheetFragment(
      SmartRemindersOnboardingSheetFragment smartRemindersOnboardingSheetFragment);
}
