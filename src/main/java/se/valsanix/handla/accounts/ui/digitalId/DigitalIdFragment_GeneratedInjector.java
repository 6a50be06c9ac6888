/*
 * Hilt entry point that injects dependencies into a DigitalIdFragment.
 */
package se.valsanix.handla.accounts.ui.digitalId;

public interface DigitalIdFragment_GeneratedInjector {
  void injectDigitalIdFragment(DigitalIdFragment fragment);
}
