/*
 * Declares one method that injects dependencies into a CurityFragment instance.
 */
package se.valsanix.handla.curity.ui;

public interface CurityFragment_GeneratedInjector {
  void injectCurityFragment(CurityFragment curityFragment);
}
