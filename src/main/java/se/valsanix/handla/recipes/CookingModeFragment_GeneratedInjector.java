/*
 * Declares the single method through which a CookingModeFragment receives its injected
 * dependencies.
 */
package se.valsanix.handla.recipes;

public interface CookingModeFragment_GeneratedInjector {
  void injectCookingModeFragment(CookingModeFragment cookingModeFragment);
}
