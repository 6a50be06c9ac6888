/*
 * Declares the entry point that fills FavoriteStoresOnboardingFragment's injected members.
 */
package se.valsanix.handla.stores;

public interface FavoriteStoresOnboardingFragment_GeneratedInjector {
  void injectFavoriteStoresOnboardingFragment(
      FavoriteStoresOnboardingFragment favoriteStoresOnboardingFragment);
}
