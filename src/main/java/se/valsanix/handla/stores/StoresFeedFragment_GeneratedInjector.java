/*
 * Declares the entry point that fills StoresFeedFragment's injected members.
 */
package se.valsanix.handla.stores;

public interface StoresFeedFragment_GeneratedInjector {
  void injectStoresFeedFragment(StoresFeedFragment storesFeedFragment);
}
