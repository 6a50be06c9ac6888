/*
 * Declares the entry point that fills StoreFragment's injected members.
 */
package se.valsanix.handla.stores;

public interface StoreFragment_GeneratedInjector {
  void injectStoreFragment(StoreFragment storeFragment);
}
